/*
 * Shows a searchable list of background or sticker categories and, on a tap, asks the hosting
 * BackgroundActivity or StickerActivity to select that category's tab. loadCategories reads the
 * fragment arguments and builds a preference key from AppHelper.templateType and dataType. It then
 * parses the stored JSON into allItems and attaches one adapter over filteredList. Typing is
 * debounced by 200 ms before filter rebuilds filteredList and hands it to adapter.updateItems.
 * onIndexSelected maps a tapped filtered row back to its index in allItems before choosing the
 * tab.
 */
package com.jallezo.brandpost.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.SearchCategoryAdapter;
import com.jallezo.brandpost.binding.FragmentBgSearchBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.Category;
import com.jallezo.brandpost.poster.activity.BackgroundActivity;
import com.jallezo.brandpost.poster.activity.StickerActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategorySearchFragment extends Fragment implements ItemClickListener2 {
    public SearchCategoryAdapter adapter;
    public List<Category> filteredList = new ArrayList<>();
    public Activity activity;
    public int type = 0;
    public List<Category> allItems = new ArrayList<>();
    public FragmentBgSearchBinding binding;
    public String dataType;
    /**
     * Includes the trailing underscore; it stays "poster_" unless templateType is 6, 9 or 8.
     */
    public String prefix = "poster_";
    /**
     * The pending filter call posted on searchView; each keystroke replaces it.
     */
    public Runnable searchRunnable;

    /**
     * Clearing the text also triggers the debounced watcher, so besides the immediate filter("")
     * here, a second one runs 200 ms later.
     */
    private void clearSearch(View view1) {
        binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
        binding.searchView.setText("");
        filter("");
    }

    @Override
    public void onIndexSelected(int position) {
        if (activity != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
                // map the filtered position back to the full category list
                position = allItems.contains(filteredList.get(position)) ? allItems.indexOf(filteredList.get(position)) : position;
                // A BackgroundActivity's category tabs start two places in and a StickerActivity's
                // one place in, so category 4 selects tab 6 or tab 5 respectively.
                if (activity instanceof BackgroundActivity backgroundActivity) {
                    backgroundActivity.selectTab(position + 2);
                } else if (activity instanceof StickerActivity stickerActivity) {
                    stickerActivity.selectTab(position + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void loadCategories() {
        try {
            activity = getActivity();
            if (getArguments() != null) {
                // type defaults to 0 when the bundle has no "type" entry.
                type = getArguments().getInt("type", 0);
            }

            binding.rvSearch.setLayoutManager(new LinearLayoutManager(activity));
            binding.rvSearch.setItemAnimator(null);
            binding.rvSearch.setItemViewCacheSize(10);
            if (getArguments() != null) {
                // dataType falls back to "bg" only when an arguments bundle exists.
                dataType = getArguments().getString("dataType", "bg");
            }
            if (AppHelper.templateType.equalsIgnoreCase("6")){
                prefix = "invitation_";
            }else if (AppHelper.templateType.equalsIgnoreCase("9")){
                prefix = "job_";
            } else if (AppHelper.templateType.equalsIgnoreCase("8")){
                prefix = "visiting_";
            }
            // Example: templateType "6" with dataType "bg" reads "invitation_bg_category", and
            // templateType "8" reads keys starting with "visiting_".
            String set = AppHelper.getMainStringPref(activity, prefix+dataType + "_category");
            // Any parse failure lands in the catch before the listeners and the adapter are
            // attached.
            allItems = new Gson().fromJson(set, new TypeToken<List<Category>>() {
            }.getType());

            binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
            binding.imgClose.setOnClickListener(view12 -> clearSearch(view12));
            binding.searchView.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                    // debounce the search while the user is typing
                    binding.searchView.removeCallbacks(searchRunnable);
                    // Lowercased with Locale.US, as the names are in filter, so matching does not
                    // depend on the device locale.
                    String query = charSequence.toString().toLowerCase(Locale.US);
                    // The query is captured now, so the delayed call filters the text as it was at
                    // this keystroke.
                    searchRunnable = () -> runFilter(query);
                    binding.searchView.postDelayed(searchRunnable, 200);
                }

                private void runFilter(String query) {
                    filter(query);
                }
            });


            // Must exist before filter("") below, because filter only updates this adapter;
            // without it the first call throws and the exception is swallowed.
            adapter = new SearchCategoryAdapter(filteredList, this);
            binding.rvSearch.setAdapter(adapter);
            filter("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filter(String str) {
        try {
            filteredList.clear();
            // Same two-character threshold: shorter queries list every category.
            if (str.length() < 2) {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
                filteredList.addAll(allItems);
            } else {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getName().toLowerCase(Locale.US).contains(str)) {
                        filteredList.add(allItems.get(i));
                    }
                }
            }
            // The same adapter receives the rebuilt list on each call instead of being replaced.
            adapter.updateItems(filteredList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentBgSearchBinding.inflate(layoutInflater, viewGroup, false);
        binding.rvSearch.setItemAnimator(null);
        binding.rvSearch.setItemViewCacheSize(10);
        loadCategories();
        return binding.getRoot();
    }

    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
