/*
 * A slot backed by an ad view, plus the context used to open the ad's link when tapped.
 */
package ads.promo;

import android.content.Context;

import com.melretor.utils.ads.anmig_ads.AnMiGAdView;

public class BannerSlot implements AdSlot {
    public final AnMiGAdView adView;
    public final Context context;

    public BannerSlot(AnMiGAdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }
}
