/*
 * Shows the font upload tab inside FontsActivity, and its add button hands control to the
 * activity's storage permission check. The host activity is cast without a check, so the fragment
 * only works when FontsActivity hosts it.
 */
package com.jallezo.brandpost.fontpicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallezo.brandpost.binding.FragmentFontsUploadBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.fonts.FontsActivity;

public class FontInfoFragment extends Fragment {
    public FragmentFontsUploadBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = FragmentFontsUploadBinding.inflate(inflater, container, false);
        FontsActivity fontsActivity = (FontsActivity) getActivity();

        binding.imgLock.setVisibility(View.GONE);
        if (AppHelper.isPurchased(fontsActivity))
            binding.imgLock.setVisibility(View.GONE);



        // The activity is captured when the view is created, so each click calls
        // checkStoragePermission on that same instance.
        binding.btnAddFont.setOnClickListener(v -> {
            goBack(fontsActivity, v);
        });

        return binding.getRoot();
    }

    /**
     * Static, so it reads no fragment state and only forwards to the given activity.
     */
    public static void goBack(FontsActivity fontsActivity1, View view) {
        fontsActivity1.checkStoragePermission();
    }



}
