// Stand-in for the Google Mobile Ads SDK's interstitial ad (no ad server here): every load reports
// "no fill" (code 3) unless a test called fillNextLoad() first; showing a loaded ad closes it at once.
package c.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.e.a.sm2;

public class l {
    private static boolean fillNext;

    public final sm2 a = new sm2();
    /** The last request this ad was asked to load. */
    public e request;
    public String adUnitId;
    private final Context context;
    private c_2 listener;
    private volatile boolean loaded;

    public l(Context context) {
        this.context = context;
        a.e = () -> loaded;
    }

    /** Test hook: makes only the next load (of any interstitial) succeed. */
    public static synchronized void fillNextLoad() {
        fillNext = true;
    }

    private static synchronized boolean takeFill() {
        boolean fill = fillNext;
        fillNext = false;
        return fill;
    }

    public void c(String unitId) {
        adUnitId = unitId;
    }

    public void a(e adRequest) {
        request = adRequest;
        loaded = false;
        final boolean fill = takeFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            c_2 current = listener;
            if (current == null) {
                return;
            }
            if (fill) {
                current.y();
            } else {
                current.o(3);
            }
        });
    }

    public void b(c_2 adListener) {
        listener = adListener;
    }

    public void e() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.m();
        }
    }
}
