/*
 * Keeps the app's settings in static typed maps, seeded with defaults and overlaid with values
 * from shared preferences. It also records the screen and view sizes that AppInit builds the
 * viewport and renderer from. init must run before any getter or setter, since the maps are
 * created there, and save writes every map back in one commit. loadXml opens asset files through
 * the context stored by AppInit, so AppInit.init must run first.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import app.prompt.ErrorThrower;
import app.xml.XmlStreamReader;

import com.melretor.bubbleswallpaper.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/*
	App Settings

	Static class that has the application wide settings and is also responsible for loading the settings

 */
public class AppSettings {
    /**
     * Drawing size, equal to the screen size or to it with width and height swapped; set by
     * updateDisplay.
     */
    public static int viewWidth, viewHeight;
    public static int screenWidth, screenHeight;
    /**
     * Half the view size, kept as floats so odd sizes keep the half pixel: a 1081 wide view gives
     * 540.5.
     */
    public static float viewCenterX, viewCenterY;
    
    public static Context appContext;
    
    /**
     * Both hold Configuration orientation constants written by updateDisplay.
     */
    public static int naturalOrientation;
    public static int currentOrientation;
    
    /**
     * Named after the app name resource and used for both loading and saving.
     */
    public static String prefsName;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    
    /**
     * The defaults set in init define the known keys; save writes every entry, including keys
     * added later through the setters.
     */
    public static Map <String, String> stringSettings;
    public static Map <String, Integer> intSettings;
    public static Map <String, Float> floatSettings;
    public static Map <String, Boolean> boolSettings;
    public static Map <String, Long> longSettings;
    
    // Sets the default settings and replaces them with the values stored in the shared preferences.
    public static void init (Context context) {
        
        // Only the first call does anything; later calls, even with another context, keep the
        // first context and the values already loaded.
        if (appContext == null) {
            
            appContext = context;
            
            Resources res = appContext.getResources ();
            
            prefsName = res.getString (R.string.app_name_en);
            
            stringSettings = new HashMap <String, String> ();
            intSettings = new HashMap <String, Integer> ();
            floatSettings = new HashMap <String, Float> ();
            boolSettings = new HashMap <String, Boolean> ();
            longSettings = new HashMap <String, Long> ();
            
            stringSettings.put ("orientation_options", "horizontal");
            stringSettings.put ("filling_options", "crop");
            intSettings.put ("show_time", 60);
            
            // Standard user preferences
            boolSettings.put ("is_rated", false);
            boolSettings.put ("is_first_launch", true);
            longSettings.put ("first_launch", 0L);
            
            // Normal game preferences
            stringSettings.put ("background_image_options", "background_standard");
            stringSettings.put ("image_path", "");
            intSettings.put ("image_color", Color.TRANSPARENT);
            
            intSettings.put ("bubble_count", 40);
            intSettings.put ("bubble_size", 120);
            intSettings.put ("bubble_speed", 3);
    
            stringSettings.put("bubble_move_direction", "bubble_move_up");
            
            // Each default doubles as the fallback passed to the preference getters, so a key
            // missing from storage keeps its default. Replacing values with entry.setValue while
            // iterating is allowed because it does not change the map's structure.
            synchronized (AppSettings.class) {
                // String Settings
                
                prefs = appContext.getSharedPreferences (prefsName, Context.MODE_PRIVATE);
                
                for (Map.Entry <String, String> entry : stringSettings.entrySet ()) {
                    
                    entry.setValue (prefs.getString (entry.getKey (), entry.getValue ()));
                    
                }
                
                // Integer Settings 
                
                for (Map.Entry <String, Integer> entry : intSettings.entrySet ()) {
                    
                    entry.setValue (prefs.getInt (entry.getKey (), entry.getValue ()));
                    
                }
                
                // floatSettings gets no defaults, so this loop does nothing.
                for (Map.Entry <String, Float> entry : floatSettings.entrySet ()) {
                    
                    entry.setValue (prefs.getFloat (entry.getKey (), entry.getValue ()));
                    
                }
                
                // Boolean Settings
                
                for (Map.Entry <String, Boolean> entry : boolSettings.entrySet ()) {
                    
                    entry.setValue (prefs.getBoolean (entry.getKey (), entry.getValue ()));
                    
                }
                
                for (Map.Entry <String, Long> entry : longSettings.entrySet ()) {
                    
                    entry.setValue (prefs.getLong (entry.getKey (), entry.getValue ()));
                    
                }
                
            }
        }
    }

