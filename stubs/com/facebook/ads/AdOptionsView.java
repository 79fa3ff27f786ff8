package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Audience Network SDK (no ad network here): the ad's options strip. */
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
    }
}
