/*
 * Base activity that starts the consent flow on creation and shows or hides a subclass-supplied
 * revoke button. The button's visibility comes from the "show_revoke_button" flag that
 * ConsentManager writes. It is refreshed on every resume and again when the consent form
 * completes.
 */
package app.policy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

public abstract class ConsentActivity extends b.b.c.h {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(getLayoutResId());
        // Requests consent without an ad. RevokeRefresherPrimary refreshes the button once the
        // consent form closes.
        ConsentManager.getInstance()
                .requestConsent(this, false, null, new RevokeRefresherPrimary(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.updateRevokeButton();
    }

    public abstract int getLayoutResId();

    public abstract int getRevokeButtonId();

    // 동의 철회 버튼 업데이트
    public final void updateRevokeButton() {
        // getRevokeButtonId must name a view in the layout set in onCreate, because the result is
        // dereferenced without a null check.
        View revokeButton = this.findViewById(this.getRevokeButtonId());
        ConsentManager consentManager = ConsentManager.getInstance();
        Objects.requireNonNull(consentManager);
        SharedPreferences preferences = this.getSharedPreferences("policy_prefferences", MODE_PRIVATE);

        if (preferences.getBoolean("show_revoke_button", false)) {
            revokeButton.setVisibility(View.VISIBLE);
            // Clicking refetches the policy and reopens the consent form, so the user can change
            // an earlier choice.
            revokeButton.setOnClickListener(
                    new RevokeButtonClickListener(this)
            );
        } else {
            revokeButton.setVisibility(View.GONE);
        }
    }
}
