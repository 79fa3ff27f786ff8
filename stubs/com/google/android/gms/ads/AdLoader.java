package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stand-in for Google Mobile Ads' native ad loader. There is no ad network here: a load ends at
 * once in onAdFailedToLoad(no fill), unless a test has put an ad of a kind that the loader asks
 * for into served; then the load hands that ad to its listener.
 */
public class AdLoader {
    /** Ads that the next loads serve, first come first served; only a test fills it. */
    public static final ArrayList<Object> served = new ArrayList<>();
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        for (Iterator<Object> it = served.iterator(); it.hasNext();) {
            Object ad = it.next();
            if (ad instanceof UnifiedNativeAd && builder.unified != null) {
                it.remove();
                builder.unified.onUnifiedNativeAdLoaded((UnifiedNativeAd) ad);
                return;
            }
            if (ad instanceof NativeAppInstallAd && builder.appInstall != null) {
                it.remove();
                builder.appInstall.onAppInstallAdLoaded((NativeAppInstallAd) ad);
                return;
            }
            if (ad instanceof NativeContentAd && builder.content != null) {
                it.remove();
                builder.content.onContentAdLoaded((NativeContentAd) ad);
                return;
            }
        }
        if (builder.listener != null) {
            builder.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unified;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstall;
        private NativeContentAd.OnContentAdLoadedListener content;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unified = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstall = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            content = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            // the stand-in serves every ad the same way, whatever the options
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
