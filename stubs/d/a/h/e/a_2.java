// Stand-in for the game engine's log.
package d.a.h.e;

import android.util.Log;

public class a_2 {
    public static void a(String message) {
        Log.d("Engine", message);
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
