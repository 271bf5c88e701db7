/*
 * Fills each swatch row with a solid ColorDrawable parsed from its value.
 */
package com.jallezo.brandpost.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jallezo.brandpost.binding.ColorBgRowBinding;
import com.jallezo.brandpost.editor.ItemClickListener2;

import java.util.ArrayList;

/**
 * Colour swatches of a visiting-card template; each value is a colour string such as "#1e88e5".
 */
public class BgOptionColorAdapter extends BgOptionAdapter<ColorBgRowBinding> {
    public BgOptionColorAdapter(ArrayList<String> values, ItemClickListener2 listener) {
        super(values, listener);
    }

    @Override
    public ColorBgRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ColorBgRowBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bind(ColorBgRowBinding binding, String value) {
        // Color.parseColor accepts forms such as "#1e88e5" or "#ff1e88e5". It throws
        // IllegalArgumentException for other strings, for example "1e88e5" without the '#'.
        binding.itemImage.setImageDrawable(new ColorDrawable(Color.parseColor(value)));
    }
}
