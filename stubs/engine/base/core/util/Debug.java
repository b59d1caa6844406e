// Stand-in for the game engine's log.
package engine.base.core.util;

import android.util.Log;

public class Debug {
    public static void log(String message) {
        Log.d("Engine", message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
