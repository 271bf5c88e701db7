package com.jallezo.brandpost.cutout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The eraser's brush outline; drawing comes with the eraser screen. */
public class BrushView extends View {
    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
