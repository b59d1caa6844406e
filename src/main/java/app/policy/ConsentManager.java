/*
 * Coordinates the ad-consent flow through one shared instance created by getInstance. The first
 * requestConsent call, and every call while consent info is not ready, fetches the policy index.
 * DefaultPolicyCallback then calls updateConsentInfo. That update sets consentInfoReady and
 * formRequired and, depending on region and status, either shows the consent form or initializes
 * interstitial ads as personalized or non-personalized. Later requestConsent calls show the form
 * if it is still required, or else try to show a preloaded interstitial. The policy and the
 * revoke-button flag live in the "policy_prefferences" preferences, which ConsentActivity reads as
 * well.
 */
package app.policy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import app.util.text.StringHelper;

import c.d.b.a.e.a.sm2;
import c.d.b.a.e.a.uk2;

import com.melretor.bubbleswallpaper.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Objects;

public class ConsentManager {
    /**
     * Created lazily by getInstance and shared by the activity and the listeners.
     */
    public static ConsentManager instance;
    /**
     * Replaced on every requestConsent call and invoked only when the consent form closes.
     */
    public ConsentCallback callback;
    /**
     * Set only when the update reports UNKNOWN inside the EEA or an unknown location. It is
     * cleared by every update result and by closing the form.
     */
    public boolean formRequired = false;
    /**
     * Set true only by a successful consent-info update. While it is false, each requestConsent
     * starts a fresh policy fetch.
     */
    public boolean consentInfoReady = false;
    /**
     * Holds the most recently built form; onConsentFormLoaded shows whichever form this field
     * holds.
     */
    public ConsentForm consentForm;
    public InterstitialLoader adsManager = new InterstitialLoader();