    // Reads the screen size and orientation; the view size is swapped when switchView is set
    // and the current orientation differs from the natural one.
    public static void updateDisplay (Context context, boolean switchView) {

        WindowManager wm = (WindowManager) context.getSystemService (Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics ();
        wm.getDefaultDisplay ().getMetrics (d);
        screenWidth = d.widthPixels;
        screenHeight = d.heightPixels;
        
        
        // A square screen counts as portrait here.
        if (screenWidth > screenHeight) {
            naturalOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        else {
            naturalOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        
        Configuration config = context.getResources ().getConfiguration ();
        int winRot = wm.getDefaultDisplay ().getRotation ();
        
        // Traced with a 1080x1920 phone: rotation 0 with a portrait config reaches the last
        // branch, so both orientations are portrait and the view is 1080x1920. Rotated, the
        // metrics read 1920x1080, so natural becomes landscape, and with rotation 90 and a
        // landscape config neither branch matches, so current is portrait.
        if ((winRot == Surface.ROTATION_0 || winRot == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        else if ((winRot == Surface.ROTATION_90 || winRot == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        else {
            currentOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        
        // In the rotated case the orientations differ, so with switchView set the view becomes
        // 1080 wide and 1920 high; with switchView false it would stay 1920x1080.
        if (currentOrientation != naturalOrientation && switchView) {
            viewHeight = screenWidth;
            viewWidth = screenHeight;
        }
        else {
            viewHeight = screenHeight;
            viewWidth = screenWidth;
        }
        
        viewCenterX = (float) viewWidth / 2;
        viewCenterY = (float) viewHeight / 2;
        
    }

    /**
     * Opens the asset at pathName with a namespace-aware parser and wraps it in an
     * XmlStreamReader. On a parser or I/O failure it reports the path through ErrorThrower and, if
     * that returns, gives null.
     */
    public static XmlStreamReader loadXml (String pathName) {
        XmlPullParserFactory parserFactory;
        try {
            parserFactory = XmlPullParserFactory.newInstance ();
            parserFactory.setNamespaceAware (true);
            XmlPullParser parser = parserFactory.newPullParser ();
            XmlStreamReader xmlReader = new XmlStreamReader (parser, AppInit.appContext.getAssets ().open (pathName), pathName, false);
            return xmlReader;
        } catch (XmlPullParserException e) {

            ErrorThrower.raise ("File " + pathName  + " could not load");
            
        } catch (IOException e) {
            ErrorThrower.raise ("File " + pathName  + " could not load");
        }
        return null;
    }
    
    public static int getInt (String what) {
        // A key that was never set makes this unboxing throw NullPointerException.
        return intSettings.get (what);
    }
    
    public static String getString (String what) {
        // Returns null for an unknown key.
        return stringSettings.get (what);
    }
    
    /**
     * With commit false the value lives only in memory until the next save; with commit true every
     * map is written, not just this key.
     */
    public static void setInt (String key, Integer value, boolean commit) {
        intSettings.put (key, value);
        if (commit) 
            AppSettings.save ();
    }
    
    public static void setString (String key, String value, boolean commit) {
        stringSettings.put (key, value);
        if (commit) 
            AppSettings.save ();
    }

    /**
     * Synchronized on the class, the same lock init holds while loading, so a save cannot
     * interleave with the initial read. Before init, appContext and the maps are null and this
     * throws.
     */
    public static synchronized void save () {
        prefs = appContext.getSharedPreferences (prefsName, Context.MODE_PRIVATE);
        
        prefsEditor = prefs.edit ();
        // Save the settings
        
        for (Map.Entry <String, String> entry : stringSettings.entrySet ()) {
            
            prefsEditor.putString (entry.getKey (), entry.getValue ());
            
        }
        
        for (Map.Entry <String, Integer> entry : intSettings.entrySet ()) {
            
            prefsEditor.putInt (entry.getKey (), entry.getValue ());
            
        }
        
        for (Map.Entry <String, Float> entry : floatSettings.entrySet ()) {
            
            prefsEditor.putFloat (entry.getKey (), entry.getValue ());
            
        }
        
        for (Map.Entry <String, Boolean> entry : boolSettings.entrySet ()) {
            
            prefsEditor.putBoolean (entry.getKey (), entry.getValue ());
            
        }
        
        for (Map.Entry <String, Long> entry : longSettings.entrySet ()) {
            
            prefsEditor.putLong (entry.getKey (), entry.getValue ());
            
        }
        
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        prefsEditor.commit ();
    }
}
