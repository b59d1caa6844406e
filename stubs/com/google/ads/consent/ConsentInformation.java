// Stand-in for the Consent SDK's consent information (no consent server here): the status is kept
// in this app's own SharedPreferences file and the location is always treated as EEA-or-unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;

import java.util.List;

public class ConsentInformation {
    private static final String PREFS_NAME = "consent_sdk_stand_in";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_AD_FREE = "user_prefers_ad_free";

    private static ConsentInformation instance;

    private final Context appContext;
    private final ConsentData data = new ConsentData();

    private ConsentInformation(Context appContext) {
        this.appContext = appContext;
    }

    /** The one instance for this app (made again if the application context changes). */
    public static synchronized ConsentInformation getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || instance.appContext != appContext) {
            instance = new ConsentInformation(appContext);
        }
        return instance;
    }

    /** Never, here. */
    public boolean isTestDevice() {
        // Always false in this stub, unlike the Consent SDK, which answers true on an emulator or
        // on a device added as a test device.
        return false;
    }

    /** A stable device id: ANDROID_ID, or a fixed text when there is none. */
    public String getDeviceId() {
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "unknown-device";
    }

    public ConsentData loadConsentData() {
        return data;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public ConsentStatus getConsentStatus() {
        String name = prefs().getString(KEY_STATUS, null);
        if (name == null) {
            return ConsentStatus.UNKNOWN;
        }
        try {
            return ConsentStatus.valueOf(name);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }

    public void setConsentStatus(ConsentStatus status) {
        setConsentStatus(status, false);
    }

    public void setConsentStatus(ConsentStatus status, boolean adFree) {
        prefs().edit()
                .putString(KEY_STATUS, status.name())
                .putBoolean(KEY_AD_FREE, adFree)
                .apply();
    }

    public boolean isAdFreePreferred() {
        return prefs().getBoolean(KEY_AD_FREE, false);
    }

    /** What is known about the request: a stand-in cannot know the location. */
    public static class ConsentData {
        /** Always true here. */
        public boolean isRequestLocationInEeaOrUnknown() {
            return true;
        }
    }

    /** Reports the stored status; no server is asked. */
    @SuppressWarnings("deprecation")
    public static class ConsentInfoUpdateTask extends AsyncTask<Void, Void, ConsentStatus> {
        private final ConsentInformation info;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation info, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            this.info = info;
            this.listener = listener;
        }

        @Override
        protected ConsentStatus doInBackground(Void... unused) {
            return info.getConsentStatus();
        }

        @Override
        protected void onPostExecute(ConsentStatus status) {
            if (listener != null) {
                listener.onConsentInfoUpdated(status);
            }
        }
    }
}
