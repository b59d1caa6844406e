/*
 * Manages the single interstitial ad used by ConsentManager. initialize runs the ads SDK setup at
 * most once and then loads the first ad. loadInterstitial builds the request, adding the
 * non-personalized extra when asked. Its listener records load failures and, after each close,
 * preloads the next ad and forwards the event to adListener. ConsentManager reads and changes
 * loadAttempts, adFailed and adListener directly.
 */
package app.policy;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import c.d.b.a.e.a.dk2;
import c.d.b.a.e.a.k0;
import c.d.b.a.e.a.oa;
import c.d.b.a.e.a.ol2;
import c.d.b.a.e.a.rm2;
import c.d.b.a.e.a.tm2;
import c.d.b.a.e.a.um2;
import c.d.b.a.e.a.va;
import c.d.b.a.e.a.x;

import com.melretor.bubbleswallpaper.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Objects;

public class InterstitialLoader {
    /**
     * Replaced by a new instance on every load.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set by ConsentManager.requestConsent and called after an ad closes.
     */
    public AdClosedCallback adListener;
    /**
     * Reset to 1 by initialize and after each close, and raised by requestConsent. An ad is tried
     * only when the value exceeds 1 after that increase.
     */
    public int loadAttempts;
    /**
     * Last personalization mode requested; reused when reloading after a failure.
     */
    public boolean nonPersonalized = true;
    public boolean adFailed = false; // Boolean flag; true if ad failed.


    public void initialize(Context context, boolean nonPersonalized) {
        String adMobId = context.getString(R.string.admob_app_id);
        rm2 settingManager = rm2.c();
        // The setup runs only while flags d and e are both false, and it sets d first. A repeated
        // initialize therefore skips it and only reloads the ad.
        synchronized (settingManager.b) {
            if (!settingManager.d && !settingManager.e) {
                settingManager.d = true;
                try {
                    if (oa.b == null) {
                        oa.b = new oa();
                    }
                    oa.b.a(context, adMobId);
                    settingManager.b(context);
                    settingManager.c_4.I4(new va());
                    settingManager.c_4.A0();
                    ol2 manager = settingManager.c_4;
                    tm2 initListener = new tm2(settingManager, context);
                    manager.s6(adMobId, new c.d.b.a.c.b_2<>(initListener));
                    Objects.requireNonNull(settingManager.g);
                    Objects.requireNonNull(settingManager.g);
                    k0.a(context);
                    x<Boolean> flag = k0.R2;
                    if (!dk2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                        c.d.b.a.a.w.a_2.u2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new um2(settingManager);
                    }
                } catch (RemoteException e) {
                    c.d.b.a.a.w.a_2.i2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Reset so that the next ad request raises the count to 2 and may show this ad.
        this.loadAttempts = 1;
        this.loadInterstitial(context, nonPersonalized);


    }

    public final void loadInterstitial(final Context context, boolean nonPersonalized) {
        this.nonPersonalized = nonPersonalized;
        AdRequest request;
        if (nonPersonalized) {
            Bundle extras = new Bundle();
            // AdMob's "npa" = "1" network extra asks for non-personalized ads.
            extras.putString("npa", "1");
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            request = new AdRequest(requestBuilder);
        } else {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            request = new AdRequest(requestBuilder);
        }

        InterstitialAd localInterstitial = new InterstitialAd(context);
        interstitialAd = localInterstitial;


        localInterstitial.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        localInterstitial.loadAd(request);
        localInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Preloads the next ad with the same mode before notifying, so a later request can
                // show it.
                loadAttempts = 1;
                loadInterstitial(context, nonPersonalized);
                AdClosedCallback listener = adListener;
                if (listener != null) {
                    listener.onAdClosed();
                }

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Makes the next requestConsent with showAd reload the ad instead of showing it.
                adFailed = true;
            }

            @Override
            public void onAdLoaded() {
                adFailed = false;
            }
        });
    }
}
