package com.jallezo.brandpost.stickers;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** The frame around a multi-selection: a translucent box of the accent colour. */
public class FrameSticker extends ImageSticker {

    public FrameSticker(int width, int height, int color) {
        super(new GradientDrawable(), width, height);
        // The cast holds because the constructor just passed a GradientDrawable. The fill alpha is
        // 40 of 255; the 3 px stroke keeps the colour's own alpha.
        GradientDrawable box = (GradientDrawable) drawable;
        box.setColor(Color.argb(40, Color.red(color), Color.green(color), Color.blue(color)));
        box.setStroke(3, color);
    }
}
