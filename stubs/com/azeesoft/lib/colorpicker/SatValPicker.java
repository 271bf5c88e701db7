/*
 * Stands in for com.azeesoft.lib.colorpicker.SatValPicker
 * (azeesoft ColorPicker's saturation/value box), which the Maven registry does not serve.
 * Only the members the app calls are here.
 */
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SatValPicker extends RelativeLayout {
    public SatValPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
