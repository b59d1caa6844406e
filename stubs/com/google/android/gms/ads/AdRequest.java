// Stand-in for the Google Mobile Ads SDK's ad request: keeps the network extras given per adapter class.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> extras;

    public AdRequest(Builder builder) {
        extras = new HashMap<>(builder.extras);
    }

    /** The extras added for that adapter class, or null when none were added. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }
    }
}
