/*
 * Tests the promo banner on the main screen and the ad pick behind it by pointing AdFetchTask's
 * static indexUrl at a local XML index file. Each test writes an apps index into a temporary
 * folder. It then either launches MainActivity and checks the banner view, or calls doInBackground
 * directly to sample picks. Async work runs inline, and the app statics are cleared before each
 * test so every launch starts as in a fresh process. indexUrl is put back afterwards.
 */
package ads.promo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.melretor.bubbleswallpaper.MainActivity;
import com.melretor.bubbleswallpaper.R;
import com.melretor.utils.ads.anmig_ads.AnMiGAdView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PromoBannerTest {
    static final String PKG = "com.melretor.bubbleswallpaper";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Read when each test instance is built, before the test changes indexUrl, so tearDown can
     * restore it.
     */
    String savedUrl = AdFetchTask.indexUrl;
    String png;

    @Before
    public void setUp() throws Exception {
        // Clears statics left by an earlier test's launch, as a fresh process would have them.
        app.core.AppSettings.appContext = null;
        app.core.AppInit.appContext = null;
        app.policy.ConsentManager.instance = null;
        // Runs AsyncTask work on the calling thread, so a fetch completes inside the launch and
        // only main-looper posts still need idling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File f = tmp.newFile("ad.png");
        // A real 3x2 transparent PNG gives the banner an image it can decode; its file URI is used
        // as the ad image in the index.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", f);
        png = f.toURI().toString();
    }

    @After
    public void tearDown() {
        AdFetchTask.indexUrl = savedUrl;
    }

    /**
     * Wraps the app elements in an apps root and points AdFetchTask at the new file; each call
     * writes a fresh file, so a test can switch indexes between launches.
     */
    void index(String apps) throws Exception {
        File f = tmp.newFile();
        Files.writeString(f.toPath(), "<apps>" + apps + "</apps>");
        AdFetchTask.indexUrl = f.toURI().toString();
    }

    static String ad(String image, String link) {
        return "<ad image=\"" + image + "\" link=\"" + link + "\"/>";
    }

    MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so posted work, such as the banner update after the fetch, has
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void bannerShowsTheAppsAdAndOpensItsLink() throws Exception {
        index("<app id=\"" + PKG + "\">" + ad(png, "https://ad.example/x") + "</app>");
        MainActivity activity = launch();
        AnMiGAdView banner = activity.findViewById(R.id.promo_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        Bitmap image = ((BitmapDrawable) banner.adImage.getDrawable()).getBitmap();
        // The bitmap keeps the 3x2 size of the written PNG, which shows the ad's own image was
        // loaded.
        assertEquals("3x2", image.getWidth() + "x" + image.getHeight());
        // Clicking the ad button must start a view intent carrying the ad's link.
        banner.adButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ad.example/x", opened.getDataString());
    }

    @Test
    public void pickIsRandomAmongOnlyThisAppsAds() throws Exception {
        // The ads of the apps before and after the matching one must never be picked.
        index("<app id=\"other\">" + ad("o", "O") + "</app>"
                + "<app id=\"" + PKG + "\">" + ad("a", "A") + ad("b", "B") + "</app>"
                + "<app id=\"later\">" + ad("l", "L") + "</app>");
        Set<String> picked = new HashSet<>();
        // With two ads, 200 picks miss one of them only with a chance of about 2 in 2^200, so the
        // set should hold both.
        for (int n = 0; n < 200; n++) {
            // Calls the background step directly with null params to get a single pick without
            // launching.
            AdEntry e = new AdFetchTask(PKG, null).doInBackground(null);
            picked.add(e.imageUrl + e.linkUrl);
        }
        assertEquals(Set.of("aA", "bB"), picked);
    }

    @Test
    public void bannerStaysHiddenWithoutAdOrImage() throws Exception {
        // This app's element has no ads while another app's does, so the banner must stay hidden.
        index("<app id=\"other\">" + ad(png, "O") + "</app><app id=\"" + PKG + "\"></app>");
        assertEquals(View.GONE, launch().findViewById(R.id.promo_banner).getVisibility());
        // Robolectric's legacy graphics decode any bytes, so a missing file stands for a bad image.
        String missing = new File(tmp.getRoot(), "missing.png").toURI().toString();
        // A new index replaces the first one; its only ad points at an image file that was never
        // written.
        index("<app id=\"" + PKG + "\">" + ad(missing, "L") + "</app>");
        assertEquals(View.GONE, launch().findViewById(R.id.promo_banner).getVisibility());
    }
}
