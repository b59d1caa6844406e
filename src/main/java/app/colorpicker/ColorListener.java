/*
 * Callback that receives a picked color value along with a string key.
 */
package app.colorpicker;

public interface ColorListener {
	void onColorPicked(String key, int value);
}
