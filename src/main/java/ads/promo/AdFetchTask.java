/*
 * Downloads the XML promo index on a background thread, collects the ads listed under this app's
 * entry and picks one at random. Back on the main thread, it starts an image load that binds the
 * chosen ad to the listener's slot. Every network or parse failure ends in a null result, and a
 * null result starts nothing.
 */
package ads.promo;

import android.os.AsyncTask;

import app.geometry.RandomUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AdFetchTask extends AsyncTask<Void, Void, AdEntry>
{
    /** Address of the promo index. */
    public static String indexUrl = "https://promo.example/index.xml";

    /**
     * Matched against the first attribute of each app element in the index.
     */
    public final String appId;
    /**
     * Must be an AdFetchListener, since onPostExecute casts it to read the slot.
     */
    public final FetchCallback callback;
    
    public AdFetchTask(String appId, FetchCallback callback) {
        this.appId = appId;
        this.callback = callback;
    }
    
    @Override
    public void onPreExecute() {
    }
    
    // Picks a random ad listed under this app's entry in the remote index.
    @Override
    public AdEntry doInBackground(Void[] nothing) {
        
        try {

            URL url = new URL(indexUrl);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            InputStream input = null;

            try {
                // A failed connection is swallowed here, leaving input null so the task falls
                // through to return null.
                input = url.openConnection().getInputStream();
            } catch (IOException ex) {}

            if (input != null) {
                try {
                    xpp.setInput(input, "UTF-8");

                    int event = xpp.getEventType();
                    boolean found = false;
                    List<AdEntry> matches = new ArrayList<AdEntry>();
                    // Ad elements count only after the matching app element, and the next app
                    // element ends the scan, so ads from later entries are never taken. Attributes
                    // are read by position, not by name: the app id first, then the ad's image
                    // address and its link.
                    while (event != XmlPullParser.END_DOCUMENT) {
                        if (event == XmlPullParser.START_TAG) {
                            if (xpp.getName().equals("app")) {
                                if (found) break;
                                else if (appId.equals(xpp.getAttributeValue(0))) found = true;
                            } else if (xpp.getName().equals("ad") && found) {
                                matches.add(new AdEntry(xpp.getAttributeValue(0), xpp.getAttributeValue(1)));
                            }
                        }
                        event = xpp.next();
                    }
                    // With three matches the bounds passed are 0 and 2; an empty list, as with an
                    // unknown app id, gives null.
                    return matches.size() > 0 ? matches.get(RandomUtils.randomInt(0, matches.size() - 1))
                        : null;
                } finally {
                    // Runs after the return value is computed, so the stream is closed both on
                    // success and when the parser throws.
                    try { input.close(); } catch (IOException ex) {}
                }
            }
        } catch (MalformedURLException ex) {} catch (XmlPullParserException ex) {} catch (IOException ex) {}

        return null;
    }
    
    @Override
    public void onPostExecute(AdEntry ad) {
        final AdSlot slot = ((AdFetchListener)callback).slot;
        // Runs on the main thread; a null ad, from any failure or from no match, starts no image
        // load.
        if (ad != null) new ImageLoadTask(new AdBinding(slot, ad)).execute(ad.imageUrl);
    }

    public interface FetchCallback {}
}
