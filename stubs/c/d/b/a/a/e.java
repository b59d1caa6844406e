// Stand-in for the Google Mobile Ads SDK's ad request: keeps the network extras given per adapter class.
package c.d.b.a.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final Map<Class<?>, Bundle> extras;

    public e(a_2 builder) {
        extras = new HashMap<>(builder.extras);
    }

    /** The extras added for that adapter class, or null when none were added. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    /** The request builder. */
    public static class a_2 {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public a_2 a(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }
    }
}
