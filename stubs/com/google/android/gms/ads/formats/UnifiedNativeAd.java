package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/** Stand-in for Google Mobile Ads (no ad network here): a unified native ad that a test serves. */
public class UnifiedNativeAd extends NativeAd {
    private final VideoController video;

    /** icon may be null; an ad without video has no video controller. */
    public UnifiedNativeAd(String headline, String body, String callToAction, Image icon, List<Image> images,
            boolean video) {
        super(headline, body, callToAction, icon, images);
        this.video = video ? new VideoController(true) : null;
    }

    public VideoController getVideoController() {
        return video;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
