package com.jallezo.brandpost.color;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Can be used to save and retrieve the last-picked color. Can also
 * apply a color filter to any Drawable.
 * 
 *
 */
public class ColorPrefs {
	

	public static final String LAST_COLOR_KEY = "lastColor";

	public static float dpToPx(Context context, float dp) {
	    Resources r = context.getResources();
	    // The result depends on screen density. At density 2.0, 16dp gives 32px.
	    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
	
	/**
	 * Gets the last picked color (in ex. "#ff0000" format) from preferences, or returns null
	 * if the color format is invalid or the color was not previously set.
	 */
	public static String getLastColor(Context context) {
		try {
			// Any exception from the check, including one for a missing key, is caught below and
			// turns into null.
			String colorStr = context.getSharedPreferences("colpick", Context.MODE_PRIVATE).getString(LAST_COLOR_KEY, null);
			Color.parseColor(colorStr); //check if exception is thrown
			return colorStr;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Saves the last picked color to preferences as a hex string. 
	 */
	public static void saveLastColor(Context context, String hexColor) {
		try {
			// A string that fails to parse throws before the editor is opened, so it is never
			// stored and nothing is reported.
			Color.parseColor(hexColor); //check if exception is thrown
			
			SharedPreferences.Editor ed = context.getSharedPreferences("colpick", Context.MODE_PRIVATE).edit();
			ed.putString(LAST_COLOR_KEY, hexColor);
			// apply writes in the background; the caller is not told if the write fails.
			ed.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies a color to a drawable. Useful to color a drawable icon to blend in 
	 * better with its surrounding background/foreground colors.
	 * @return the same drawable reference, or null if drawable was null
	 */
	public static Drawable applyColorFilter(Drawable d, int color) {
	    // Extracts red into 0..255. For 0x800000, 8388608 / 65535 gives 128.
	    int r = (color & 0xFF0000) / 0xFFFF;
	    int g = (color & 0xFF00) / 0xFF;
	    int b = color & 0xFF;

	    // The source RGB columns are zero, so every pixel takes the constant color. The 1 keeps
	    // source alpha, leaving a solid-color silhouette of the drawable.
	    float[] matrix = { 0, 0, 0, 0, r
	            , 0, 0, 0, 0, g
	            , 0, 0, 0, 0, b
	            , 0, 0, 0, 1, 0 };

	    ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
	    
	    if (d != null)
	    	d.setColorFilter(colorFilter);
	    
	    // A null drawable is returned unchanged, and the filter is discarded.
	    return d;
	}
}
