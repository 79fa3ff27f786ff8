package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (no ad network here): the SDK's start. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        // there is no ad network to start here
    }
}
