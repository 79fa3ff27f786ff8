package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.List;

/** Stand-in for Google Mobile Ads (no ad network here): the texts and images of a native ad. */
public abstract class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final List<Image> images;

    protected NativeAd(String headline, String body, String callToAction, Image icon, List<Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * The SDK's Image is abstract and made by the SDK; this one wraps a given Drawable.
     */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
