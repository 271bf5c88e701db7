package com.jallezo.brandpost.poster.zoomview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The shape-crop image; zooming comes with the shape-crop screen. */
public class ZoomImageView extends AppCompatImageView {
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
