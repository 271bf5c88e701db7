/*
 * Shows a searchable list of poster categories and, when one is tapped, switches the hosting
 * NewTabCategoryPosterActivity to that category's tab. onCreateView inflates the binding and then
 * calls loadCategories. loadCategories reads a JSON category list from a stored preference chosen
 * by AppHelper.templateType, wires the search box and clear button, and shows the full list
 * through filter(""). filter rebuilds filteredList from allItems and installs a new adapter on
 * each call. onIndexSelected maps a tapped row in filteredList back to its index in allItems.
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
import com.jallezo.brandpost.adapters.SearchCategoryAdapter;
import com.jallezo.brandpost.binding.FragmentBgSearchBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.PosterTemplate;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CategoryListFragment extends Fragment implements ItemClickListener2 {
    /**
     * Rows now on screen; filter always rebuilds it from allItems, so it holds the same objects
     * and never more of them than allItems.
     */
    public List<PosterTemplate> filteredList = new ArrayList<>();
    public Activity activity;
    public SearchCategoryAdapter adapter;
    public List<PosterTemplate> allItems = new ArrayList<>();
    public PosterTemplate currentItem;
    public FragmentBgSearchBinding binding;

    /**
     * Preference key prefix; it stays "poster" unless templateType is 6, 9 or 8, and the key read
     * is this prefix plus "_category".
     */
    public String prefix="poster";

    /**
     * Handler for the clear button; setText("") also fires the text watcher, so filter("") runs
     * there as well as on the next line.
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


                if (activity instanceof NewTabCategoryPosterActivity posterActivity) {
                    // Tab indexes sit one above category indexes, so category 7 selects tab 8;
                    // with any other host activity nothing happens.
                    posterActivity.selectTab(position + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void loadCategories() {
        try {
            // Kept in a field because clearSearch and onIndexSelected need it for the input method
            // service; onIndexSelected does nothing while it is null.
            activity = getActivity();

            binding.rvSearch.setLayoutManager(new LinearLayoutManager(activity));
            if (AppHelper.templateType.equalsIgnoreCase("6")){
                prefix = "invitation";
            }else if (AppHelper.templateType.equalsIgnoreCase("9")){
                prefix = "job";
            } else if (AppHelper.templateType.equalsIgnoreCase("8")){
                prefix = "business";
            }
            // Example: templateType "9" reads key "job_category", and any type other than 6, 8 or
            // 9 reads "poster_category".
            String set = AppHelper.getMainStringPref(activity, prefix+"_category");
            if (AppHelper.templateType.equalsIgnoreCase("6")) {
                // For type 6 the string is parsed item by item so that entries named "Design Your
                // Own", ignoring case, can be dropped; a parse error jumps to the catch and leaves
                // the search box without listeners.
                JSONArray jSONArray = new JSONArray(set);
                allItems = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    currentItem = new Gson().fromJson(jSONArray.getJSONObject(i).toString(), PosterTemplate.class);
                    if (!currentItem.getName().equalsIgnoreCase("Design Your Own")) {
                        allItems.add(currentItem);
                    }

                }
            } else {
                // Every other type deserializes the whole array at once, with no filtering.
                allItems = new Gson().fromJson(set, new TypeToken<List<PosterTemplate>>() {
                }.getType());
            }


            binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
            binding.imgClose.setOnClickListener(this::clearSearch);
            binding.searchView.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // The query is lowercased with the default locale, and filter lowercases names
                    // the same way before comparing.
                    filter(charSequence.toString().toLowerCase());
                }
            });
            filter("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filter(String str) {
        try {
            filteredList.clear();
            // Queries shorter than two characters show everything: "a" lists all categories, while
            // "ab" keeps only names containing "ab".
            if (str.length() < 2) {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
                filteredList.addAll(allItems);
            } else {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getName().toLowerCase().contains(str)) {
                        filteredList.add(allItems.get(i));
                    }
                }
            }
            // A new adapter over the same filteredList is installed on every call.
            adapter = new SearchCategoryAdapter(filteredList, this);
            binding.rvSearch.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Must be inflated before loadCategories, which uses binding throughout.
        binding = FragmentBgSearchBinding.inflate(layoutInflater, viewGroup, false);
        binding.rvSearch.setItemAnimator(null);
        binding.rvSearch.setItemViewCacheSize(10);
        loadCategories();
        return binding.getRoot();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view, so the field is null from here until the next onCreateView.
        binding = null;
    }
}
