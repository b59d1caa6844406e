// Stand-in for the Google Mobile Ads SDK's ad listener. It has no fields on purpose: the app's
// anonymous subclasses use their enclosing class's fields.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
