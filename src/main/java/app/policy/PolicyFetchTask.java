/*
 * Downloads an XML policy index in the background and picks this app's policy from it. It
 * pull-parses the stream for the first <app> tag whose first attribute equals the package name. It
 * then reads the first <policy> tag inside that app. Policy attributes are read by position: url,
 * use-Google-consent flag, option name, and ';'-separated publisher ids. Any failure gives a null
 * result, which onPostExecute hands to the listener on the main thread.
 */
package app.policy;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PolicyFetchTask extends AsyncTask {
    public final String packageName;
    public final String policyUrl;
    public final PolicyLoadListener listener;

    public PolicyFetchTask(String packageName, String policyUrl, PolicyLoadListener listener) {
        this.packageName = packageName;
        this.policyUrl = policyUrl;
        this.listener = listener;
    }


    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground(Object[] params) {
        // Stays null when the stream cannot be opened or an exception escapes parsing.
        Policy result = null;

        try {
            URL url = new URL(policyUrl);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser parser = factory.newPullParser();

            InputStream stream = null;
            try {
                // An IOException leaves stream null, so parsing is skipped and null is returned.
                stream = url.openConnection().getInputStream();
            } catch (IOException e) {
            }

            if (stream != null) {
                try {
                    parser.setInput(stream, "UTF-8");
                    int eventType = parser.getEventType();

                    // 이 앱의 <app> 태그 안에 있는 첫 <policy>를 읽는다
                    Policy policy = null;
                    boolean matchApp = false;
                    // Stops at the end of the document or as soon as a policy has been read.
                    for (; eventType != XmlPullParser.END_DOCUMENT && policy == null; eventType = parser.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            switch (parser.getName()) {
                                case "app": {
                                    // The next <app> after the matching one ends the search. The
                                    // result is null if no <policy> appeared inside the match.
                                    if (matchApp) {
                                        return policy;
                                    }
                                    // The package name must be the first attribute of <app>.
                                    if (packageName.equals(parser.getAttributeValue(0))) {
                                        matchApp = true;
                                    }
                                    break;
                                }
                                case "policy": {
                                    if (matchApp) {
                                        Policy data = new Policy();
                                        data.url = parser.getAttributeValue(0);
                                        // Anything other than "true", ignoring case, gives false.
                                        data.useGoogleConsent = Boolean.parseBoolean(parser.getAttributeValue(1));

                                        String value = parser.getAttributeValue(2);
                                        // An unknown option name throws here, and the outer catch
                                        // turns that into a null result.
                                        data.option = value == null ? null : ConsentOption.valueOf(value.toUpperCase());
                                        // A missing fourth attribute makes this step throw, which
                                        // also ends in a null result.
                                        data.publisherIds = parser.getAttributeValue(3).split(";");

                                        policy = data;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    return policy;
                } finally {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    @Override
    public void onPostExecute(Object result) {
        Policy policy = (Policy) result;
        listener.onPolicyLoaded(policy);
    }

    public interface PolicyLoadListener {
        void onPolicyLoaded(Policy policy);
    }
}
