package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ads manager. There is no ad network here: a load ends at once
 * in onAdError, unless a test has set NativeAd.served; then it holds that one ad.
 */
public class NativeAdsManager {
    private final NativeAd ad;
    private Listener listener;
    private boolean loaded;

    public NativeAdsManager(Context context, String placementId, int count) {
        ad = new NativeAd(context, placementId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        loaded = ad.fill();
        if (loaded) {
            listener.onAdsLoaded();
        } else {
            listener.onAdError("No fill");
        }
    }

    /** The loaded ad, or null before a load succeeds. */
    public NativeAd nextNativeAd() {
        return loaded ? ad : null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(String error);
    }
}
