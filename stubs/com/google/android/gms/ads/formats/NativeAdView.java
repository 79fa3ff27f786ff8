package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads (no ad network here): a view that holds a native ad and knows
 * which of its views shows which part of the ad.
 */
public class NativeAdView extends FrameLayout {
    private View headline;
    private View body;
    private View callToAction;
    private View icon;
    private View image;
    private View logo;
    private View advertiser;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headline = view;
    }

    public View getHeadlineView() {
        return headline;
    }

    public void setBodyView(View view) {
        body = view;
    }

    public View getBodyView() {
        return body;
    }

    public void setCallToActionView(View view) {
        callToAction = view;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public void setIconView(View view) {
        icon = view;
    }

    public View getIconView() {
        return icon;
    }

    public void setImageView(View view) {
        image = view;
    }

    public View getImageView() {
        return image;
    }

    /** The media view shows itself; nothing here asks for it again. */
    public void setMediaView(MediaView view) {
    }

    public void setLogoView(View view) {
        logo = view;
    }

    public View getLogoView() {
        return logo;
    }

    public void setAdvertiserView(View view) {
        advertiser = view;
    }

    public View getAdvertiserView() {
        return advertiser;
    }

    /** No impressions or clicks are reported here, so the ad need not be kept. */
    public void setNativeAd(Object ad) {
    }
}
