// Stand-in for the Google Mobile Ads SDK's interstitial ad (no ad server here): every load reports
// "no fill" (code 3) unless a test called fillNextLoad() first; showing a loaded ad closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.e.a.sm2;

public class InterstitialAd {
    private static boolean fillNext;

    public final sm2 a = new sm2();
    /** The last request this ad was asked to load. */
    public AdRequest request;
    public String adUnitId;
    private final Context context;
    private AdListener listener;
    private volatile boolean loaded;

    public InterstitialAd(Context context) {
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

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        loaded = false;
        final boolean fill = takeFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            AdListener current = listener;
            if (current == null) {
                return;
            }
            if (fill) {
                current.onAdLoaded();
            } else {
                current.onAdFailedToLoad(3);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Only onAdClosed is called here, unlike the Google Mobile Ads SDK, which calls onAdOpened
        // first.
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
