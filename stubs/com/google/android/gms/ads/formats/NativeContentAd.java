package com.google.android.gms.ads.formats;

import java.util.List;

/** Stand-in for Google Mobile Ads (no ad network here): a content ad that a test serves. */
public class NativeContentAd extends NativeAd {
    private final String advertiser;

    /** logo may be null. */
    public NativeContentAd(String headline, String body, String callToAction, String advertiser, Image logo,
            List<Image> images) {
        super(headline, body, callToAction, logo, images);
        this.advertiser = advertiser;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getLogo() {
        return getIcon();
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
