/*
 * Tests the main screen under Robolectric. It checks the four buttons, the first-launch
 * orientation default, the screens and intents each button opens, the ad request made on return
 * from a settings screen, and the rate prompt on the first back press. freshProcess clears the
 * settings, init and consent statics and runs async tasks inline, so each open() builds the
 * activity as after a cold start. A test can call freshProcess again midway to simulate a restart
 * while keeping the stored preferences.
 */
package com.melretor.bubbleswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import app.core.AppInit;
import app.core.AppSettings;
import app.policy.ConsentManager;
import app.policy.RevokeRefresherSecondary;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void freshProcess() {
        AppSettings.appContext = null;
        AppInit.appContext = null;
        ConsentManager.instance = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so posted startup work has run before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensShowingItsButtons() {
        MainActivity activity = open();
        int[] buttons = {R.id.main_btn_set_wallpaper, R.id.main_btn_bubbles_settings,
                R.id.main_btn_background_settings, R.id.main_btn_more_wallpapers};
        for (int id : buttons) {
            Button button = activity.findViewById(id);
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().isEmpty());
        }
    }

    @Test
    public void firstLaunchStoresPortraitOnce() {
        open();
        assertEquals("vertical", AppSettings.getString("orientation_options"));
        // The first launch clears the first-launch flag, so the portrait default is written only
        // once.
        assertFalse(AppSettings.prefs.getBoolean("is_first_launch", true));

        // The stored choice survives a simulated restart: the default must not overwrite it on the
        // second launch.
        AppSettings.setString("orientation_options", "horizontal", true);
        freshProcess();
        open();
        assertEquals("horizontal", AppSettings.getString("orientation_options"));
    }

    @Test
    public void buttonsOpenTheirScreensAndAReturnAsksForConsentWithAnAd() {
        // A stored consent status keeps the consent form from showing while the buttons are
        // clicked.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        MainActivity activity = open();
        activity.findViewById(R.id.main_btn_set_wallpaper).performClick();
        // Set wallpaper starts the live wallpaper picker for a result, naming this app's wallpaper
        // service as the component.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MyWallpaperService.class.getName(), component.getClassName());

        activity.findViewById(R.id.main_btn_bubbles_settings).performClick();
        assertOpened(activity, BubblesSettingsActivity.class);
        activity.findViewById(R.id.main_btn_background_settings).performClick();
        assertOpened(activity, BackgroundSettingsActivity.class);

        activity.findViewById(R.id.main_btn_more_wallpapers).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // More wallpapers opens the more_apps_url string resource in a viewer.
        assertEquals(activity.getString(R.string.more_apps_url), intent.getDataString());

        ConsentManager consent = ConsentManager.getInstance();
        // Baseline count, used to tell whether an activity result triggers an ad load.
        int attempts = consent.adsManager.loadAttempts;
        // Request code 1 matches neither settings screen, so nothing is requested.
        activity.onActivityResult(1, 0, null);
        assertEquals(attempts, consent.adsManager.loadAttempts);
        // Code 12345, the one both settings screens use, leads to a consent request with a
        // RevokeRefresherSecondary callback and exactly one more load attempt.
        activity.onActivityResult(12345, 0, null);
        assertTrue(consent.callback instanceof RevokeRefresherSecondary);
        assertEquals(attempts + 1, consent.adsManager.loadAttempts);
    }

    void assertOpened(MainActivity activity, Class<?> screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Both settings screens must be started with request code 12345, which is what
        // onActivityResult reacts to.
        assertEquals(12345, started.requestCode);
    }

    @Test
    public void firstBackShowsTheRatePromptAndLaterBacksFinish() {
        MainActivity activity = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press shows the rate prompt and stores is_rated at once, before any
        // choice, without finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue(AppSettings.prefs.getBoolean("is_rated", false));
        assertFalse(activity.isFinishing());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the app_url resource.
        assertEquals(activity.getString(R.string.app_url), shadowOf(activity).getNextStartedActivity().getDataString());

        // With is_rated stored, the next back press finishes the activity instead of prompting.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratePromptNoFinishes() {
        MainActivity activity = open();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The neutral button declines: nothing is opened and the activity finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
