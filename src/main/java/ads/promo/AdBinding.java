/*
 * Pairs a slot with the ad whose image is loaded for it.
 */
package ads.promo;

public final class AdBinding implements ImageLoadTask.ImageBinding {
    public final AdSlot slot;
    public final AdEntry ad;

    public AdBinding(AdSlot slot, AdEntry ad) {
        this.slot = slot;
        this.ad = ad;
    }
}
