package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A card that keeps a width/height ratio, as large as the space given to it allows. */
public class MyCardView extends CardView {
    private float ratio;

    public MyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ratio is width / height; 0 measures as a plain card. */
    public void setCollageViewRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Fits by width when the height is unconstrained or tall enough, else by height. Width
            // 400, ratio 2, height 150: 400/2 = 200 > 150, so width becomes 300.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || width / ratio <= height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            // Both become EXACTLY so the card takes the computed size.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
