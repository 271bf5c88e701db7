/*
 * A fragment that lists background categories from the server in a three-column grid, with a
 * horizontal tag row to filter by category and a keyword search. onCreateView shows the list
 * cached under "search_data" when one exists, and otherwise asks for the first page. Replies come
 * back through onResponse. There the apiType and whether an adapter exists decide whether a page
 * replaces items or is appended to it. The request methods and the scroll listener share the
 * cursor, the finished flag and the static loading flag.
 */
package com.jallezo.brandpost.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BackgroundCategory;
import com.jallezo.brandpost.model.TagItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.adapter.CategoryAdapter;
import com.jallezo.brandpost.adapter.TagAdapter;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.binding.SearchFragmentBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AppState extends Fragment implements ApiCallback {

    /**
     * Static, so it is shared by every instance. It is set when a request starts and cleared once
     * a reply has been parsed, and the endless scroll listener checks it so only one page request
     * is in flight.
     */
    public static boolean loading = false;
    public Activity activity;
    public SearchFragmentBinding binding;
    public ArrayList<BackgroundCategory> items = new ArrayList<>();
    public ArrayList<TagItem> categories = new ArrayList<>();
    public CategoryAdapter adapter;
    /**
     * The paging cursor from the last reply's f_next_page. An empty value makes loadMore leave the
     * cursor out.
     */
    public String nextPage;
    public Type listType;
    public String searchText = "";
    /**
     * -1 means no category filter. Any other value is sent as category_type on each request.
     */
    public int categoryType = -1;
    /**
     * Copied from is_finished. Only 0 lets the scroll listener ask for more pages.
     */
    public int isFinished;

    private void onClearClick(View view) {
        binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
        this.binding.searchView.setText("");
        showResults();
    }

    private void onFeedbackClick(View view) {
        startActivity(new Intent(this.activity, FeedbackActivity.class));
    }

    private void onCategorySelected(int position) {
        // The tag's count value is the category id sent to the server. The cursor, the finished
        // flag and the adapter are reset so that the reply replaces the grid.
        this.categoryType = categories.get(position).getCount();
        this.nextPage = "";
        isFinished = 0;
        this.adapter = null;
        this.binding.rvCategory.setVisibility(View.GONE);
        this.binding.rvCategory.getRecycledViewPool().clear();
        loadData();
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // Other editor actions return false, so they keep their default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }

        nextPage = "";
        searchText = binding.searchView.getText().toString();

        // Empty text shows an error and sends no request. Because nextPage is already cleared, a
        // later page load starts from the beginning.
        if (!searchText.equalsIgnoreCase("")) {
            search();
        } else {
            binding.searchView.setError("Please enter searching text");
        }

        return true;
    }

    private void onRetryClick(View view) {
        // Clearing the adapter makes the retried reply replace the list instead of being appended.
        this.nextPage = "";
        this.adapter = null;
        loadData();
    }

    public void setListeners() {
        binding.error.btnRefresh.setOnClickListener(view -> onRetryClick(view));
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription,
                binding.error.btnExit, binding.error.imgWhatsapp);
    }

    public void scrollToTop() {
        binding.rvCategory.scrollToPosition(0);
    }

    @Override
    public void onResponse(JSONObject resp, int apiType) {
        try {

            // When the key is missing, the previous cursor is kept.
            if (resp.has("f_next_page")) {
                nextPage = resp.getString("f_next_page");
            }

            // A missing is_finished or bg_category throws, and the catch below shows the error
            // panel.
            isFinished = resp.getInt("is_finished");
            String jsonArray = resp.getString("bg_category");
            loading = false;

            // apiType 100000 is a keyword search and always replaces the list.
            if (apiType == 100000) {
                items = new Gson().fromJson(jsonArray, listType);
            } else {
                // An existing adapter means this is a next page. For example, with 30 items shown
                // and 30 more arriving, pos is 30, items grows to 60, and addItems is told the new
                // rows start at 30.
                if (adapter != null) {
                    int pos = items.size();
                    items.addAll(new Gson().fromJson(jsonArray, listType));
                    adapter.addItems(pos, items);
                    binding.progress.setVisibility(View.GONE);
                    // The early return skips showResults, so no new adapter or scroll listener is
                    // made for an appended page.
                    return;
                } else {
                    items = new Gson().fromJson(jsonArray, listType);
                }
            }


            showResults();

        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SearchFragmentBinding.inflate(inflater);
        this.activity = getActivity();
        setupViews();
        binding.progress.setVisibility(View.VISIBLE);
        setListeners();
        // onResponse and the cache branch below parse with this type, so it must be set before any
        // request is sent.
        this.listType = new TypeToken<ArrayList<BackgroundCategory>>() {
        }.getType();
        String data = AppHelper.getMainStringPref(activity, "search_data");
        // Counts how many times this view has been created. The stored count is not read anywhere
        // else in this class.
        int page = AppHelper.getIntPref(activity, "search_page", 0);
        page++;
        AppHelper.saveIntPref(activity, "search_page", page);
        // An empty cache means a fresh fetch. Otherwise the stored list is shown and no request is
        // sent.
        if (data.equalsIgnoreCase(""))
            loadData();
        else {
            items = new Gson().fromJson(data, listType);
            showResults();
        }
        return this.binding.getRoot();
    }

    public void setupViews() {
        binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
        // Orientation 0 is horizontal, so the tags scroll sideways.
        this.binding.rvTag.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        this.binding.rvCategory.setLayoutManager(new GridLayoutManager(this.activity, 3));
        this.binding.imgClose.setOnClickListener(view -> onClearClick(view));
        this.binding.btnSuggestion.setOnClickListener(view -> onFeedbackClick(view));
        // The tag list comes from a bundled asset, not from the server.
        String data = AppHelper.readAssetText("category_type.json", activity);
        Type type = new TypeToken<ArrayList<TagItem>>() {
        }.getType();
        this.categories = new Gson().fromJson(data, type);
        TagAdapter tagAdapter = new TagAdapter(this.categories, position -> onCategorySelected(position));
        this.binding.rvTag.setAdapter(tagAdapter);
        this.binding.searchView.setOnEditorActionListener((view1, actionId, event) -> onSearchAction(view1, actionId, event));
    }

    public void loadData() {
        try {
            loading = true;
            // Clearing the search text means that later page requests from loadMore carry no
            // keyword.
            this.binding.searchView.setText("");
            this.searchText = "";
            this.binding.error.container.setVisibility(View.GONE);
            this.binding.progress.setVisibility(View.VISIBLE);
            HashMap hashMap = new HashMap();
            hashMap.put("is_pagination", "1");
            if (this.categoryType != -1) {
                hashMap.put("category_type", "" + this.categoryType);
            }
            // apiType 1 goes to the non-search path in onResponse. That path appends only when an
            // adapter already exists, which is why callers that want a fresh list null it first.
            ApiClient.postRequest(this.activity, this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", hashMap, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next-page request that carries the cursor, category and keyword when present. apiType 10000
     * routes the response to the append path in onResponse, or to the replace path without a cursor.
     */
    public void loadMore() {
        HashMap hashMap = new HashMap();
        hashMap.put("is_pagination", "1");
        if (this.nextPage != null && !this.nextPage.equalsIgnoreCase("")) {
            hashMap.put("f_next_page", this.nextPage);
        } else {
            // No cursor is known (the list came from the cache), so the reply is the first page
            // again: it replaces the list instead of being appended.
            this.adapter = null;
        }
        if (categoryType != -1) {
            hashMap.put("category_type", "" + categoryType);
        }
        // The keyword is sent again, so paging continues the search results instead of the plain
        // listing.
        if (this.searchText != null && !this.searchText.equalsIgnoreCase("")) {
            hashMap.put("search_keyword", this.searchText.trim());
        }

        ApiClient.postRequest(this.activity, this, "MaLnqfV/qOPJES+trXKsLsHAcZ1czJQVyhfGZv9IBH1RPiXbLR4F1ygttiqJ1mUq", hashMap, 10000);
    }

    public void search() {
        // onSearchAction has already checked that searchText is not empty, so the keyword is
        // always sent here.
        hideKeyboard();
        binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
        this.binding.rvCategory.setVisibility(View.GONE);
        this.binding.progress.setVisibility(View.VISIBLE);
        HashMap hashMap = new HashMap();
        if (this.categoryType != -1) {
            hashMap.put("category_type", "" + this.categoryType);
        }
        hashMap.put("is_pagination", "1");
        hashMap.put("search_keyword", searchText.trim());
        ApiClient.postRequest(this.activity, this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", hashMap, 100000);
    }

    public void hideKeyboard() {
        // Any failure, such as the activity being detached, is only printed.
        try {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.binding.searchView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showResults() {
        // A null or empty list goes to the no-match branch.
        if (this.items != null && this.items.size() > 0) {
            this.binding.lnrNocate.setVisibility(View.GONE);
            this.binding.rvCategory.setVisibility(View.VISIBLE);
            this.binding.rvTag.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, so the grid is redrawn from the full items
            // list.
            this.adapter = new CategoryAdapter(this.items, AppHelper.getEncryptedDeviceKey(activity));

            this.binding.rvCategory.setAdapter(adapter);
            binding.progress.setVisibility(View.GONE);

            // The listener is built with 2. Its onLoadMore asks for the next page only when no
            // request is in flight and the server has not reported is_finished.
            binding.rvCategory.addOnScrollListener(new EndlessScrollListener(2) {
                @Override
                public void onLoadMore() {
                    if (!loading && isFinished == 0) {
                        binding.progress.setVisibility(View.VISIBLE);
                        loading = true;
                        loadMore();
                    }

                }
            });
        } else {
            binding.progress.setVisibility(View.GONE);
            this.binding.lnrNocate.setVisibility(View.VISIBLE);
            this.binding.rvCategory.setVisibility(View.GONE);
            String code = "<html>\n" + "<body><h6>\n" + " <font size=\"2\"\n" + "\n" + "color=\"#9e9e9e\">\n" + "Did not match any category for </font>\n" + " <font size=\"3\"\n" + "color=\"#000000\">\n" + "<b>'xxxx' </b>\n" + "</font>\n" + "<font size=\"8\"\n" + "\n" + "color=\"#9e9e9e\">\n" + "</font>\n" + "</h6></body>\n" + "</html>";
            // the search text is escaped so it is shown literally inside the HTML
            String actualString = code.replace("xxxx", TextUtils.htmlEncode(binding.searchView.getText().toString()));
            binding.txtCategory.setText(Html.fromHtml(actualString, Html.FROM_HTML_MODE_LEGACY));

        }
    }

}