    /**
     * The manager argument is only null-checked. The flag is written with apply, so later reads in
     * this process see it right away.
     */
    public static void setRevokeButtonVisible(ConsentManager manager, Context context, Boolean visible) {
        Objects.requireNonNull(manager);
        SharedPreferences preferences = context.getSharedPreferences("policy_prefferences", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("show_revoke_button", visible);
        editor.apply();
    }

    /**
     * Requests consent from the user.
     *
     * @param context    - Context
     * @param showAd     - Whether to show an interstitial Ad instantly or not.
     * @param adCallback - AdClosedCallback
     * @param callback   - ConsentCallback
     */
    public void requestConsent(final Context context, boolean showAd, AdClosedCallback adCallback, ConsentCallback callback) {
        this.callback = callback;

        // Ready info: a pending consent form takes priority over showing an ad.
        if (consentInfoReady) {
            if (formRequired) {
                showConsentForm(context);
            } else if (showAd) {
                // The count is raised before the check. initialize sets it to 1, so the first ad
                // request after it gives 2 and may show an ad. If initialize never ran, 0 becomes
                // 1 and the callback is called at once without an ad.
                adsManager.loadAttempts++;
                int loadAttempts = adsManager.loadAttempts;
                // After a failed load, the ad is reloaded with the last personalization setting.
                // The caller's adCallback is neither stored nor called on this branch.
                if (adsManager.adFailed) {
                    adsManager.adFailed = false;
                    adsManager.loadInterstitial(context, adsManager.nonPersonalized);
                } else {
                    // Stored so that the loader's onAdClosed can pass the close event on after the
                    // ad is dismissed.
                    adsManager.adListener = adCallback;
                    if (loadAttempts > 1) {
                        InterstitialAd ad = adsManager.interstitialAd;
                        if (ad != null) {
                            sm2 adManager = ad.a;
                            Objects.requireNonNull(adManager);
                            boolean loaded = false;
                            // loaded stays false if the ad's inner field is null or the remote
                            // call throws; the exception is only logged.
                            try {
                                uk2 remoteAd = adManager.e;
                                if (remoteAd != null) {
                                    loaded = remoteAd.e0();
                                }
                            } catch (RemoteException e) {
                                c.d.b.a.a.w.a_2.o2("#007 Could not call remote method.", e);
                            }

                            // Returns right after show; adListener is then called from the
                            // loader's onAdClosed.
                            if (loaded) {
                                adsManager.interstitialAd.show();
                                return;
                            }
                        }
                        // No ad was shown, so the stored listener is told at once that the ad
                        // closed, letting the caller continue.
                        AdClosedCallback listener = adsManager.adListener;
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    } else if (adCallback != null) {
                        adCallback.onAdClosed();
                    }

                }
            }
        } else {
            // showAd and adCallback are dropped on this path. The fetched policy, or null on any
            // failure, reaches DefaultPolicyCallback on the main thread.
            PolicyFetchTask task = new PolicyFetchTask(
                    context.getPackageName(),
                    context.getString(R.string.policies_index_url),
                    new DefaultPolicyCallback(this, context));
            task.execute(new Void[0]);
        }
    }

    /**
     * Fallback built from resources: offers both ad kinds and uses Google consent. It is never
     * saved to preferences here.
     */
    public final Policy createDefaultPolicy(Context context) {
        Policy policy = new Policy();
        policy.url = context.getString(R.string.policy_url);
        policy.useGoogleConsent = true;
        policy.option = ConsentOption.BOTH_ADS;
        policy.publisherIds = context.getResources().getStringArray(R.array.publisher_ids);
        return policy;
    }

    public final void updateConsentInfo(final Context context, Policy policy) {
        ConsentInformation information = ConsentInformation.getInstance(context);
        final String[] publisherIds = policy.publisherIds;
        final ConsentInfoUpdateListener listener = new ConsentInfoUpdateListener() {
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

                // User's consent status failed to update.
                consentInfoReady = false;
                formRequired = false;
            }

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {


                // User's consent status successfully updated.
                consentInfoReady = true;
                formRequired = false;
                ConsentInformation consentInformation = ConsentInformation.getInstance(context);
                // Outside the EEA, the revoke button is hidden and personalized ads are loaded
                // without asking.
                if (consentInformation.loadConsentData().isRequestLocationInEeaOrUnknown() == false) {
                    ConsentManager.setRevokeButtonVisible(ConsentManager.this, context, false);
                    ConsentManager.this.adsManager.initialize(context, false);
                } else {
                    // UNKNOWN needs the form.
                    switch (consentStatus) {
                        case UNKNOWN:
                            formRequired = true;
                            showConsentForm(context);
                            break;
                        case NON_PERSONALIZED:
                            ConsentManager.setRevokeButtonVisible(ConsentManager.this, context, true);
                            // 개인 맞춤형 광고표시 안함
                            adsManager.initialize(context, true);
                            break;
                        case PERSONALIZED:
                            ConsentManager.setRevokeButtonVisible(ConsentManager.this, context, true);
                            adsManager.initialize(context, false);
                            break;
                    }
                }
            }
        };

        // Only a log line, chosen by whether the library reports a test device; it does not affect
        // the flow.
        String message;
        if (information.isTestDevice()) {
            message = "This request is sent from a test device.";
        } else {
            String deviceId = information.getDeviceId();
            message =
                    StringHelper.buildStringTriple(StringHelper.lengthWithOffset(deviceId, 93), "Use ConsentInformation.getInstance(context).addTestDevice(\"", deviceId, "\") to get test ads on this device.");
        }

        Log.i("ConsentInformation", message);
        // policy.publisherIds must be non-null, because Arrays.asList rejects a null array. The
        // listener above receives the result.
        ConsentInformation.ConsentInfoUpdateTask updateTask = new ConsentInformation.ConsentInfoUpdateTask(
                "https://adservice.google.com/getconfig/pubvendors",
                information,
                Arrays.asList(publisherIds),
                listener
        );
        updateTask.execute(new Void[0]);
    }

