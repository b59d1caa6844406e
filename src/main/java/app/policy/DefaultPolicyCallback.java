/*
 * Continues the first requestConsent after the policy fetch. A fetched policy is saved so a later
 * showConsentForm can read it back. A null result falls back to the resource default policy, which
 * is not saved. In both cases consent info is then updated with that policy.
 */
package app.policy;

import android.content.Context;

// 동의 기본값으로 정책 불러오기 콜백
public final class DefaultPolicyCallback implements PolicyFetchTask.PolicyLoadListener {
    public final ConsentManager consentManager;
    public final Context context;

    public DefaultPolicyCallback(ConsentManager consentManager, Context context) {
        this.consentManager = consentManager;
        this.context = context;
    }

    @Override
    public final void onPolicyLoaded(Policy policy) {
        ConsentManager manager = this.consentManager;
        Context ctx = this.context;
        if (policy != null) {
            manager.savePolicy(ctx, policy);
        } else {
            policy = manager.createDefaultPolicy(ctx);
        }

        manager.updateConsentInfo(ctx, policy);
    }
}
