/*
 * A searchable list of sticker categories parsed from JSON stored under the "festival_sticker"
 * preference. allStickers keeps the full parsed list, and stickers is the copy the adapter shows.
 * Typing is debounced by 200 ms before filterStickers rebuilds stickers by name. Choosing a row
 * maps its position back into the full list and asks a hosting StickerActivity to open the
 * matching tab.
 */
package com.jallezo.brandpost.fragments;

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
import com.jallezo.brandpost.poster.activity.StickerActivity;
import com.jallezo.brandpost.model.Category;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.adapter.SearchCategoryAdapter;
import com.jallezo.brandpost.binding.FragmentBgSearchBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StickerListFragment extends Fragment implements ItemClickListener2 {

    public FragmentBgSearchBinding binding;
    public SearchCategoryAdapter adapter;
    public List<Category> stickers = new ArrayList<>();
    public List<Category> allStickers = new ArrayList<>();
    public int type = 0;
    /**
     * The latest search text, lowercased. The debounced task reads it when it runs.
     */
    public String query = "";
    // pending debounced filter task
    public final Runnable[] pendingFilter = new Runnable[1];

    private void onClearClick(View view) {
        binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
        // Setting the text also fires the watcher, which schedules one more filter with "" 200 ms
        // later. That leaves the same full list.
        binding.searchView.setText("");
        filterStickers("");
    }

    @Override
    public void onIndexSelected(int pos) {
        if (this.getActivity() != null)
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
                Category categories = stickers.get(pos);
                if (allStickers.contains(categories)) {
                    pos = allStickers.indexOf(categories);
                }
                if (this.getActivity() instanceof StickerActivity) {
                    ((StickerActivity) getActivity()).selectTab(pos + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }


    public void setupView() {
        try {
            if (this.getActivity() != null) {
                if (getArguments() != null) {
                    // Read from the "type" argument, defaulting to 0. Nothing else in this class
                    // uses it.
                    this.type = getArguments().getInt("type", 0);
                }
                this.binding.rvSearch.setLayoutManager(new LinearLayoutManager(this.getActivity()));
                this.binding.rvSearch.setItemAnimator(null);
                this.binding.rvSearch.setItemViewCacheSize(10);
                binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
                binding.imgClose.setOnClickListener(view -> onClearClick(view));
                binding.searchView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Lowercased with Locale.US, to match the lowercasing of names in
                        // filterStickers.
                        query = s.toString().toLowerCase(Locale.US);
                        // Cancels the filter that is still waiting, so typing within 200 ms of the
                        // last key runs only one filter. For example, typing "r" then "o" quickly
                        // filters once, with "ro".
                        if (pendingFilter[0] != null)
                            binding.searchView.removeCallbacks(pendingFilter[0]);

                        // The lambda reads the query field when it runs, not when it is posted.
                        pendingFilter[0] = () -> filterStickers(query);
                        binding.searchView.postDelayed(pendingFilter[0], 200);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                List<Category> category = new Gson().fromJson(AppHelper.getMainStringPref(getActivity(), "festival_sticker"), new TypeToken<List<Category>>() {
                }.getType());
                // allStickers keeps the parsed list itself. stickers is a separate copy, so later
                // replacements of stickers never change it.
                allStickers = category;
                stickers = new ArrayList<>(category);
                adapter = new SearchCategoryAdapter(stickers, this);
                this.binding.rvSearch.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filterStickers(String str) {
        try {

            // Fewer than 2 characters shows every category. This includes "" from the clear
            // button.
            if (str.length() < 2) {
                stickers = new ArrayList<>(allStickers);
                binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
            } else {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
                stickers = new ArrayList<>();
                for (int j = 0; j < allStickers.size(); j++) {

                    // A substring match on the lowercased name. str is expected to be lowercase
                    // already, as query is. For example, "wal" matches "Diwali".
                    if (allStickers.get(j).getName().toLowerCase(Locale.US).contains(str)) {
                        stickers.add(allStickers.get(j));
                    }
                }
            }
            // The adapter gets a new list on every call, never one that filtering changes later.
            // If setupView failed before creating the adapter, this throws and the catch only
            // prints.
            adapter.updateItems(stickers);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.binding = FragmentBgSearchBinding.inflate(inflater);
        setupView();
        return this.binding.getRoot();
    }
}
