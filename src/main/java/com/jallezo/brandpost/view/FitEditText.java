/*
 * An edit text that, whenever its text or size changes, shrinks its text until the widest line
 * fits the content width.
 */
package com.jallezo.brandpost.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit text that shrinks its text size until its widest line fits the width. */
public class FitEditText extends AppCompatEditText {
    private static final float MIN_SIZE = 8f;
    private float maxSize;
    private final Paint paint = new Paint();

    public FitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The starting size is the upper limit, so fitting only shrinks the text and never grows
        // it above this size.
        maxSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Called from the TextView constructor before the fields are set.
        if (maxSize == 0 || width <= 0) {
            return;
        }
        paint.set(getPaint());
        float size = maxSize;
        // Each line starts from the size the lines before it left, so the result fits the widest
        // line. The size drops 1 px at a time; at 40 px a line measuring 360 against a width of
        // 300 is shrunk until it fits.
        for (String line : String.valueOf(getText()).split("\n")) {
            paint.setTextSize(size);
            // The size never goes below 8 px, so a very long line can still overflow at that size.
            while (size > MIN_SIZE && paint.measureText(line) > width) {
                paint.setTextSize(--size);
            }
        }
        // The measured size is in pixels, so it is applied as a pixel unit.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
