/*
 * Static, stateless helpers that concatenate strings, build StringBuilder chains with a preset
 * capacity, and wrap a few framework calls such as XML parser positions, Binder parcels and
 * RemoteException creation. Methods that take a StringBuilder append to the caller's builder and
 * return its whole contents, so any text already in it is part of the result.
 */
package app.util.text;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * This is a linear remap where scale is a multiplier, not a target range: for value 5, oldMin
     * 2, scale 3 and newMin 1 the result is (5 - 2) * 3 + 1 = 10.
     */
    public static float mapRange(float value, float oldMin, float scale, float newMin) {
        return (value - oldMin) * scale + newMin;
    }

    public static int lengthWithOffset(String s, int offset) {
        // String.valueOf turns a null s into "null", so null counts as length 4 instead of
        // throwing.
        return String.valueOf(s).length() + offset;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The capacity only presizes the buffer, and the builder still grows past it if the four
     * strings are longer.
     */
    public static StringBuilder newBuilderOfFour(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderOf(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static RemoteException remoteExceptionOf(String message, Throwable cause) {
        c.d.b.a.a.w.a_2.d2(message, cause);
        return new RemoteException();
    }

    public static c.d.b.a.c.a_2 readBinderInterface(Parcel in) {
        c.d.b.a.c.a_2 fragment = c.d.b.a.c.a_2.a_3.K0(in.readStrongBinder());
        // The parcel is recycled here, so callers must not read from it after this returns.
        in.recycle();
        return fragment;
    }

    public static String formatIntString(int capacity, String key, int value) {
        return new StringBuilder(capacity).append(key).append(value).toString();
    }

    public static String formatMixedFive(int capacity, String key, int value, String label, int value2) {
        return new StringBuilder(capacity)
                .append(key)
                .append(value)
                .append(label)
                .append(value2)
                .toString();
    }

    public static String buildStringPair(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String buildStringTriple(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }


    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.A());
        return builder.toString();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }
}
