/*
 * Handles the policy refetched from the revoke button. A non-null policy is saved first. The
 * consent form is shown either way; on null it uses the previously saved policy or the resource
 * default.
 */
package app.policy;

import android.content.Context;

public final class SavePolicyCallback implements PolicyFetchTask.PolicyLoadListener {
    public final ConsentManager consentManager;
    public final Context context;

    public SavePolicyCallback(ConsentManager consentManager, Context context) {
        this.consentManager = consentManager;
        this.context = context;
    }

    @Override
    public final void onPolicyLoaded(Policy policy) {
        ConsentManager manager = this.consentManager;
        Context ctx = this.context;
        if (policy != null) {
            manager.savePolicy(ctx, policy);
        }

        manager.showConsentForm(ctx);
    }
}
