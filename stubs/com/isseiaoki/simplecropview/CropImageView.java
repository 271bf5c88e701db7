/*
 * Stands in for com.isseiaoki.simplecropview.CropImageView
 * (SimpleCropView's image view with a crop frame), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
