/*
 * Lists custom poster categories in a three-column staggered grid with a live text filter and a
 * leading design-your-own tile. setupView seeds the lists with a null tile, then schedules
 * loadCategories on a short-lived background HandlerThread after 100 ms. loadCategories parses the
 * custom_poster_category preference into PosterTemplate objects and posts showCategoryList back to
 * the UI thread. Filtering rebuilds filteredCategories from lists that share indexes. Each tap is
 * resolved against the filtered list and leads either to the design-your-own path or to an
 * interstitial ad followed by SelectPosterActivity.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.adapter.BannerAdapter;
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

public class CustomPostFragment extends Fragment {

    public FragmentCustomBinding binding;

    public BannerAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach and onDestroy; the background load and the UI
     * callbacks check it for null to tell whether the fragment is still attached.
     */
    public Activity activity;

    /**
     * Index-aligned with categoryNames, so entry i of one belongs to entry i of the other, and
     * filterCategories relies on this.
     */
    public ArrayList<PosterTemplate> categories = new ArrayList<>();
    /**
     * The list the adapter shows; click positions index into this list, not into categories.
     */
    public ArrayList<PosterTemplate> filteredCategories = new ArrayList<>();
    public ArrayList<String> categoryNames = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCustomBinding.inflate(inflater);

        binding.rvGeneralCate.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        setupView();

        return binding.getRoot();
    }

    public void setupView() {
        try {
            if (activity != null) {
                // Each keystroke refilters at once on the UI thread.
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

                // the null entry stands for the "design your own" tile
                categories.clear();
                categoryNames.clear();
                filteredCategories.clear();
                categories.add(null);
                categoryNames.add("design your own");

                // A new thread is started for each setupView call, and quitSafely after the load
                // lets it end once the posted task has run.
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
        // If the fragment detached meanwhile, activity is null and nothing is loaded or shown.
        Activity current = activity;
        if (current == null) return;
        String catRes = AppHelper.getMainStringPref(current, "custom_poster_category");

        Gson parser = new Gson();

        try {
            JSONArray jsonArray = new JSONArray(catRes);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                PosterTemplate category = parser.fromJson(jsonObject.toString(), PosterTemplate.class);
                // The category and its name are appended in the same pass so that index i stays
                // shared between the two lists.
                categories.add(category);

                // Names are stored lowercased and trimmed, which matches the lowercased query in
                // filterCategories.
                categoryNames.add(category.getName().toLowerCase().trim());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This also runs after a parse failure, so the grid then shows the design-your-own tile
        // plus whatever was parsed before the failure.
        filteredCategories.addAll(categories);

        // Adapter and view changes must run on the UI thread, which is why the work moves back
        // from the HandlerThread.
        current.runOnUiThread(this::showCategoryList);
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

                adapter = new BannerAdapter(filteredCategories, AppHelper.getEncryptedDeviceKey(activity));
                binding.rvGeneralCate.setAdapter(adapter);

                // The touch listener stays attached when filterCategories later swaps the adapter,
                // and it resolves taps through filteredCategories, so positions follow the current
                // filter.
                binding.rvGeneralCate.addOnItemTouchListener(new ItemClickListener(activity, (view, pos) -> onCategoryClick(view, pos)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCategoryClick(View view, int pos) {
        hideKeyboard();

        // A null entry is the design-your-own tile; it skips the ad and starts the editor only
        // when the host is a SelectCustomPostActivity.
        if (filteredCategories.get(pos) == null) {
            AppHelper.saveMainIntPref(activity, "is_type", 1);

            if (activity instanceof SelectCustomPostActivity) {
                ((SelectCustomPostActivity) activity).startDesignYourOwn();
            }
        } else {
            // openCategory runs from the ad helper's callback, so the poster screen opens only
            // when that helper invokes it.
            AdHelper.loadInterstitialAd(activity, () -> openCategory(pos));
        }
    }

    private void openCategory(int pos) {
        // Maps the tapped filtered entry back to its position in the full list before its fields
        // are read.
        if (categories.contains(filteredCategories.get(pos))) {
            int categoryPos = categories.indexOf(filteredCategories.get(pos));

            // is_type starts at 1 and becomes 2 only for a category whose sequence is 4.
            AppHelper.saveMainIntPref(activity, "is_type", 1);

            if (categories.get(categoryPos).getSequence() == 4)
                AppHelper.saveMainIntPref(activity, "is_type", 2);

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

            // Empty text restores the full list and the search icon; any other text swaps in the
            // close icon and filters.
            if (text.equalsIgnoreCase("")) {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
                filteredCategories.addAll(categories);
            } else {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);

                for (int i = 0; i < categoryNames.size(); i++) {
                    // A substring test on the shared index: the query " Fest" becomes "fest" and
                    // keeps a category stored as "diwali festival", and "design" keeps the null
                    // tile, whose name is "design your own".
                    if (categoryNames.get(i).contains(text.trim().toLowerCase()))
                        filteredCategories.add(categories.get(i));
                }
            }

            // A new adapter is built for every call instead of updating the old one in place.
            this.adapter = new BannerAdapter(filteredCategories, AppHelper.getEncryptedDeviceKey(activity));
            binding.rvGeneralCate.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
