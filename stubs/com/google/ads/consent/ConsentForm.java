// Stand-in for the Consent SDK's consent form (no consent server here): a plain AlertDialog with one
// button per offered option; the choice is stored through ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
    }

    /** There is nothing to fetch, so "loaded" is posted to the main looper. */
    public void load() {
        // The Consent SDK fetches its form as a web page and can call onConsentFormError; this
        // stub fetches nothing, so loading cannot fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.listener != null) {
                builder.listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        // In this stub the form is a native AlertDialog, whereas the SDK shows its web form.
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context)
                .setTitle("Ads")
                .setMessage("How should ads be shown? Privacy policy: " + builder.policyUrl)
                .setCancelable(false);
        if (builder.personalized) {
            alert.setPositiveButton("Personalized ads",
                    (dialog, which) -> choose(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalized) {
            alert.setNegativeButton("Non-personalized ads",
                    (dialog, which) -> choose(ConsentStatus.NON_PERSONALIZED, false));
        }
        if (builder.adFree) {
            alert.setNeutralButton("Ad-free", (dialog, which) -> choose(ConsentStatus.UNKNOWN, true));
        }
        alert.show();
        if (builder.listener != null) {
            builder.listener.onConsentFormOpened();
        }
    }

    private void choose(ConsentStatus status, boolean adFree) {
        ConsentInformation.getInstance(builder.context).setConsentStatus(status, adFree);
        if (builder.listener != null) {
            builder.listener.onConsentFormClosed(status, adFree);
        }
    }

    public static class Builder {
        private final Context context;
        private final URL policyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;
        private boolean adFree;

        public Builder(Context context, URL policyUrl) {
            this.context = context;
            this.policyUrl = policyUrl;
        }

        public Builder withListener(ConsentFormListener formListener) {
            listener = formListener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }
    }
}
