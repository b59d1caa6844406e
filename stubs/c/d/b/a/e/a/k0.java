// Stand-in for the Google Mobile Ads SDK's flag list: flags keep their defaults, nothing is fetched.
package c.d.b.a.e.a;

import android.content.Context;

public class k0 {
    public static final x<Boolean> R2 = new x<>(false);

    public static void a(Context context) {
    }
}
