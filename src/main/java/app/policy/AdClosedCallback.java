package app.policy;

// 광고(ad)가 닫힌 이후 콜백
public interface AdClosedCallback {
    /**
     * Called when the interstitial closes, or at once when no ad is shown.
     */
    void onAdClosed();
}
