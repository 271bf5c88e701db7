package com.jallezo.brandpost.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** A text view whose text size shrinks to fit its bounds. */
public class AutoResizeTextView extends AppCompatTextView {
    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uniform auto-size with the library's default minimum, maximum and step sizes.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
