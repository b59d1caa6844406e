/*
 * Lets the user revisit consent: each click fetches the policy index again. The result goes to
 * SavePolicyCallback, which saves any fetched policy and reopens the consent form. The activity
 * serves as the Context for the package name and the index URL.
 */
package app.policy;

import android.content.Context;
import android.view.View;

import com.melretor.bubbleswallpaper.R;

import java.util.Objects;

// 동의 철회 버튼 클릭 리스너
public final class RevokeButtonClickListener implements View.OnClickListener {
    public final ConsentActivity activity;

    public RevokeButtonClickListener(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        Objects.requireNonNull(context);
        ConsentManager consentService = ConsentManager.getInstance();
        Objects.requireNonNull(consentService);

        PolicyFetchTask task = new PolicyFetchTask(
                context.getPackageName(),
                context.getString(R.string.policies_index_url),
                new SavePolicyCallback(consentService, context)
        );
        task.execute(new Void[0]);
    }
}
