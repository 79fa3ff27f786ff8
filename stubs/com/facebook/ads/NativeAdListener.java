package com.facebook.ads;

/** Stand-in for the Audience Network SDK (no ad network here): hears how a native ad load ends. */
public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onError(NativeAd ad, String error);

    void onAdClicked(NativeAd ad);
}
