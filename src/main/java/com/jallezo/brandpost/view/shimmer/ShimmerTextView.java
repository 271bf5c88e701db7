package com.jallezo.brandpost.view.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text shown while a banner ad loads; the shimmer animator animates it. */
public class ShimmerTextView extends AppCompatTextView {
    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
