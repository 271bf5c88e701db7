/*
 * Stands in for com.azeesoft.lib.colorpicker.HuePicker
 * (azeesoft ColorPicker's hue bar), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class HuePicker extends SeekBar {
    public HuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
