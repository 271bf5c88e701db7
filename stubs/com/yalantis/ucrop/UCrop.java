/*
 * Stands in for com.yalantis.ucrop.UCrop (uCrop, which the Maven registry does not serve). The crop runs
 * in the app's crop screen (crop.CropActivity), which reads the source, aspect ratio, size cap and
 * output Uri from these extras and returns the output Uri. Only the members the app calls.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Intent intent = new Intent();

    public static UCrop of(Uri source, Uri destination) {
        UCrop uCrop = new UCrop();
        // The source goes in the intent's data, where uCrop puts it in an InputUri extra.
        uCrop.intent.setData(source).putExtra(EXTRA_OUTPUT_URI, destination);
        return uCrop;
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_ASPECT_RATIO_X, x).putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra(EXTRA_MAX_SIZE_X, width).putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClassName(activity, "com.jallezo.brandpost.crop.CropActivity"), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
