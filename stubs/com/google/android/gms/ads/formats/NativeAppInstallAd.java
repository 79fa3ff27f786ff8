package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/** Stand-in for Google Mobile Ads (no ad network here): an app-install ad that a test serves. */
public class NativeAppInstallAd extends NativeAd {
    private final VideoController video;

    public NativeAppInstallAd(String headline, String body, String callToAction, Image icon, List<Image> images,
            boolean video) {
        super(headline, body, callToAction, icon, images);
        this.video = new VideoController(video);
    }

    public VideoController getVideoController() {
        return video;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
