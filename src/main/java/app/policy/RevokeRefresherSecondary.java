/*
 * ConsentCallback that refreshes the activity's revoke button after the consent form closes. Any
 * exception thrown by the refresh is swallowed.
 */
package app.policy;

import java.util.Objects;

public final class RevokeRefresherSecondary implements ConsentCallback {
    public final ConsentActivity activity;

    public RevokeRefresherSecondary(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        ConsentActivity target = this.activity;
        Objects.requireNonNull(target);
        try {
            target.updateRevokeButton();
        } catch (Exception e) {
        }

    }
}
