package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;

/** Stand-in for Google Mobile Ads (no ad network here): an ad request and its network extras. */
public class AdRequest {
    /** The error code of a load that found no ad to fill. */
    public static final int ERROR_CODE_NO_FILL = 3;
    private final HashMap<Class<?>, Bundle> networkExtras;

    private AdRequest(HashMap<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return networkExtras.get(adapter);
    }

    public static class Builder {
        private final HashMap<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(networkExtras));
        }
    }
}
