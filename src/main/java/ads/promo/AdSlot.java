/*
 * Marker type for a place an ad can be shown in.
 */
package ads.promo;

public interface AdSlot {
}
