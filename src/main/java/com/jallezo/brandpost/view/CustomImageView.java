package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The poster background. file holds the image's path, or the colour string when the background is
 * a colour fill (color true); blur is the blur level applied to the image.
 */
public class CustomImageView extends AppCompatImageView {
    private String file;
    private boolean color;
    private int blur;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFile(String file) {
        this.file = file;
        // A new file clears the colour flag, so file is read as a path again.
        color = false;
    }

    public String getFile() {
        return file;
    }

    /** A colour fill: the colour string is kept as the file. */
    public void setColor(String color) {
        // file now holds a colour string, not a path; check isColor before reading it as a path.
        file = color;
        this.color = true;
    }

    public void setColor(boolean color) {
        // Changes only the flag; file keeps whatever it held.
        this.color = color;
    }

    public boolean isColor() {
        return color;
    }

    /**
     * isColor, isColorFill and getColorValue all return the same flag.
     */
    public boolean isColorFill() {
        return color;
    }

    public boolean getColorValue() {
        return color;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public int getBlur() {
        return blur;
    }
}
