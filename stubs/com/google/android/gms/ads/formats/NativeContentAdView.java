package com.google.android.gms.ads.formats;

import android.content.Context;

/** Stand-in for Google Mobile Ads (no ad network here): the view of one kind of native ad. */
public class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }
}
