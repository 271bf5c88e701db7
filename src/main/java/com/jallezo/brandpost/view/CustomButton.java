/*
 * An AppCompatButton with only the constructor used when inflating from a layout.
 */
package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button. */
public class CustomButton extends AppCompatButton {
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
