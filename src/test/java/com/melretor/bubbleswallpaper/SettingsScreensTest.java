/*
 * Tests the bubble and background settings screens under Robolectric, reading each result straight
 * from the stored preferences. The @Before method loads settings, display values and the init
 * context the way the main screen does, so either screen can be opened directly. Tests drive seek
 * bars through their change listeners, click radios and buttons, and feed permission and activity
 * results by hand. They also stub the content resolver with a small cursor and send synthetic
 * touches to the colour picker view.
 */
package com.melretor.bubbleswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;

import app.colorpicker.ColorPickerDialog.ColorPickerView;
import app.core.AppInit;
import app.core.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void settingsLoadedAsTheMainScreenLoadsThem() {
        AppSettings.appContext = null;
        // Clearing the cached context first makes init run against the test application, as a new
        // process would.
        AppSettings.init(app);
        AppSettings.updateDisplay(app, true);
        AppInit.appContext = app;
    }

    <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    String stored(String key) {
        // String.valueOf turns a missing key into the text null, so a test can check that nothing
        // was saved.
        return String.valueOf(AppSettings.prefs.getAll().get(key));
    }

    @Test
    public void bubbleScreenShowsStoredValuesAndSavesADragOnRelease() {
        AppSettings.setInt("bubble_count", 25, false);
        AppSettings.setInt("bubble_size", 100, false);
        AppSettings.setInt("bubble_speed", 7, true);
        AppSettings.setString("bubble_move_direction", "bubble_move_left", true);
        BubblesSettingsActivity activity = open(BubblesSettingsActivity.class);
        assertTrue(((RadioButton) activity.findViewById(R.id.radioLeft)).isChecked());

        int[] bars = {R.id.maxCountBar, R.id.maxSizeBar, R.id.maxSpeedBar};
        String[] keys = {"bubble_count", "bubble_size", "bubble_speed"};
        int[] shown = {25, 100, 7};
        // The value each setting stores when its bar is dragged to 0: count 1, size 10, speed 1.
        int[] least = {1, 10, 1};
        for (int i = 0; i < 3; i++) {
            SeekBar bar = activity.findViewById(bars[i]);
            assertEquals(shown[i], bar.getProgress());
            SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
            // During a drag the stored value stays the old one; only stopping the drag saves the
            // new progress of 15.
            drag.onStartTrackingTouch(bar);
            drag.onProgressChanged(bar, 15, true);
            assertEquals(String.valueOf(shown[i]), stored(keys[i]));
            drag.onStopTrackingTouch(bar);
            assertEquals("15", stored(keys[i]));
            // Dragging to 0 saves the setting's minimum, not zero.
            drag.onProgressChanged(bar, 0, true);
            drag.onStopTrackingTouch(bar);
            assertEquals(String.valueOf(least[i]), stored(keys[i]));
        }
    }

    @Test
    public void directionRadiosSaveTheirDirection() {
        BubblesSettingsActivity activity = open(BubblesSettingsActivity.class);
        // With no stored direction, the up radio starts checked.
        assertTrue(((RadioButton) activity.findViewById(R.id.radioUp)).isChecked());
        int[] radios = {R.id.radioLeft, R.id.radioRight, R.id.radioDown, R.id.radioUp};
        String[] directions = {"bubble_move_left", "bubble_move_right", "bubble_move_down", "bubble_move_up"};
        for (int i = 0; i < radios.length; i++) {
            activity.findViewById(radios[i]).performClick();
            assertEquals(directions[i], stored("bubble_move_direction"));
        }
    }

    @Test
    public void upArrowFinishesBothScreens() {
        // Both screens show an action bar whose home item finishes them.
        for (Activity activity : new Activity[] {open(BubblesSettingsActivity.class), open(BackgroundSettingsActivity.class)}) {
            assertTrue(activity.getActionBar().isShowing());
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backgroundRadiosSaveAndTheChooserLabelFollows() {
        BackgroundSettingsActivity activity = open(BackgroundSettingsActivity.class);
        Button chooser = activity.findViewById(R.id.backgroundChooserBtn);
        // With nothing stored, crop starts checked.
        assertTrue(((RadioButton) activity.findViewById(R.id.radioCrop)).isChecked());
        activity.findViewById(R.id.radioStretch).performClick();
        assertEquals("stretch", stored("filling_options"));
        activity.findViewById(R.id.radioCrop).performClick();
        assertEquals("crop", stored("filling_options"));

        // The chooser button's label follows the background choice: choose image for custom,
        // choose colour for standard.
        activity.findViewById(R.id.customBackgroundRadioButton).performClick();
        assertEquals("background_custom", stored("background_image_options"));
        assertEquals(activity.getString(R.string.choose_image), chooser.getText().toString());
        activity.findViewById(R.id.standardBackgroundRadioButton).performClick();
        assertEquals("background_standard", stored("background_image_options"));
        assertEquals(activity.getString(R.string.choose_color), chooser.getText().toString());
    }

    @Test
    public void customChooserAsksForStoragePermissionsFirst() {
        BackgroundSettingsActivity activity = open(BackgroundSettingsActivity.class);
        activity.findViewById(R.id.customBackgroundRadioButton).performClick();
        activity.findViewById(R.id.backgroundChooserBtn).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // 234 is the request code the screen uses, and it asks for two storage permissions at
        // once.
        assertEquals(234, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        // Whatever starts first, it is not the image picker, because no permission has been
        // granted yet.
        assertFalse(Intent.ACTION_PICK.equals(shadow.getNextStartedActivity().getAction()));

        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // One denied permission of the two opens nothing.
        activity.onRequestPermissionsResult(234, request.requestedPermissions, new int[] {granted, denied});
        assertNull(shadow.getNextStartedActivity());
        // With both granted, the result handler opens the picker.
        activity.onRequestPermissionsResult(234, request.requestedPermissions, new int[] {granted, granted});
        assertPickerOpened(activity);

        // Once the permissions are already held, a click opens the picker directly, with no
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.backgroundChooserBtn).performClick();
        assertPickerOpened(activity);
    }

    void assertPickerOpened(Activity activity) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // 1909 is the request code that onActivityResult expects for a picked image.
        assertEquals(1909, pick.requestCode);
    }

    /**
     * A one-row cursor: columns names the fields and row holds their values in the same order;
     * with no values, moveToFirst reports no row. Other BaseCursor methods keep their defaults.
     */
    BaseCursor cursor(String[] columns, String... row) {
        return new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return row.length > 0;
            }

            @Override
            public int getColumnIndex(String column) {
                // Gives -1 for an unknown column, as Cursor.getColumnIndex does.
                return java.util.Arrays.asList(columns).indexOf(column);
            }

            @Override
            public String getString(int index) {
                return row[index];
            }

            @Override
            public void close() {
            }
        };
    }

    @Test
    public void pickedImagePathIsSavedFromTheRowOrTheUri() {
        BackgroundSettingsActivity activity = open(BackgroundSettingsActivity.class);
        Uri withRow = Uri.parse("content://gallery.example/images/7");
        String[] idAndPath = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        shadowOf(app.getContentResolver()).setCursor(withRow, cursor(idAndPath, "7", "/sdcard/Pictures/seven.png"));
        // A matching row makes the screen save the path from the DATA column.
        activity.onActivityResult(1909, Activity.RESULT_OK, new Intent().setData(withRow));
        assertEquals("/sdcard/Pictures/seven.png", stored("image_path"));

        // A cancelled result saves nothing; the next URI has no cursor, so its own path,
        // /sdcard/other.png, is saved.
        activity.onActivityResult(1909, Activity.RESULT_CANCELED, new Intent().setData(withRow));
        activity.onActivityResult(1909, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/sdcard/other.png")));
        assertEquals("/sdcard/other.png", stored("image_path"));

        // A provider with no path column, or with no row, leaves the URI path as with no cursor.
        Uri noPathColumn = Uri.parse("content://gallery.example/images/8");
        shadowOf(app.getContentResolver()).setCursor(noPathColumn, cursor(new String[] {MediaStore.Images.Media._ID}, "8"));
        activity.onActivityResult(1909, Activity.RESULT_OK, new Intent().setData(noPathColumn));
        // With no DATA column the saved path is the URI path, /images/8.
        assertEquals("/images/8", stored("image_path"));

        Uri noRow = Uri.parse("content://gallery.example/images/9");
        shadowOf(app.getContentResolver()).setCursor(noRow, cursor(idAndPath));
        activity.onActivityResult(1909, Activity.RESULT_OK, new Intent().setData(noRow));
        assertEquals("/images/9", stored("image_path"));
    }

    @Test
    public void colourPickerTouchesChangeTheColourAndOkSavesIt() {
        BackgroundSettingsActivity activity = open(BackgroundSettingsActivity.class);
        activity.findViewById(R.id.backgroundChooserBtn).performClick();
        assertTrue(activity.colorPicker.isShowing());
        ColorPickerView picker = find(activity.colorPicker.getWindow().getDecorView());

        int before = picker.color;
        // A touch at the centre of the saturation area changes the colour.
        touch(picker, MotionEvent.ACTION_DOWN, picker.satRect.centerX(), picker.satRect.centerY());
        int shade = picker.color;
        assertTrue(shade != before);
        // A move to a third of the way along the hue strip changes it again.
        touch(picker, MotionEvent.ACTION_MOVE, picker.hueRect.left + picker.hueRect.width() / 3, picker.hueRect.centerY());
        assertTrue(picker.color != shade);

        // Cancel closes the dialog without saving, so image_color stays absent.
        touch(picker, MotionEvent.ACTION_UP, picker.cancelRect.centerX(), picker.cancelRect.centerY());
        assertFalse(activity.colorPicker.isShowing());
        assertEquals("null", stored("image_color"));

        activity.colorPicker.show();
        // After reshowing, the picker view is looked up again from the dialog's window.
        picker = find(activity.colorPicker.getWindow().getDecorView());
        touch(picker, MotionEvent.ACTION_DOWN, picker.satRect.left + 2, picker.satRect.top + 4);
        // OK closes the dialog and saves the colour the picker holds at that moment.
        touch(picker, MotionEvent.ACTION_UP, picker.okRect.centerX(), picker.okRect.centerY());
        assertFalse(activity.colorPicker.isShowing());
        assertEquals(String.valueOf(picker.color), stored("image_color"));
    }

    /**
     * Depth-first search of the view tree for the first ColorPickerView; returns null if there is
     * none.
     */
    static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sends a single-pointer event straight to onTouchEvent, bypassing dispatch, with the same
        // down and event time.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
