/*
 * Wraps a MainActivity as an ActivityHost, and the wrapper only keeps that reference.
 */
package app.wallpaper.bubbles;

import app.prompt.ActivityHost;

import com.melretor.bubbleswallpaper.MainActivity;

public class MainActivityAdapter implements ActivityHost {
    public final MainActivity activity;

    public MainActivityAdapter(MainActivity activity) {
        this.activity = activity;
    }

}
