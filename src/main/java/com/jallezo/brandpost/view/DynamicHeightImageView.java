package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view sized by a ratio: with a height ratio its height is its width times the ratio, with a
 * width ratio its width is its height times the ratio. Without either it measures as usual.
 */
public class DynamicHeightImageView extends AppCompatImageView {
    private double heightRatio;
    private double widthRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    public void setWidthRatio(double ratio) {
        if (ratio != widthRatio) {
            widthRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (heightRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * heightRatio));
        } else if (widthRatio > 0) {
            int height = getMeasuredHeight();
            setMeasuredDimension((int) (height * widthRatio), height);
        }
    }
}
