// Stand-in for the Consent SDK's consent form listener: a(status, adFree) closed with a choice,
// b(error) failed, c() loaded, d() opened. It has no fields on purpose (see ConsentInfoUpdateListener).
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void b(String errorDescription) {
    }

    public void c() {
    }

    public void d() {
    }
}
