/*
 * Binds a given pull parser to a given stream. The encoding argument is ignored: null is passed,
 * so the parser detects the encoding itself. A setInput failure is only printed and leaves the
 * parser unbound.
 */
package app.xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlStreamReader {
    public XmlPullParser parser = null;
    public InputStream stream = null;

    public XmlStreamReader(XmlPullParser pullParser, InputStream inputStream, String encoding, boolean flag) {
        parser = pullParser;
        stream = inputStream;
        try {
            parser.setInput(stream, null);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
