package com.google.android.gms.ads.formats;

/** Stand-in for Google Mobile Ads (no ad network here): native ad options. */
public class NativeAdOptions {
    public static class Builder {
        /** There is no ad choices icon to place here. */
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
