package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' full-screen ad. There is no ad network here: a load ends at once
 * in onAdFailedToLoad(no fill), unless a test has set served, the number of ads to serve. A served
 * load succeeds; show() opens the ad, which is closed when the activity resumes.
 */
public class InterstitialAd {
    /** Ads that the next loads serve; only a test sets it. */
    public static int served;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = served > 0;
        if (loaded) {
            served--;
        }
        if (listener != null) {
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    }

    /** A load ends before loadAd returns. */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    }
}
