package com.jallezo.brandpost.color;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Provides methods that generate bitmaps useful for displaying HSV color space.
 *
 */
public class ColorBitmaps {
	
	/**
	 * HUE_COUNT defines the maximum number of different hue values that will be
	 * used to generate bitmaps. 
	 */
	private static final int HUE_COUNT = 360; 

	/**
	 * Creates a hue gradient bitmap using the supplied width and height.
	 * The hue runs along the longer side, at full saturation and value.
	 */
	public static Bitmap createHsvBitmap(int width, int height) {
		// Each pixel is written with its own setPixel call. Hue sits at full saturation and value,
		// so the bitmap shows pure hues only.
		Bitmap hsvBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

		//Hue changes along the longer side
		int unitsY = 1; 
		float hue = 0f;
		// With width 360, column 90 gets hue 90. The last column reaches 359, never 360, so the
		// two ends differ by one step.
		for (int x = 0; x < width; x++) {
			if (width > height)
				hue = HUE_COUNT * (float) x / width;				

			for (int y = 0; y < height; y+= unitsY) {
				// When the bitmap is square or taller, hue follows the row instead and the column
				// is ignored.
				if (width <= height) 
					hue = HUE_COUNT * (float) y / height;
				hsvBitmap.setPixel(x, y, Color.HSVToColor(new float[] {hue, 1f, 1f}));
			}
		}

		return hsvBitmap;
	}

	/**
	 * Creates a 2D sat-val bitmap using the supplied hue, width, and height.
	 *  
	 * @param stepsPerSquare Number of pixels to each color represents. E.g. 2 means each color represents 4 pixels (2x2). Use a square matrix!
	 */
	public static Bitmap createSatValBitmap(float hue, int width, int height, int stepsPerSquare) {
		Bitmap satValBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

		int[] pixels = new int[width * height];
		int i = 0;
		int step = stepsPerSquare;
		
		float sat, val;
		// Rows advance by step; the copy loop below fills the step - 1 rows in between. step must
		// be at least 1, or neither loop advances.
		for (int y = 0; y < height; y+=step) {
			for (int x = 0; x < width && i < pixels.length; x+=step) {
				// Saturation is 0 at the left edge and approaches 1 at the right edge.
				sat = (float) x / width;
				// The top row gets value 1. With height 100, row 99 gets 0.01, so the bottom row
				// never reaches 0.
				val = (float) (height - y) / height;
				int color = Color.HSVToColor(new float[] {hue, sat, val});
				
				//For each square of the color, repeat the same color value
				for (int j = 0; j < step && i < pixels.length; j++) {
					if (x + j < width) {
						pixels[i] = color;
						i++;
					} else {
						//Do not walk to the end of the row
						break;
					}
				}
			}
			//For each height, repeat the same color value
			for (int j = 1; j < step && i < pixels.length; j++) {
				//Copy the row above
				for (int k = 0; k < width; k++) {
					// Reads the pixel one row up. This relies on every row holding exactly width
					// entries, which the break above ensures.
					pixels[i] = pixels[i-width];
					i++;
				}
			}
		}
		
		// The buffer is packed with stride width, and its length is width * height.
		satValBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		
		return satValBitmap;
	}
}
