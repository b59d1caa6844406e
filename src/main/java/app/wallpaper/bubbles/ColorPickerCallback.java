/*
 * Colour-picker listener for the background settings screen: it closes the picker, then stores the
 * picked colour under image_color unless that colour is Color.DKGRAY.
 */
package app.wallpaper.bubbles;

import android.graphics.Color;

import app.core.AppSettings;
import app.colorpicker.ColorListener;

import com.melretor.bubbleswallpaper.BackgroundSettingsActivity;

public class ColorPickerCallback implements ColorListener {
    public final BackgroundSettingsActivity activity;

    public ColorPickerCallback(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(String mode, int color) {
        // The picker closes even when the colour is not stored.
        activity.colorPicker.dismiss();
        // The dark gray value is never saved
        if (color != Color.DKGRAY) {
            AppSettings.setInt("image_color", color, true);
        }
    }
}
