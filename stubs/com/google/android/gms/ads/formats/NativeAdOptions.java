package com.google.android.gms.ads.formats;

/** Stand-in for Google Mobile Ads (no ad network here): native ad options. */
public class NativeAdOptions {
    private final int adChoicesPlacement;

    private NativeAdOptions(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public static class Builder {
        private int adChoicesPlacement;

        public Builder setAdChoicesPlacement(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(adChoicesPlacement);
        }
    }
}
