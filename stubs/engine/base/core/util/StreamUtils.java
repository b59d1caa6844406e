// Stand-in for the game engine's stream helper.
package engine.base.core.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
    /** Closes quietly. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
