package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view sized by a ratio: a height ratio makes the height width × ratio, else a width
 * ratio makes the width height × ratio. A ratio of 0 leaves the measuring to the layout.
 */
public class DynamicHeightImageView extends AppCompatImageView {
    private double heightRatio;
    private double widthRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    public void setWidthRatio(double ratio) {
        widthRatio = ratio;
        requestLayout();
    }

    public double getWidthRatio() {
        return widthRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ratio wins when both are set. Width 300 with ratio 1.5 gives height 450; the
        // cast truncates.
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * heightRatio));
        } else if (widthRatio > 0) {
            // The spec's mode is ignored; under UNSPECIFIED the size may be 0, giving width 0.
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension((int) (height * widthRatio), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
