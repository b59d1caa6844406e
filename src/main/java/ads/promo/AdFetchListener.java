/*
 * Fetch callback carrying the slot that a fetched ad will fill.
 */
package ads.promo;

public final class AdFetchListener implements AdFetchTask.FetchCallback {
    public final AdSlot slot;

    public AdFetchListener(AdSlot slot) {
        this.slot = slot;
    }
}
