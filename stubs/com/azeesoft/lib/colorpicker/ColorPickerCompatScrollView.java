/*
 * Stands in for com.azeesoft.lib.colorpicker.ColorPickerCompatScrollView
 * (azeesoft ColorPicker's scroll view), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ColorPickerCompatScrollView extends ScrollView {
    public ColorPickerCompatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
