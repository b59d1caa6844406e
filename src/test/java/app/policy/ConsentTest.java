/*
 * Tests the consent flow under Robolectric. A policy is fetched from an XML index and stored in
 * the policy preferences; the consent dialog is built from its option; the choice is recorded in
 * ConsentInformation; and interstitial ads start with or without the npa extra. Async tasks run
 * inline. Each test resets the ConsentManager singleton, the app context statics and two flags of
 * rm2.c(), so no state carries over. Results are read back from shared preferences, the latest
 * dialog, or the network extras of the current interstitial's request.
 */
package app.policy;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import c.d.b.a.e.a.oa;
import c.d.b.a.e.a.rm2;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.InterstitialAd;
import com.melretor.bubbleswallpaper.MainActivity;
import com.melretor.bubbleswallpaper.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    static final String PKG = "com.melretor.bubbleswallpaper";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Activity act;

    @Before
    public void reset() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ConsentManager.instance = null;
        app.core.AppSettings.appContext = null;
        app.core.AppInit.appContext = null;
        rm2 ads = rm2.c();
        // Both flags start false in every test, whatever an earlier test left on this object.
        ads.d = ads.e = false;
        // A plain activity serves as context and dialog host for tests that do not need
        // MainActivity.
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * The name must match the preferences file the consent code writes, letter for letter, for
     * these reads to see its values.
     */
    static SharedPreferences prefs(Context c) { return c.getSharedPreferences("policy_prefferences", 0); }

    static ConsentStatus status(Context c) { return ConsentInformation.getInstance(c).getConsentStatus(); }

    static AlertDialog form() { return ShadowAlertDialog.getLatestAlertDialog(); }

    /**
     * Clicks a dialog button and then idles so the work the click posts has finished.
     */
    static void choose(int button) { form().getButton(button).performClick(); idle(); }

    /**
     * Returns null when the request has no AdMob extras, as after personalized consent; otherwise
     * it returns the npa value, which is 1 for non-personalized requests.
     */
    static String npa(ConsentManager m) {
        android.os.Bundle extras = m.adsManager.interstitialAd.request.getNetworkExtrasBundle(AdMobAdapter.class);
        return extras == null ? null : extras.getString("npa");
    }

    /**
     * Writes an index file and returns its file URI for PolicyFetchTask.
     */
    String index(String apps) throws Exception {
        File f = tmp.newFile();
        Files.writeString(f.toPath(), "<apps>" + apps + "</apps>");
        return f.toURI().toString();
    }

    static String policy(String option, String ids) {
        // ids is either an attribute with a leading space or empty to leave the attribute out.
        return "<policy url=\"https://x.example/p\" google=\"true\" option=\"" + option + "\"" + ids + "/>";
    }

    Policy fetch(String apps) throws Exception {
        // Starts with a placeholder Policy, so a callback that never runs leaves a non-null
        // default while a callback given null overwrites it with null.
        Policy[] out = {new Policy()};
        new PolicyFetchTask(PKG, index(apps), p -> out[0] = p).execute();
        idle();
        return out[0];
    }

    MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static View revoke(Activity a) { return a.findViewById(R.id.main_btn_change_or_revoke_consent); }

    @Test
    public void fetchedPolicyIsStoredAndShapesTheForm() throws Exception {
        String url = index("<app id=\"" + PKG + "\">" + policy("ONLY_PERSONALIZED_AND_ADD_FREE", " ids=\"pub-1;pub-2\"") + "</app>");
        // DefaultPolicyCallback both stores the fetched policy and shows the form built from it.
        new PolicyFetchTask(PKG, url, new DefaultPolicyCallback(ConsentManager.getInstance(), act)).execute();
        idle();
        assertEquals("https://x.example/p", prefs(act).getString("policy_url", null));
        assertEquals("pub-1;pub-2", prefs(act).getString("publisher_ids", null));
        assertTrue(shadowOf(form()).getMessage().toString().contains("https://x.example/p"));
        // ONLY_PERSONALIZED_AND_ADD_FREE shows the personalized (positive) and ad-free (neutral)
        // buttons and hides the non-personalized (negative) one.
        assertEquals(View.VISIBLE, form().getButton(BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, form().getButton(BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, form().getButton(BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void policyFetchParseCases() throws Exception {
        String ids = " ids=\"pub-1;pub-2\"";
        // The first app names the package only in a pkg attribute, so matching is by id; inside
        // the matching app the first policy wins over the second.
        Policy p = fetch("<app id=\"other\" pkg=\"" + PKG + "\">" + policy("BOTH_ADS", " ids=\"x\"") + "</app>"
                + "<app id=\"" + PKG + "\">" + policy("ONLY_NON_PERSONALIZED_ADS", ids) + policy("BOTH_ADS", " ids=\"y\"") + "</app>");
        assertEquals("https://x.example/p", p.url);
        assertTrue(p.useGoogleConsent);
        assertEquals(ConsentOption.ONLY_NON_PERSONALIZED_ADS, p.option);
        assertArrayEquals(new String[] {"pub-1", "pub-2"}, p.publisherIds);
        // Each of these gives null: the app has no policy, the option name is unknown, or the ids
        // attribute is missing.
        assertNull(fetch("<app id=\"" + PKG + "\"/><app id=\"other\">" + policy("BOTH_ADS", ids) + "</app>"));
        assertNull(fetch("<app id=\"" + PKG + "\">" + policy("SOMETIMES", ids) + "</app>"));
        assertNull(fetch("<app id=\"" + PKG + "\">" + policy("BOTH_ADS", "") + "</app>"));
    }

    @Test
    public void launchAsksConsentAndStartsAds() {
        MainActivity main = launch();
        // With nothing stored, the form uses the bundled policy_url resource and saves nothing to
        // preferences.
        assertTrue(shadowOf(form()).getMessage().toString().contains(main.getString(R.string.policy_url)));
        assertFalse(prefs(main).contains("policy_url"));
        assertEquals(View.GONE, revoke(main).getVisibility());
        choose(BUTTON_POSITIVE);
        assertEquals(ConsentStatus.PERSONALIZED, status(main));
        assertEquals(View.VISIBLE, revoke(main).getVisibility());
        // Personalized consent builds the ad request with no npa extra.
        assertNull(npa(ConsentManager.instance));
    }

    @Test
    public void formButtonsFollowConsentOption() {
        ConsentManager m = ConsentManager.getInstance();
        for (ConsentOption option : ConsentOption.values()) {
            Policy p = m.createDefaultPolicy(act);
            p.option = option;
            m.savePolicy(act, p);
            m.showConsentForm(act);
            idle();
            int o = option.ordinal();
            // Ordinal 1 or 4 hides positive, 0 or 3 hides negative, and only ordinals from 3 show
            // neutral; ordinal 3, as with ONLY_PERSONALIZED_AND_ADD_FREE, gives true, false, true.
            boolean[] expected = {o != 1 && o != 4, o != 0 && o != 3, o >= 3};
            int[] buttons = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < 3; i++) {
                assertEquals(option + " button " + i, expected[i], form().getButton(buttons[i]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void nonPersonalizedAndAdFreeChoices() {
        int[] calls = {0};
        for (int button : new int[] {BUTTON_NEUTRAL, BUTTON_NEGATIVE}) {
            // A new manager each round keeps the first choice's callback and ad state out of the
            // second.
            ConsentManager m = ConsentManager.instance = new ConsentManager();
            Policy p = m.createDefaultPolicy(act);
            p.option = ConsentOption.BOTH_AND_ADD_FREE;
            m.savePolicy(act, p);
            // Counts callbacks after a choice; each of the two choices must call it once, giving 2
            // at the end.
            m.callback = () -> calls[0]++;
            m.showConsentForm(act);
            idle();
            choose(button);
            boolean adFree = button == BUTTON_NEUTRAL;
            // Ad-free leaves the status UNKNOWN, stores no revoke flag and loads no interstitial;
            // non-personalized stores the flag and requests ads with npa 1.
            assertEquals(adFree ? ConsentStatus.UNKNOWN : ConsentStatus.NON_PERSONALIZED, status(act));
            assertEquals(!adFree, prefs(act).getBoolean("show_revoke_button", false));
            if (adFree) assertNull(m.adsManager.interstitialAd); else assertEquals("1", npa(m));
        }
        assertEquals(2, calls[0]);
    }

    @Test
    public void storedStatusStartsAdsWithoutForm() {
        // A stored status skips the form and starts ads directly.
        ConsentInformation.getInstance(act).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1", npa(ConsentManager.instance));
        // The flag is stored after onResume ran: the button shows from the next resume.
        main.pause().resume();
        assertEquals(View.VISIBLE, revoke(main.get()).getVisibility());
    }

    @Test
    public void malformedPolicyUrlShowsNoForm() {
        // A stored policy URL that does not parse keeps the form from showing at all.
        prefs(act).edit().putString("policy_url", "not a url").commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void revokeButtonShowsFormAgain() {
        ConsentInformation.getInstance(act).setConsentStatus(ConsentStatus.PERSONALIZED);
        // Stored consent plus the revoke flag make the revoke button usable right after launch.
        prefs(act).edit().putBoolean("show_revoke_button", true).commit();
        MainActivity main = launch();
        revoke(main).performClick();
        idle();
        choose(BUTTON_NEGATIVE);
        assertEquals(ConsentStatus.NON_PERSONALIZED, status(main));
        assertEquals("1", npa(ConsentManager.instance));
    }

    @Test
    public void refetchStoresFoundPolicyOnly() throws Exception {
        ConsentManager m = ConsentManager.getInstance();
        String found = index("<app id=\"" + PKG + "\">" + policy("ONLY_PERSONALIZED_ADS", " ids=\"p\"") + "</app>");
        // The second URL names a file that does not exist, so that fetch fails and the policy
        // saved by the first round must remain.
        for (String url : new String[] {found, tmp.getRoot().toURI() + "missing.xml"}) {
            // Each round must show its own form, built from the stored policy, even when the fetch
            // fails.
            ShadowDialog.reset();
            new PolicyFetchTask(PKG, url, new SavePolicyCallback(m, act)).execute();
            idle();
            assertEquals("https://x.example/p", prefs(act).getString("policy_url", null));
            // ONLY_PERSONALIZED_ADS hides the non-personalized button.
            assertEquals(View.GONE, form().getButton(BUTTON_NEGATIVE).getVisibility());
        }
    }

    @Test
    public void returnShowsLoadedAdAndClosingLoadsNext() {
        ConsentInformation.getInstance(act).setConsentStatus(ConsentStatus.PERSONALIZED);
        // Makes the next interstitial load succeed, so an ad is ready when the settings screen
        // returns.
        InterstitialAd.fillNextLoad();
        MainActivity main = launch();
        InterstitialAd shown = ConsentManager.instance.adsManager.interstitialAd;
        main.findViewById(R.id.main_btn_bubbles_settings).performClick();
        // Returning from settings shows the loaded ad, which closes and starts a new load, so the
        // current interstitial is a different object.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertNotSame(shown, ConsentManager.instance.adsManager.interstitialAd);
        assertNull(npa(ConsentManager.instance));
    }

    @Test
    public void interstitialBranches() {
        ConsentManager m = ConsentManager.getInstance();
        m.consentInfoReady = true;
        int[] calls = {0};
        oa.b = null; // set again only when the SDK setup block runs
        m.adsManager.initialize(act, true);
        assertNotNull(oa.b);
        oa.b = null;
        // A second initialize must not run the setup block again.
        m.adsManager.initialize(act, true);
        assertNull(oa.b);
        idle(); // no fill: the load fails
        InterstitialAd failed = m.adsManager.interstitialAd;
        InterstitialAd.fillNextLoad();
        // After a failed load, requestConsent replaces the interstitial with a new load and does
        // not call back yet.
        m.requestConsent(act, true, () -> calls[0]++, null);
        assertNotSame(failed, m.adsManager.interstitialAd);
        assertEquals(0, calls[0]);
        idle();
        InterstitialAd loaded = m.adsManager.interstitialAd; // shown, closed at once, next one loading
        // The loaded ad is shown and closed at once, which calls back once and starts the next
        // load, whose request carries npa 1.
        m.requestConsent(act, true, () -> calls[0]++, null);
        assertEquals(1, calls[0]);
        assertNotSame(loaded, m.adsManager.interstitialAd);
        assertEquals("1", npa(m));
        m.requestConsent(act, true, () -> calls[0]++, null); // none loaded yet
        // With nothing loaded, the callback runs at once.
        assertEquals(2, calls[0]);
    }
}
