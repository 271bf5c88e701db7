/*
 * Loads each row's image through ImageLoader, with its progress bar, from a prefix followed by the
 * option's path.
 */
package com.jallezo.brandpost.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jallezo.brandpost.binding.BgImageRowBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener2;

import java.util.ArrayList;

/**
 * Background images of a template; each value is an image path under the media base.
 */
public class BgOptionImageAdapter extends BgOptionAdapter<BgImageRowBinding> {
    public BgOptionImageAdapter(ArrayList<String> values, ItemClickListener2 listener) {
        super(values, listener);
    }

    @Override
    public BgImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return BgImageRowBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bind(BgImageRowBinding binding, String value) {
        // The URL is the string AppHelper.getEncryptedDeviceKey returns with the value appended
        // unchanged, e.g. value "bg/1.jpg" goes on as is.
        ImageLoader.loadImage(binding.imgAds, binding.progressBar, AppHelper.getEncryptedDeviceKey(binding.imgAds.getContext()) + value);
    }
}
