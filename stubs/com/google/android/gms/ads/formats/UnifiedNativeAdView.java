package com.google.android.gms.ads.formats;

import android.content.Context;

/** Stand-in for Google Mobile Ads (no ad network here): the view of one kind of native ad. */
public class UnifiedNativeAdView extends NativeAdView {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }
}
