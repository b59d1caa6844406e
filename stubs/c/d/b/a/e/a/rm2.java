// Stand-in for the Google Mobile Ads SDK's settings manager (no ad server here): one instance whose
// manager (c_4) works locally and only records that initialization happened.
package c.d.b.a.e.a;

import android.content.Context;

import c.d.b.a.c.b_2;

public class rm2 {
    private static rm2 instance;

    public final Object b = new Object();
    /** Initializing. */
    public boolean d;
    /** Initialized. */
    public boolean e;
    public ol2 c_4;
    public Object g = new Object();
    public um2 h;

    public static synchronized rm2 c() {
        if (instance == null) {
            instance = new rm2();
        }
        return instance;
    }

    public void b(Context context) {
        if (c_4 == null) {
            c_4 = new LocalManager(this);
        }
    }

    public String a() {
        return "0.0.0";
    }

    /** Records the initialization calls; nothing is sent anywhere. */
    private static class LocalManager implements ol2 {
        private final rm2 settings;
        private String appId;
        private va config;
        private b_2<?> initListener;

        LocalManager(rm2 settings) {
            this.settings = settings;
        }

        @Override
        public void I4(va newConfig) {
            config = newConfig;
        }

        @Override
        public void A0() {
            settings.e = true;
        }

        @Override
        public void s6(String newAppId, b_2<?> listenerWrapper) {
            appId = newAppId;
            initListener = listenerWrapper;
        }
    }
}
