// Stand-in for the Google Mobile Ads SDK's app-id registration helper; it only keeps the app id.
package c.d.b.a.e.a;

import android.content.Context;

public class oa {
    public static oa b;

    private String appId;

    public oa() {
    }

    public void a(Context context, String newAppId) {
        appId = newAppId;
    }
}
