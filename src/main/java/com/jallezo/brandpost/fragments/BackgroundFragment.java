/*
 * Shows background categories from the cached app configuration in a three-column grid, keeping
 * only those whose bg_type is 1, sorted by name. onCreateView wires the feedback button and the
 * layout manager, then calls loadBackgrounds. loadBackgrounds parses the stored main_data JSON
 * with Gson, rebuilds both lists and passes the filtered one to showBackgrounds. Any parse or
 * lookup failure is caught and printed, and the grid is left as it was.
 */
package com.jallezo.brandpost.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.adapter.BackgroundAdapter;
import com.jallezo.brandpost.binding.SearchCategoryBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.AppConfigResponse;
import com.jallezo.brandpost.model.BackgroundCategory;
import com.jallezo.brandpost.setting.FeedbackActivity;

import java.util.ArrayList;
import java.util.Collections;

public class BackgroundFragment extends Fragment {

    public SearchCategoryBinding binding;
    public AppConfigResponse backgroundResponse;

    /**
     * Every category from the config, sorted by name and rebuilt on each load.
     */
    public ArrayList<BackgroundCategory> backgrounds = new ArrayList<>();

    /**
     * The categories in backgrounds whose bg_type is 1, in the same name order; this is the list
     * the grid shows.
     */
    public ArrayList<BackgroundCategory> typeOneBackgrounds = new ArrayList<>();

    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchCategoryBinding.inflate(inflater, container, false);

        activity = getActivity();

        ScreenTracker.logScreen(activity, "StickerFragment");

        binding.btnSuggestion.setOnClickListener(this::openFeedback);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.rvCategory.setLayoutManager(gridLayoutManager);

        loadBackgrounds();
        return binding.getRoot();
    }

    private void openFeedback(View view) {
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * A non-null list shows the grid with a fresh adapter and hides the empty-state layout, while
     * null swaps the two views.
     */
    public void showBackgrounds(ArrayList<BackgroundCategory> bgCategories) {
        if (bgCategories != null) {
            binding.lnrNoCate.setVisibility(View.GONE);
            binding.rvCategory.setVisibility(View.VISIBLE);

            binding.rvCategory.removeAllViews();
            BackgroundAdapter backgroundAdapter = new BackgroundAdapter(bgCategories, AppHelper.getEncryptedDeviceKey(activity));

            binding.rvCategory.setAdapter(backgroundAdapter);
        } else {
            binding.lnrNoCate.setVisibility(View.VISIBLE);
            binding.rvCategory.setVisibility(View.GONE);
        }
    }

    public void loadBackgrounds() {

        try {
            String mainStringPref = AppHelper.getMainStringPref(activity, "main_data");
            backgroundResponse = new Gson().fromJson(mainStringPref, AppConfigResponse.class);

            // Both lists are cleared first so that repeated calls do not stack duplicates.
            backgrounds.clear();
            backgrounds.addAll(backgroundResponse.getBgCategory());

            // The list is sorted before the filter, so the type-one list inherits alphabetical
            // order; for example, Flowers, Abstract and Sky become Abstract, Flowers, Sky.
            Collections.sort(backgrounds, (bgCategory, t1) -> compareByName(bgCategory, t1));

            typeOneBackgrounds.clear();
            for (BackgroundCategory bg : backgrounds) {
                if (bg.getBg_type() == 1)
                    typeOneBackgrounds.add(bg);
            }

            showBackgrounds(typeOneBackgrounds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses plain String.compareTo, so the order is case-sensitive and uppercase sorts before
     * lowercase; for example, Zebra comes before apple.
     */
    public static int compareByName(BackgroundCategory b1, BackgroundCategory b2) {
        return b1.getName().compareTo(b2.getName());
    }
}