    /**
     * Writes the four keys that showConsentForm reads back; the presence of "policy_url" marks
     * that a policy was saved.
     */
    public final void savePolicy(Context context, Policy policy) {
        SharedPreferences preferences = context.getSharedPreferences("policy_prefferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("policy_url", policy.url);
        editor.putBoolean("use_google_consent", policy.useGoogleConsent);
        ConsentOption options = policy.option;
        // Stored by upper-cased name so that valueOf can restore it. A null option reads back as
        // BOTH_ADS.
        editor.putString("consent_options", options == null ? null : options.name().toUpperCase());
        StringBuilder builder;
        String[] publisherIds = policy.publisherIds;
        // Ids are joined with ';', for example {"a","b"} becomes "a;b". A null or empty array is
        // stored as "", which split turns back into a single empty id rather than the resource
        // defaults.
        if (publisherIds != null && publisherIds.length != 0) {
            builder = new StringBuilder(policy.publisherIds[0]);
            if (policy.publisherIds.length > 1) {
                for (int index = 1; index < policy.publisherIds.length; ++index) {
                    builder.append(";");
                    builder.append(policy.publisherIds[index]);
                }
            }
            String joinedIds = builder.toString();
            editor.putString("publisher_ids", joinedIds);
            editor.apply();
            return;
        }
        builder = new StringBuilder("");
        editor.putString("publisher_ids", builder.toString());
        editor.apply();
    }

    public final void showConsentForm(final Context context) {
        Policy policy = null;

        SharedPreferences preferences = context.getSharedPreferences("policy_prefferences", Context.MODE_PRIVATE);
        String url = preferences.getString("policy_url", null);

        // A stored URL means a saved policy exists; each missing field falls back to a default.
        if (url != null) {
            policy = new Policy();
            policy.url = url;
            policy.useGoogleConsent = preferences.getBoolean("use_google_consent", true);
            String options = preferences.getString("consent_options", null);
            // A stored name that matches no ConsentOption makes valueOf throw, which is not caught
            // here.
            policy.option = options == null ? ConsentOption.BOTH_ADS : ConsentOption.valueOf(options.toUpperCase());
            String ids = preferences.getString("publisher_ids", null);
            if (ids == null) {
                policy.publisherIds = context.getResources().getStringArray(R.array.publisher_ids);
            } else {
                policy.publisherIds = ids.split(";");
            }
        }

        Policy policy1 = policy == null ? createDefaultPolicy(context) : policy;
        URL urlAddress;
        // A malformed URL abandons the form after printing the trace. In that case the callback is
        // not called and formRequired is left as it was.
        try {
            urlAddress = new URL(policy1.url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }

        ConsentForm.Builder builder = new ConsentForm.Builder(context, urlAddress);
        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                // Cleared before the switch, so the next requestConsent does not reopen the form.
                formRequired = false;
                // UNKNOWN changes neither the button nor the ads.
                switch (consentStatus) {


                    case NON_PERSONALIZED:
                        setRevokeButtonVisible(ConsentManager.this, context, true);
                        adsManager.initialize(context, true);
                        break;
                    case PERSONALIZED:
                        setRevokeButtonVisible(ConsentManager.this, context, true);
                        adsManager.initialize(context, false);
                        break;
                }
                // This is the only place where the ConsentCallback passed to requestConsent runs.
                ConsentCallback listener = callback;
                if (listener != null) {
                    listener.onComplete();
                }
            }

            // If the form errors, nothing is shown and the callback never runs.
            @Override
            public void onConsentFormError(String errorDescription) {

            }

            @Override
            public void onConsentFormLoaded() {
                try {
                    // The form is shown as soon as it has loaded.
                    consentForm.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onConsentFormOpened() {

            }
        });
        // option is never null here: the stored value defaults to BOTH_ADS and createDefaultPolicy
        // sets BOTH_ADS. Each option maps to the matching form buttons.
        switch (policy1.option) {
            case ONLY_PERSONALIZED_ADS:
                builder.withPersonalizedAdsOption();
                break;
            case ONLY_NON_PERSONALIZED_ADS:
                builder.withNonPersonalizedAdsOption();
                break;
            case BOTH_ADS:
                builder.withPersonalizedAdsOption();
                builder.withNonPersonalizedAdsOption();
                break;
            case ONLY_PERSONALIZED_AND_ADD_FREE:
                builder.withPersonalizedAdsOption();
                builder.withAdFreeOption();
                break;
            case ONLY_NON_PERSONALIZED_AND_ADD_FREE:
                builder.withNonPersonalizedAdsOption();
                builder.withAdFreeOption();
                break;
            case BOTH_AND_ADD_FREE:
                builder.withPersonalizedAdsOption();
                builder.withNonPersonalizedAdsOption();
                builder.withAdFreeOption();
                break;
        }
        // Assigned before load so that the onConsentFormLoaded listener shows this instance.
        consentForm = new ConsentForm(builder, null);
        consentForm.load();
    }

    /**
     * The first call creates the instance; later calls return the same one.
     */
    public static ConsentManager getInstance() {
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager();
        }
        return ConsentManager.instance;
    }
}
