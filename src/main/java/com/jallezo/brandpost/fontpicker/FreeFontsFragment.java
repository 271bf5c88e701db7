/*
 * Shows free downloadable fonts in a two-column grid, with search and paging through ApiClient. On
 * first display it reuses the first page cached in preferences under fontData_free, or fetches
 * that page when the cache is empty. Every reply returns to onResponse, where the request code
 * decides whether the page is cached, shown as search results or appended. showFonts rebuilds the
 * grid from jsonData, and response holds the last parsed page, whose paging fields drive the next
 * load. A tapped font goes to FontsActivity with premium flag 0.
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

public class FreeFontsFragment extends Fragment implements ApiCallback {
    public FontsActivity activity;
    public ArrayList<FontItem> fonts = new ArrayList<>();
    public FragmentFontsDownloadBinding binding;
    /**
     * jsonData holds the raw JSON that showFonts parses; fontName is the active search text and is
     * empty when no search is running.
     */
    public String jsonData = "", fontName = "";
    public FontListResponse response;
    public FontsAdapter adapter;
    /**
     * True while a next-page request is pending; onResponse clears it first, so scrolling cannot
     * start a second page request.
     */
    public boolean loadingMore;
    public int searchMode;
    public String pendingQuery;
    private ItemClickListener itemClickListener;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentFontsDownloadBinding.inflate(inflater, container, false);
        activity = (FontsActivity) getActivity();

        binding.progress.setVisibility(View.GONE);

        // A null or empty cache means no page has been stored yet, so the first page comes from
        // the network.
        jsonData = AppHelper.getMainStringPref(activity, "fontData_free");
        if (jsonData == null || jsonData.equalsIgnoreCase("")) {
            loadFreeFonts();
        } else {
            showFonts();
        }
        return binding.getRoot();
    }
    private void onFontClicked(View v, int pos) {
        activity.onFontSelected(fonts.get(pos), 0);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both checks must pass; empty text, or any action other than search, sets the empty-text
        // error and returns false so the event is not consumed.
        if (!binding.searchView.getText().toString().equalsIgnoreCase("") && EditorInfo.IME_ACTION_SEARCH == actionId) {
            // Length is measured after trimming, so " a " counts as 1 and gets the minimum-length
            // error.
            if (binding.searchView.getText().toString().trim().length() >= 2) {
                pendingQuery = "";
                hideKeyboard();
                fontName = binding.searchView.getText().toString().trim();
                // imgClose shows a close icon while a search is active; tapping it runs
                // onSearchClick.
                binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
                searchFonts();
                return true;
            }
            binding.searchView.setError("Please enter a search string at least 2 characters long");
            return true;
        }
        binding.searchView.setError("Please enter a text to search");
        return false;
    }

    private void onSearchClick(View v) {
        try {
            binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
            binding.searchView.setText("");
            searchMode = 0;
            jsonData = AppHelper.getMainStringPref(activity, "fontData_free");
            // A missing or malformed cache makes this step or the next one throw, and the catch
            // falls back to loadFreeFonts.
            response = new Gson().fromJson(jsonData, FontListResponse.class);
            fonts.clear();
            fonts.addAll(response.getFonts());
            // Only the adapter is rebuilt over the same list; the layout manager and listeners
            // from showFonts stay in place.
            adapter = new FontsAdapter(AppHelper.getEncryptedDeviceKey(activity), fonts);
            binding.rvFonts.setAdapter(adapter);
            fontName = "";
            binding.rvFonts.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
            hideKeyboard();
        } catch (Exception unused) {
            loadFreeFonts();
        }
    }



    public void loadFreeFonts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_premium", "0");
        map.put("is_pagination", "1");
        // Request code 100 makes onResponse cache the result as the first page.
        ApiClient.postRequest(activity, this, "7cyJV97Qh59gtigExk6FNR1qbBKykFGRG3vdgnLtFRw=", map, 100);
    }

    public void loadMoreFonts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_premium", "0");
        map.put("is_pagination", "1");
        // Sends back the token from the last parsed page, so response must already be set by
        // showFonts or an earlier append.
        map.put("f_next_page", response.getNextPage());
        // While a search is active, paging continues through the search results instead of the
        // full list.
        if (!fontName.equalsIgnoreCase("")) {
            map.put("font_name", fontName);
        }
        ApiClient.postRequest(activity, this, "UNL3eEr+CDkT1W4Gyy9rscTrvh0UugPnlelgfGwHVZo=", map, 1011);
    }

    // 100: first page, 101: search result, anything else: next page
    @Override
    public void onResponse(JSONObject jo, int urlType) {
        try {
            binding.progressBar.setVisibility(View.GONE);
            loadingMore = false;
            if (urlType == 100) {
                jsonData = jo.toString();
                AppHelper.saveStringPref(activity, "fontData_free", jsonData);
                showFonts();
            } else if (urlType == 101) {
                jsonData = jo.toString();
                // Search results replace the grid but are not cached, so clearing the search
                // restores the stored first page.
                showFonts();
                searchMode = 1;
            } else {
                // The new page replaces response, so the next load uses this page's token and
                // finish flag.
                response = new Gson().fromJson(jo.toString(), FontListResponse.class);
                int positionStart = fonts.size();
                fonts.addAll(response.getFonts());
                // For example, with 20 fonts shown and a page of 10, rows 20 to 29 are reported as
                // inserted.
                adapter.notifyItemRangeInserted(positionStart, fonts.size() - positionStart);
            }
        } catch (Exception e) {
            // Failures, such as a reply without a font list, are only printed, and the grid keeps
            // its current rows.
            e.printStackTrace();
        }
    }



    public void searchFonts() {
        try {
            hideKeyboard();
            binding.rvFonts.setVisibility(View.GONE);
            binding.progress.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("is_premium", "0");
            map.put("is_pagination", "1");
            // Same endpoint and fields as the first page plus the search text; code 101 keeps the
            // reply out of the cache.
            map.put("font_name", fontName);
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


    public void showFonts() {
        // jsonData must parse to a page that has a font list, or the addAll below throws; each
        // caller sets jsonData just before this call.
        response = new Gson().fromJson(jsonData, FontListResponse.class);
        binding.progress.setVisibility(View.GONE);



        binding.progressBar.setVisibility(View.GONE);
        fonts.clear();
        fonts.addAll(response.getFonts());
        binding.rvFonts.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.rvFonts.setVisibility(View.VISIBLE);
        adapter = new FontsAdapter(AppHelper.getEncryptedDeviceKey(activity), fonts);
        binding.rvFonts.setAdapter(adapter);
        // Each call replaces the touch and scroll listeners added by an earlier call.
        if (itemClickListener != null) {
            binding.rvFonts.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = new ItemClickListener(activity, (v, pos) -> onFontClicked(v, pos));
        binding.rvFonts.addOnItemTouchListener(itemClickListener);
        binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
        binding.searchView.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
        binding.imgClose.setOnClickListener(v -> onSearchClick(v));

        binding.rvFonts.clearOnScrollListeners();
        binding.rvFonts.addOnScrollListener(new EndlessScrollListener(2) {
            @Override
            public void onLoadMore() {
                // Loads only when no request is pending and the last page reported more to come; a
                // page with is_finished 1 stops paging.
                if (!loadingMore && response.getIsFinished() == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    loadingMore = true;
                    loadMoreFonts();
                }
            }
        });
        // An empty page hides the grid and shows the progress view in its place.
        if (fonts.size() == 0) {
            binding.rvFonts.setVisibility(View.GONE);
            binding.progress.setVisibility(View.VISIBLE);
        }
        // Puts the close icon back while search results are shown, because the icon was reset to
        // search above.
        if (!fontName.equalsIgnoreCase("")) {
            binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
        }

    }
}
