/*
 * Lists only the poster categories whose sequence is 4, in a three-column grid with a live search
 * box and a leading design-your-own tile. setupView seeds the lists with a null tile and, after
 * 100 ms on a short-lived HandlerThread, runs loadCategories. loadCategories parses the
 * custom_poster_category preference, keeps the matching categories and their lowercased search
 * text, then posts showCategoryList to the UI thread. Each tap first stores is_type 2, then either
 * starts the design-your-own editor or shows an interstitial ad before opening
 * SelectPosterActivity for the chosen category.
 */
package com.jallezo.brandpost.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.adapter.SearchAdapter;
import com.jallezo.brandpost.binding.FragmentCustomBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.PosterTemplate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PosterCategoryFragment extends Fragment {

    public FragmentCustomBinding binding;

    public SearchAdapter categoryAdapter;

    /**
     * Index-aligned with categoryNames; slot 0 holds the null design-your-own tile.
     */
    public ArrayList<PosterTemplate> categories = new ArrayList<>();
    public ArrayList<PosterTemplate> filteredCategories = new ArrayList<>();
    /**
     * Holds lowercased search_text values rather than display names, so the filter matches on
     * search text.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();

    /**
     * Set in onAttach and cleared in onDetach and onDestroy; it is checked before background or UI
     * work uses it.
     */
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires an Activity host.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCustomBinding.inflate(inflater);

        setupView();

        return binding.getRoot();
    }

    public void setupView() {
        try {
            if (activity != null) {
                binding.searchView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        filterCategories(charSequence.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                binding.imgClose.setOnClickListener(this::onClearClick);

                ScreenTracker.logScreen(activity, "Custom Post Fragment");

                // The layout manager is set here, so the grid gets one only when activity was
                // non-null.
                binding.rvGeneralCate.setLayoutManager(new GridLayoutManager(activity, 3));

                // the null entry stands for the "design your own" tile
                categories.clear();
                filteredCategories.clear();
                categoryNames.clear();
                categories.add(null);
                categoryNames.add("design your own");

                // A new thread is started for each setupView call, and it quits safely after the
                // delayed load runs.
                HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                handlerThread.start();

                Handler handler = new Handler(handlerThread.getLooper());
                handler.postDelayed(() -> {
                    loadCategories();
                    handlerThread.quitSafely();
                }, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClearClick(View view) {
        binding.searchView.setText("");
        filterCategories("");
        hideKeyboard();
    }

    private void loadCategories() {
        // If the fragment detached meanwhile, activity is null and the list is not loaded or shown.
        Activity currentActivity = activity;
        if (currentActivity == null) return;
        String catRes = AppHelper.getMainStringPref(currentActivity, "custom_poster_category");

        Gson parser = new Gson();

        try {
            JSONArray jsonArray = new JSONArray(catRes);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                PosterTemplate category = parser.fromJson(jsonObject.toString(), PosterTemplate.class);
                // Only sequence 4 categories are kept, and the others are parsed and dropped; for
                // example, sequences 1, 4, 4 add two entries after the null tile.
                if (category.getSequence()==4)
                {
                    categories.add(category);
                    // Added in the same step as its category so that both lists keep the same
                    // index.
                    categoryNames.add(category.getSearch_text().toLowerCase().trim());

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even after a parse failure, so the grid shows the design-your-own tile plus
        // whatever was kept before the failure.
        filteredCategories.addAll(categories);

        // The adapter must be set on the UI thread, which is why the work moves back from the
        // HandlerThread here.
        currentActivity.runOnUiThread(this::showCategoryList);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AppHelper.getMainIntPref(activity, "is_type", 1);

    }


    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCategoryList() {
        try {
            if (activity != null) {
                binding.progressBar.setVisibility(View.GONE);

                categoryAdapter = new SearchAdapter(filteredCategories, AppHelper.getEncryptedDeviceKey(activity));
                binding.rvGeneralCate.setAdapter(categoryAdapter);

                // The touch listener outlives later adapter swaps in filterCategories and resolves
                // each tap against filteredCategories, so positions follow the current filter.
                binding.rvGeneralCate.addOnItemTouchListener(new ItemClickListener(activity, (view, pos) -> onCategoryClick(view, pos)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCategoryClick(View view, int pos) {
        // Stored before the null check, so the design-your-own tile also runs with is_type 2.
        AppHelper.saveMainIntPref(activity, "is_type", 2);

        hideKeyboard();

        // A null entry is the design-your-own tile; it bypasses the ad and acts only when the host
        // is a SelectCustomPostActivity.
        if (filteredCategories.get(pos) == null) {
            if (activity instanceof SelectCustomPostActivity) {
                ((SelectCustomPostActivity) activity).startDesignYourOwn();
            }
        } else {
            // The category opens from the ad helper's callback, not directly.
            AdHelper.loadInterstitialAd(activity, () -> openCategory(pos));
        }
    }

    private void openCategory(int pos) {
        // Maps the filtered entry back to its index in categories before its title, id and frame
        // flag are read.
        if (categories.contains(filteredCategories.get(pos))) {
            int categoryPos = categories.indexOf(filteredCategories.get(pos));
            Intent intent = new Intent(activity, SelectPosterActivity.class);
            intent.putExtra("title", categories.get(categoryPos).getSearch_text());
            intent.putExtra("categoryId", categories.get(categoryPos).getId());
            intent.putExtra("type", 1000);
            intent.putExtra("is_frame_show", categories.get(categoryPos).getIs_frame_show());

            startActivity(intent);
        }
    }

    public void filterCategories(String text) {
        try {
            filteredCategories.clear();

            // Empty text restores every kept category and the search icon; any other text swaps in
            // the close icon and filters.
            if (text.equalsIgnoreCase("")) {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
                filteredCategories.addAll(categories);
            } else {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);

                for (int i = 0; i < categoryNames.size(); i++) {
                    // A case-insensitive substring test on trimmed input; for example, the query
                    // "Shop " becomes "shop" and matches the search text "coffee shop".
                    if (categoryNames.get(i).contains(text.trim().toLowerCase()))
                        filteredCategories.add(categories.get(i));
                }
            }

            // A new adapter is built for every call rather than updating the existing one.
            this.categoryAdapter = new SearchAdapter(filteredCategories, AppHelper.getEncryptedDeviceKey(activity));
            binding.rvGeneralCate.setAdapter(categoryAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
