// Stand-in for the Consent SDK's consent-info update listener. It has no fields on purpose: the
// app's anonymous subclasses use their enclosing class's fields.
package com.google.ads.consent;

public abstract class ConsentInfoUpdateListener {
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }

    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
    }
}
