/*
 * An AppCompatTextView with only the constructor used when inflating from a layout.
 */
package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view. */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
