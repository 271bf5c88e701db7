/*
 * Paid counterpart of the free fonts tab: the same grid, search and paging flow, but every request
 * sends is_premium 1 and the first page is cached under fontData_paid. Replies arrive in
 * onResponse, where the request code decides between caching, showing search results and appending
 * a page. showPaidFonts rebuilds the grid from jsonData. A tapped font goes to FontsActivity with
 * premium flag 1.
 */
package com.jallezo.brandpost.fontpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.FragmentFontsDownloadBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.fonts.FontsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PaidFontsFragment extends Fragment implements ApiCallback {

    public FontsActivity activity;
    public ArrayList<FontItem> fonts = new ArrayList<>();
    public FragmentFontsDownloadBinding binding;
    /**
     * jsonData starts as null here; onCreateView treats null and empty the same way.
     */
    public String jsonData, fontName = "";
    public FontListResponse response;
    public FontsAdapter adapter;
    private ItemClickListener fontClickListener;
    /**
     * Set before a next-page request and cleared when any reply arrives, so only one page load
     * runs at a time.
     */
    public boolean loadingMore;
    public int searchMode;
    public String pendingQuery;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = FragmentFontsDownloadBinding.inflate(inflater, container, false);
        activity = (FontsActivity) getActivity();

        binding.progress.setVisibility(View.GONE);

        // Failures while reading the cache or building the grid are printed, and the view is still
        // returned.
        try {
            jsonData = AppHelper.getMainStringPref(activity, "fontData_paid");

            // Without a cached page, the first page is fetched, and onResponse stores the reply.
            if (jsonData == null || jsonData.equalsIgnoreCase("")) {
                loadPaidFonts();
            } else {
                showPaidFonts();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }
    private void onSearchClick(View v) {
        try {
            // Clearing a search reloads the cached first page without a network call; if the cache
            // is missing or cannot be parsed, the thrown exception triggers a fresh fetch instead.
            binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
            binding.searchView.setText("");
            searchMode = 0;
            jsonData = AppHelper.getMainStringPref(activity, "fontData_paid");
            response = new Gson().fromJson(jsonData, FontListResponse.class);
            fonts.clear();
            fonts.addAll(response.getFonts());
            // Only the adapter is replaced; the layout manager and the touch and scroll listeners
            // from showPaidFonts keep working.
            adapter = new FontsAdapter(AppHelper.getEncryptedDeviceKey(activity), fonts);
            binding.rvFonts.setAdapter(adapter);
            fontName = "";
            binding.rvFonts.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
            hideKeyboard();
        } catch (Exception unused) {
            loadPaidFonts();
        }
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!binding.searchView.getText().toString().equalsIgnoreCase("") && EditorInfo.IME_ACTION_SEARCH == actionId) {
            // For example, "ab" runs a search, while "a" or "  a " only shows the length error;
            // the trimmed text becomes fontName.
            if (binding.searchView.getText().toString().trim().length() >= 2) {
                pendingQuery = "";
                fontName = binding.searchView.getText().toString().trim();
                // Unlike the free tab, the close icon is set later, by showPaidFonts once the
                // results arrive.
                searchPaidFonts();
                return true;
            }
            binding.searchView.setError("Please enter a search string at least 2 characters long");
            return true;
        }
        // Empty text or a non-search action ends up here and returns false, leaving the event
        // unhandled.
        binding.searchView.setError("Please enter a text to search");
        return false;
    }

    private void onPaidFontClicked(View v, int pos) {
        // pos is a grid position, valid for fonts because the adapter shows that same list.
        activity.onFontSelected(fonts.get(pos), 1);
    }
    public void loadPaidFonts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_premium", "1");
        map.put("is_pagination", "1");
        ApiClient.postRequest(activity, this, "7cyJV97Qh59gtigExk6FNR1qbBKykFGRG3vdgnLtFRw=", map, 100);
    }

    public void loadMorePaidFonts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_premium", "1");
        map.put("is_pagination", "1");
        // Uses the token of the most recently parsed page, so response must already be set.
        map.put("f_next_page", response.getNextPage());
        // Keeps paging within the search results while fontName is set.
        if (!fontName.equalsIgnoreCase("")) {
            map.put("font_name", fontName);
        }
        // Code 1011 routes the result to the append branch of onResponse.
        ApiClient.postRequest(activity, this, "UNL3eEr+CDkT1W4Gyy9rscTrvh0UugPnlelgfGwHVZo=", map, 1011);
    }

    // 100: first page, 101: search result, anything else: next page
    @Override
    public void onResponse(JSONObject jo, int urlType) {
        try {
            // Done before branching, so every reply, whatever its code, hides the loader and
            // releases the paging guard.
            binding.progressBar.setVisibility(View.GONE);
            loadingMore = false;
            if (urlType == 100) {
                // Only the unfiltered first page is written to the cache that onCreateView and
                // onSearchClick read.
                jsonData = jo.toString();
                AppHelper.saveStringPref(activity, "fontData_paid", jsonData);

                showPaidFonts();
            } else if (urlType == 101) {
                // Search results are shown but never cached.
                jsonData = jo.toString();
                showPaidFonts();
                searchMode = 1;
            } else {
                // Replacing response moves the next-page token and finish flag forward to this
                // page.
                response = new Gson().fromJson(jo.toString(), FontListResponse.class);
                int positionStart = fonts.size();
                fonts.addAll(response.getFonts());
                // Only the new rows are announced; for example, 30 shown plus 15 received reports
                // 15 rows starting at position 30.
                adapter.notifyItemRangeInserted(positionStart, fonts.size() - positionStart);
            }
        } catch (Exception e) {
            // A reply without a font list throws at addAll and is only printed.
            e.printStackTrace();
        }
    }


    public void searchPaidFonts() {
        try {
            hideKeyboard();
            // The grid stays hidden behind the bottom loader until the search reply rebuilds it.
            binding.rvFonts.setVisibility(View.GONE);
            binding.progress.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("is_premium", "1");
            map.put("font_name", fontName);
            map.put("is_pagination", "1");
            // Code 101 marks the reply as search results, so it is not cached as the first page.
            ApiClient.postRequest(activity, this, "7cyJV97Qh59gtigExk6FNR1qbBKykFGRG3vdgnLtFRw=", map, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard() {
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the grid from jsonData; each call replaces the touch and scroll listeners added by an
     * earlier call, as in the free tab.
     */
    public void showPaidFonts() {
        // jsonData must parse to a page that has a font list, or the addAll below throws.
        response = new Gson().fromJson(jsonData, FontListResponse.class);
        binding.progress.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        fonts.clear();
        fonts.addAll(response.getFonts());
        binding.rvFonts.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.rvFonts.setVisibility(View.VISIBLE);
        adapter = new FontsAdapter(AppHelper.getEncryptedDeviceKey(activity), fonts);
        binding.rvFonts.setAdapter(adapter);
        if (fontClickListener != null) {
            binding.rvFonts.removeOnItemTouchListener(fontClickListener);
        }
        fontClickListener = new ItemClickListener(activity, (v, pos) -> onPaidFontClicked(v, pos));
        binding.rvFonts.addOnItemTouchListener(fontClickListener);
        binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
        binding.searchView.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
        binding.imgClose.setOnClickListener(v -> onSearchClick(v));

        binding.rvFonts.clearOnScrollListeners();
        binding.rvFonts.addOnScrollListener(new EndlessScrollListener(2) {
            @Override
            public void onLoadMore() {
                // Requests the next page only when none is pending and the last page had
                // is_finished 0.
                if (!loadingMore && response.getIsFinished() == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    loadingMore = true;
                    loadMorePaidFonts();
                }
            }
        });
        // Shows the close icon whenever a search is active, including right after search results
        // arrive.
        if (fontName != null && !fontName.equalsIgnoreCase("")) {
            binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
        }
        // With no fonts, the grid is hidden and the progress view is shown in its place.
        if (fonts.size() == 0) {
            binding.rvFonts.setVisibility(View.GONE);
            binding.progress.setVisibility(View.VISIBLE);
        }

    }
}
