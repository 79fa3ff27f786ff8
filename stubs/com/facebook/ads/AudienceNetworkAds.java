package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK (no ad network here): the SDK's start. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
        // there is no ad network to start here
    }
}
