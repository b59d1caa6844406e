// Stand-in for the Google Mobile Ads SDK's flag registry: reading a flag gives its default.
package c.d.b.a.e.a;

public class dk2 {
    public static final dk2 j = new dk2();

    public final FlagReader f = new FlagReader();

    public static class FlagReader {
        public <T> T a(x<T> flag) {
            return flag.defaultValue();
        }
    }
}
