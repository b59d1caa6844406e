/*
 * Checks helpers that depend on Android classes under Robolectric: StringHelper's parser, binder,
 * log and view text helpers, XmlStreamReader's encoding handling and stream failure, and
 * BlankTextureRegion's bitmap. Each test builds its inputs from real platform or pull-parser
 * objects and compares the helper's result with what the platform itself reports.
 */
package app;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import app.texture.BlankTextureRegion;
import app.util.text.StringHelper;
import app.xml.XmlStreamReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {
    static XmlPullParser parser() throws Exception {
        // Gives a fresh pull parser from the standard factory on each call, so tests never share
        // parser state.
        return XmlPullParserFactory.newInstance().newPullParser();
    }

    @Test
    public void stringHelperWithAndroidParts() throws Exception {
        XmlPullParser xp = parser();
        xp.setInput(new StringReader("<a/>"));
        xp.next();
        // The expected text is the prefix, then the parser's own position description, then the
        // suffix.
        assertEquals(">" + xp.getPositionDescription() + "!",
                StringHelper.appendParserPosition(xp, new StringBuilder(">"), "!"));

        Throwable cause = new IllegalStateException();
        RemoteException e = StringHelper.remoteExceptionOf("msg", cause);
        // The returned exception carries neither message nor cause; both are written only to the
        // log under the Ads tag.
        assertNull(e.getMessage());
        assertNull(e.getCause());
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("msg", logged.msg);
        assertSame(cause, logged.throwable);

        Binder binder = new Binder();
        // The lambda returns the binder, and attaching it makes the binder resolve locally to this
        // same object.
        c.d.b.a.c.a_2 local = () -> binder;
        binder.attachInterface(local, c.d.b.a.c.a_2.DESCRIPTOR);
        Parcel in = Parcel.obtain();
        in.writeStrongBinder(binder);
        // Rewinds the parcel so the helper reads the binder that was just written.
        in.setDataPosition(0);
        assertSame(local, StringHelper.readBinderInterface(in));
        // The helper recycles the parcel, so the next obtain returns that same pooled instance.
        assertSame(in, Parcel.obtain());

        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        // The expected text is the prefix followed by the view's own A() text.
        assertEquals("x" + rv.A(), StringHelper.appendViewDescription(rv, new StringBuilder("x")));
    }

    @Test
    public void xmlReaderDetectsEncodingAndSurvivesBadStream() throws Exception {
        // Declared Latin-1: read right only if the "UTF-8" argument is not passed on.
        byte[] latin1 = "<?xml version='1.0' encoding='ISO-8859-1'?><a>\u00e9</a>".getBytes("ISO-8859-1");
        XmlStreamReader r = new XmlStreamReader(parser(), new ByteArrayInputStream(latin1), "UTF-8", false);
        // The first event after the declaration must be the start tag of a.
        assertEquals(XmlPullParser.START_TAG, r.parser.next());
        assertEquals("\u00e9", r.parser.nextText());

        InputStream broken = new InputStream() {
            @Override public int read() throws IOException { throw new IOException("broken"); }
        };
        new XmlStreamReader(parser(), broken, "UTF-8", false); // printed, not thrown
    }

    @Test
    public void blankRegionIsTransparent() {
        Bitmap bm = new BlankTextureRegion(3, 2).onLoadBitmap(Bitmap.Config.ARGB_8888);
        assertEquals(3, bm.getWidth());
        assertEquals(2, bm.getHeight());
        int[] px = new int[6];
        bm.getPixels(px, 0, 3, 0, 0, 3, 2);
        // All six pixels are zero, which is fully transparent.
        assertArrayEquals(new int[6], px);
    }
}
