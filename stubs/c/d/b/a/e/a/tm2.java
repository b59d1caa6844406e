// Stand-in for the Google Mobile Ads SDK's initialization listener; it only holds its arguments.
package c.d.b.a.e.a;

import android.content.Context;

public class tm2 {
    private final rm2 settings;
    private final Context context;

    public tm2(rm2 settings, Context context) {
        this.settings = settings;
        this.context = context;
    }
}
