// Stand-in for the Google Mobile Ads SDK's internal logger: writes to android.util.Log with tag "Ads".
package c.d.b.a.a.w;

import android.util.Log;

public class a_2 {
    private static final String TAG = "Ads";

    public static void d2(String message, Throwable error) {
        Log.d(TAG, message, error);
    }

    public static void i2(String message, Throwable error) {
        Log.i(TAG, message, error);
    }

    public static void o2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void u2(String message) {
        Log.w(TAG, message);
    }
}
