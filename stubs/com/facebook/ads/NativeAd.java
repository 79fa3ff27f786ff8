package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Audience Network native ad. There is no ad network here: a load ends at once in
 * onError, unless a test has set served; then the load takes its texts and calls onAdLoaded.
 */
public class NativeAd {
    /** Advertiser, body, call to action and social context of the next ad to serve; only a test sets it. */
    public static String[] served;
    private NativeAdListener listener;
    private String[] texts;
    private List<View> clickables;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Takes the served texts, if any; true when there were some. */
    boolean fill() {
        texts = served;
        served = null;
        return texts != null;
    }

    public void loadAd() {
        if (fill()) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, "No fill");
        }
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdBodyText() {
        return texts[1];
    }

    public boolean hasCallToAction() {
        return texts[2] != null;
    }

    public String getAdCallToAction() {
        return texts[2];
    }

    public String getAdSocialContext() {
        return texts[3];
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** A click on one of the clickable views calls onAdClicked. */
    public void registerViewForInteraction(View container, MediaView media, AdIconView icon, List<View> clickableViews) {
        clickables = clickableViews;
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }

    public void unregisterView() {
        if (clickables != null) {
            for (View view : clickables) {
                view.setOnClickListener(null);
            }
            clickables = null;
        }
    }
}
