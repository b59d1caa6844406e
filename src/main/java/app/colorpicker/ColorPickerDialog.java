/*
 * Shows a modal color picker, sized from the AppSettings view dimensions, and reports the choice
 * through a ColorListener. The dialog wraps the caller's listener so that the view's key-less
 * callback is re-tagged with the dialog's key, and the dialog then dismisses itself.
 * ColorPickerView keeps a hue, a 256x256 shade table that buildShades rebuilds whenever the hue
 * changes, and the current color. Moving a finger on the hue strip or the shade square updates
 * these and redraws. Lifting the finger over OK sends the current color, and lifting it over
 * Cancel sends the cancel color.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.melretor.bubbleswallpaper.R;

import app.core.AppSettings;

public class ColorPickerDialog extends Dialog {
	public int initialColor;
	/**
	 * Value sent instead of the picked color when Cancel is released.
	 */
	public int cancelColor;
	public String key;
	public ColorListener listener;
	/**
	 * Fraction of the shorter view side that the picker occupies.
	 */
	public float scale;

	public ColorPickerDialog(Context context, ColorListener colorListener, String key,
							 int initialColor, int cancelColor, float scale) {
		super(context);
		listener = colorListener;
		this.key = key;
		this.initialColor = initialColor;
		this.cancelColor = cancelColor;
		this.scale = scale;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Forwards the picked color under this dialog's key, then closes the dialog
		ColorListener localListener = new ColorListener() {
			@Override
			public void onColorPicked(String key, int value) {
				listener.onColorPicked(ColorPickerDialog.this.key, value);
				dismiss();
			}
		};
		// The view is built here, so changing the public fields after creation does not affect it.
		setContentView(new ColorPickerView(getContext(), localListener, initialColor, cancelColor, scale));
		setTitle(R.string.ok);
	}

	public static class ColorPickerView extends View {
		public Paint paint;
		public Rect bounds;
		public Rect hueRect;
		public Rect satRect;
		public Rect okRect;
		public Rect cancelRect;
		public int margin;
		public float hueStep;
		/**
		 * Shade table indexed y*256+x: x moves from white toward the hue color, and y darkens
		 * toward black.
		 */
		public int[] colorMap = new int[65536];
		public ColorListener listener;
		/**
		 * Hue in degrees, 0 to 360, taken from Color.colorToHSV or from the hue strip.
		 */
		public float hue = 0;
		public int color;
		public int cancelColor;
		/**
		 * Last touch in the shade square; 0,0 means none yet, which hides the marker and makes the
		 * hue-strip lookup miss.
		 */
		public int touchX = 0, touchY = 0;
		public float satScale;
		public float textSize;
		public float textY;
		public float strokeWidth;
		/**
		 * 258 entries in six ramps: red to magenta, blue, cyan, green, yellow and back to red;
		 * onDraw paints only the first 256.
		 */
		public final int[] huePalette = new int[256 + 2];

		public ColorPickerView(Context context, ColorListener listener, int initialColor, int cancelColor, float scale) {
			super(context);
			int width, height;
			// Takes scale times the shorter view side and keeps an 11:16 aspect; e.g. a portrait
			// width of 1080 at scale 0.8 gives 864x1257.
			if (AppSettings.viewWidth > AppSettings.viewHeight) {
				height = Math.round(AppSettings.viewHeight * scale);
				width = Math.round(height * 0.6875f);
			} else {
				width = Math.round(AppSettings.viewWidth * scale);
				height = Math.round(width / 0.6875f);
			}

			// Integer division happens first; for height 1257 the margin is 39, which makes
			// hueRect span 39..825 and 156 pixels tall.
			margin = Math.round(height / 32);
			bounds = new Rect(0, 0, width, height);
			hueRect = new Rect(margin, margin, width - margin, margin * 5);
			// The shade square is as tall as the hue strip is wide, so one satScale serves both
			// axes.
			satRect = new Rect(hueRect.left,
					hueRect.bottom + margin,
					hueRect.right,
					hueRect.bottom + margin + hueRect.width());
			// OK spans from the left margin to half the square's width; Cancel starts one margin
			// to the right of it and runs to the right margin.
			okRect = new Rect(satRect.left,
					satRect.bottom + margin,
					satRect.width() / 2,
					satRect.bottom + margin * 4);
			cancelRect = new Rect(okRect.right + margin, okRect.top, bounds.right - margin, okRect.bottom);
			// Each of the 256 hue or shade columns is hueStep pixels wide; strokeWidth adds a
			// pixel so neighbouring lines overlap.
			hueStep = (float) hueRect.width() / 256;
			strokeWidth = Math.round(hueStep + 1);
			textSize = okRect.height() * 0.5f;
			// Both buttons share this baseline because cancelRect copies okRect's top and bottom.
			textY = okRect.centerY() + textSize * 0.3f;
			// Converts shade-square pixels to 0-255 table coordinates; a 786-pixel square gives
			// about 0.324.
			satScale = 255f / (float) satRect.height();

			this.listener = listener;
			this.cancelColor = cancelColor;
			float[] hsv = new float[3];
			// Only the hue of the initial color is kept; color itself starts as initialColor even
			// if no table entry equals it.
			Color.colorToHSV(initialColor, hsv);
			hue = hsv[0];
			buildShades();
			this.color = initialColor;

			int p = 0;
			// Each loop runs i=0,6,...,252, which is 43 entries, so the six loops fill all 258
			// slots in the same order buildShades searches.
			for (float i = 0; i < 256; i += 6) {
				huePalette[p] = Color.rgb(255, 0, (int) i);
				p++;
			}
			for (float i = 0; i < 256; i += 6) {
				huePalette[p] = Color.rgb(255 - (int) i, 0, 255);
				p++;
			}
			for (float i = 0; i < 256; i += 6) {
				huePalette[p] = Color.rgb(0, (int) i, 255);
				p++;
			}
			for (float i = 0; i < 256; i += 6) {
				huePalette[p] = Color.rgb(0, 255, 255 - (int) i);
				p++;
			}
			for (float i = 0; i < 256; i += 6) {
				huePalette[p] = Color.rgb((int) i, 255, 0);
				p++;
			}
			for (float i = 0; i < 256; i += 6) {
				huePalette[p] = Color.rgb(255, 255 - (int) i, 0);
				p++;
			}

			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(12);
		}

		// Looks up the base color of the current hue, then fills the 256x256 saturation/brightness map
		public final void buildShades() {
			int hueColor = Color.RED;
			// Palette index for the hue, reversed because the palette runs by falling hue; e.g.
			// 240 degrees gives 85, entry 42 of the magenta-to-blue ramp, rgb(3,0,255).
			int hueIndex = 255 - (int) (hue * 255 / 360);
			// Walks the same six ramps as huePalette, counting entries in i until it reaches
			// hueIndex; if it never does, hueColor stays red.
			for (int cycle = 0, i = 0; cycle < 6; cycle++) {
				boolean foundColor = false;
				switch (cycle) {
					case 0:
						for (int j = 0; j < 256; j += 6) {
							if (i == hueIndex) {
								hueColor = Color.rgb(255, 0, j);
								foundColor = true;
								break;
							}
							i++;
						}
						break;
					case 1:
						for (int j = 0; j < 256; j += 6) {
							if (i == hueIndex) {
								hueColor = Color.rgb(255 - j, 0, 255);
								foundColor = true;
								break;
							}
							i++;
						}
						break;
					case 2:
						for (int j = 0; j < 256; j += 6) {
							if (i == hueIndex) {
								hueColor = Color.rgb(0, j, 255);
								foundColor = true;
								break;
							}
							i++;
						}
						break;
					case 3:
						for (int j = 0; j < 256; j += 6) {
							if (i == hueIndex) {
								hueColor = Color.rgb(0, 255, 255 - j);
								foundColor = true;
								break;
							}
							i++;
						}
						break;
					case 4:
						for (int j = 0; j < 256; j += 6) {
							if (i == hueIndex) {
								hueColor = Color.rgb(j, 255, 0);
								foundColor = true;
								break;
							}
							i++;
						}
						break;
					case 5:
						for (int j = 0; j < 256; j += 6) {
							if (i == hueIndex) {
								hueColor = Color.rgb(255, 255 - j, 0);
								foundColor = true;
								break;
							}
							i++;
						}
						break;
				}
				// The inner break only leaves the ramp loop, so this flag stops the cycle loop
				// too.
				if (foundColor) {
					break;
				}
			}

			// Row 0 is kept here so that later rows can scale it.
			int[] saturationMap = new int[256];
			for (int y = 0, i = 0; y < 256; y++) {
				for (int x = 0; x < 256; x++) {
					if (y == 0) {
						// Linear blend: x=0 gives white and x=255 gives the hue color exactly.
						colorMap[i] = Color.rgb(255 - (255 - Color.red(hueColor)) * x / 255,
								255 - (255 - Color.green(hueColor)) * x / 255,
								255 - (255 - Color.blue(hueColor)) * x / 255);
						saturationMap[x] = colorMap[i];
					} else {
						// Row y scales row 0 by (255-y)/255, so row 255 is black.
						colorMap[i] = Color.rgb(Color.red(saturationMap[x]) * (255 - y) / 255,
								Color.green(saturationMap[x]) * (255 - y) / 255,
								Color.blue(saturationMap[x]) * (255 - y) / 255);
					}
					i++;
				}
			}
		}

		@SuppressLint("DrawAllocation")
		@Override
		public void onDraw(Canvas canvas) {
			int i;
			float localX;

			// The strip column that matches the current hue is drawn black as a marker.
			int hueIndex = 255 - (int) (hue * 255 / 360);
			localX = margin;
			for (i = 0; i < 256; i++) {
				paint.setColor(hueIndex == i ? Color.BLACK : huePalette[i]);
				paint.setStrokeWidth(strokeWidth);
				canvas.drawLine(localX, hueRect.top, localX, hueRect.bottom, paint);
				localX += hueStep;
			}

			localX = margin;
			for (i = 0; i < 256; i++) {
				// Each shade column is drawn as one gradient from its row-0 table color down to
				// black.
				int[] sColors = {colorMap[i], Color.BLACK};
				LinearGradient shader = new LinearGradient(0, satRect.top, 0, satRect.bottom, sColors, null,
						Shader.TileMode.REPEAT);
				paint.setShader(shader);
				canvas.drawLine(localX, satRect.top, localX, satRect.bottom, paint);
				localX += hueStep;
			}
			// Clearing the shader keeps the marker and buttons from being painted with the last
			// gradient.
			paint.setShader(null);

			// The marker appears only after the shade square has been touched.
			if (touchX != 0 && touchY != 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.BLACK);
				canvas.drawCircle(touchX, touchY, margin / 2, paint);
			}

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(color);
			canvas.drawRect(okRect, paint);

			paint.setTextSize(textSize);
			// The label is white when the RGB sum is below 384 and black otherwise, so it
			// contrasts with the button fill.
			if (Color.red(color) + Color.green(color) + Color.blue(color) < 256 * 3 / 2) {
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.BLACK);
			}
			canvas.drawText(getResources().getString(R.string.ok), okRect.centerX(), textY, paint);

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(cancelColor);
			canvas.drawRect(cancelRect, paint);
			if (Color.red(cancelColor) + Color.green(cancelColor) + Color.blue(cancelColor) < 256 * 3 / 2) {
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.BLACK);
			}
			canvas.drawText(getResources().getString(R.string.cancel), cancelRect.centerX(), textY, paint);
		}

		@Override
		public void onMeasure(int w, int h) {
			// Ignores the parent's measure specs; the size is fixed in the constructor.
			setMeasuredDimension(bounds.width(), bounds.height());
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float mx = event.getX();
			float my = event.getY();

			// OK and Cancel fire only on release; the key is empty because the dialog's wrapper
			// substitutes its own.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (okRect.contains((int) mx, (int) my)) {
					listener.onColorPicked("", color);
				}
				if (cancelRect.contains((int) mx, (int) my)) {
					listener.onColorPicked("", cancelColor);
				}
			} else {
				if (hueRect.contains((int) mx, (int) my)) {
					// Maps the strip's left edge to 360 degrees and its right edge to 0, matching
					// the reversed palette.
					hue = (hueRect.width() - mx + margin) * 360f / hueRect.width();
					buildShades();
					// Re-reads the shade at the last shade-square touch under the new hue; with no
					// touch yet the index is negative, so color is kept.
					int index = (int) ((touchX - margin) * satScale);
					index += 256 * ((int) ((touchY - satRect.top) * satScale) - 1);
					if (index > 0 && index < colorMap.length) {
						color = colorMap[index];
					}
					invalidate();
				}
				if (satRect.contains((int) mx, (int) my)) {
					touchX = (int) mx;
					touchY = (int) my;
					// With margin 39 and satRect.top 234, a touch at (432,627) gives column 127
					// and row 127-1=126, so the index is 32383; an index of 0 or less, or one past
					// the table, is ignored.
					int index = (int) ((touchX - margin) * satScale);
					index += 256 * ((int) ((touchY - satRect.top) * satScale) - 1);
					if (index > 0 && index < colorMap.length) {
						color = colorMap[index];
						invalidate();
					}
				}
			}
			// Consuming every event keeps the move and up events coming to this view.
			return true;
		}
	}
}
