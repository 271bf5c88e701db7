/*
 * Shows one category type's background categories in a three-column grid, fetched through
 * ApiClient.postRequest with this activity as the callback. search() starts over: it reads the
 * search box, clears nextPage and finished, and posts for a first page. Scrolling near the end
 * posts for the following page and carries the server's f_next_page token. onResponse uses the
 * state both paths share (items, adapter, nextPage, finished and loading): a following-page reply
 * appends to the shown list, while any other reply replaces the list and builds a new adapter.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.binding.ActivityCategoryDataBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.model.BackgroundCategory;
import com.jallezo.brandpost.setting.FeedbackActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * All background categories of one category type (extra "category_type": 0 general, 1 upcoming,
 * 2 business, 3 quotes, 4 gods, 5 politics) in a paged grid, with a keyword search. Request code 1
 * is a first page, 10000 a following one.
 */
public class CategoryDataActivity extends AppCompatActivity implements ApiCallback {
    public ActivityCategoryDataBinding binding;
    public AdView adView;
    /**
     * The list the adapter shows. Page replies append to this object; first-page replies swap in a
     * new list object.
     */
    public ArrayList<BackgroundCategory> items = new ArrayList<>();
    public CategoryAdapter adapter;
    /**
     * finished holds the server's is_finished value; more pages are requested only while it is 0.
     */
    public int categoryType, finished;
    /**
     * nextPage is the f_next_page token for the next request, and "" means start from the first
     * page. searchText is the trimmed keyword of the last search.
     */
    public String nextPage = "", searchText = "";
    /**
     * Set before a page request and cleared first thing in onResponse, so the scroll listener does
     * not post a second page request while one is pending.
     */
    public boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCategoryDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Kept only so onDestroy can destroy the banner.
        adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        categoryType = getIntent().getIntExtra("category_type", 0);
        binding.txtTitle.setText(getIntent().getStringExtra("title"));
        binding.imgBack.setOnClickListener(view -> finish());
        binding.btnSuggestion.setOnClickListener(view -> startActivity(new Intent(this, FeedbackActivity.class)));
        // Clearing the box before search() makes the request go out with no keyword, which brings
        // back the unfiltered list.
        binding.imgClose.setOnClickListener(view -> {
            binding.searchView.setText("");
            search();
        });
        binding.searchView.setOnEditorActionListener((view, actionId, event) -> {
            // Returning false for other editor actions leaves them to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        binding.rvCategory.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvCategory.addOnScrollListener(new EndlessScrollListener(2) {
            @Override
            public void onLoadMore() {
                // adapter stays null until a first page has been answered, so no page request goes
                // out before the first load.
                if (!loading && finished == 0 && adapter != null) {
                    loading = true;
                    // Request code 10000 is what makes onResponse append instead of replace.
                    load("MaLnqfV/qOPJES+trXKsLsHAcZ1czJQVyhfGZv9IBH1RPiXbLR4F1ygttiqJ1mUq", 10000);
                }
            }
        });
        search();
    }

    public void search() {
        searchText = binding.searchView.getText().toString().trim();
        // Resetting both fields means the request carries no f_next_page, and paging can start
        // again even after a list that had finished.
        nextPage = "";
        finished = 0;
        load("MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", 1);
    }

    public void load(String endpoint, int code) {
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("is_pagination", "1");
        params.put("category_type", "" + categoryType);
        // Empty values are left out, so a first request has no f_next_page and a blank search
        // sends no search_keyword.
        if (!nextPage.equals("")) params.put("f_next_page", nextPage);
        if (!searchText.equals("")) params.put("search_keyword", searchText);
        ApiClient.postRequest(this, this, endpoint, params, code);
    }

    @Override
    public void onResponse(JSONObject obj, int code) {
        loading = false;
        binding.progressBar.setVisibility(View.GONE);
        try {
            // getString throws when bg_category is missing, and that lands in the catch below.
            ArrayList<BackgroundCategory> page = new Gson().fromJson(obj.getString("bg_category"), new TypeToken<ArrayList<BackgroundCategory>>() {
            }.getType());
            // A reply without f_next_page leaves "", so the next page request would go out with no
            // token.
            nextPage = obj.optString("f_next_page", "");
            finished = obj.getInt("is_finished");
            // Example: 30 items are shown and a page of 30 arrives. start is 30, the list grows to
            // 60, and the adapter is told about the rows from index 30. A code-10000 reply that
            // comes before any adapter exists falls through and replaces the list.
            if (code == 10000 && adapter != null) {
                int start = items.size();
                items.addAll(page);
                adapter.addItems(start, items);
                return;
            }
            items = page;
        } catch (Exception e) {
            // A failed page keeps what is already shown; a failed first load shows an empty grid
            // with the no-category view.
            if (code == 10000) return;
            items = new ArrayList<>();
        }
        // Each first-page result gets a new adapter, because items is now a different list object.
        adapter = new CategoryAdapter(items, AppHelper.getEncryptedDeviceKey(this));
        binding.rvCategory.setAdapter(adapter);
        binding.lnrNocate.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
