/*
 * Shows each size option as its text label. Taps reach the listener through the base adapter as
 * the option's index.
 */
package com.jallezo.brandpost.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jallezo.brandpost.binding.SizeBgRowBinding;
import com.jallezo.brandpost.editor.ItemClickListener2;

import java.util.ArrayList;

/**
 * Size choices of a template; each value is the label shown, such as "1:1".
 */
public class BgOptionRatioAdapter extends BgOptionAdapter<SizeBgRowBinding> {
    public BgOptionRatioAdapter(ArrayList<String> values, ItemClickListener2 listener) {
        super(values, listener);
    }

    @Override
    public SizeBgRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return SizeBgRowBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bind(SizeBgRowBinding binding, String value) {
        // The value is shown as given; nothing here parses the ratio.
        binding.txtSize.setText(value);
    }
}
