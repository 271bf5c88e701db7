/*
 * Shows one sticker category as a paged three-column grid and hands a tapped sticker to the host
 * StickerActivity. onCreateView reads categoryId from the arguments, then either renders the first
 * page cached under that id or requests it through ApiClient. onResponse treats request code 1 as
 * that first page, caching it when it is non-empty, and code 1200 as a follow-up page appended to
 * the adapter. nextPage, isFinished and isLoading are shared by the scroll listener and
 * onResponse, which keeps next-page requests from overlapping and stops paging once the category
 * is finished.
 */
package com.jallezo.brandpost.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.poster.activity.StickerActivity;
import com.jallezo.brandpost.adapter.StickerAdapter;
import com.jallezo.brandpost.binding.FragmentBackgroundBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.model.CategoryPage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StickerCategoryFragment extends Fragment implements ApiCallback {

    public FragmentBackgroundBinding binding;
    public StickerAdapter adapter;
    /**
     * Every page loaded so far, in order; tap positions index into this list.
     */
    public ArrayList<BackgroundItem> stickers = new ArrayList<>();
    /**
     * The most recently parsed page, either the first page or the latest follow-up page.
     */
    public CategoryPage bgCategory;
    /**
     * The token sent as f_next_page to fetch the following page, taken from each parsed page.
     */
    public String nextPage = "";
    /**
     * True from a next-page request until its 1200 response arrives, which blocks overlapping
     * requests.
     */
    public boolean isLoading;
    /**
     * 0 while more pages may follow; any other value stops onLoadMore from requesting more.
     */
    public int isFinished = 0;
    public String categoryId;

    public StickerActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackgroundBinding.inflate(inflater);

        try {
            // The cast ties this fragment to a StickerActivity host, since taps call its
            // startImageSelection.
            activity = (StickerActivity) getActivity();

            setupListeners();

            Bundle bundle = getArguments();
            // The item animator is turned off and the view cache raised to 10 before any adapter
            // is attached.
            binding.rvBg.setItemAnimator(null);
            binding.rvBg.setItemViewCacheSize(10);

            if (bundle != null) {

                String stringPref = "";

                categoryId = bundle.getString("categoryId");
                try {
                    stringPref = AppHelper.getMainStringPref(activity, categoryId);
                    ScreenTracker.logScreen(getActivity(), "BackgroundFragment");

                    // An empty cached string means nothing is stored for this category, so the
                    // first page is fetched; otherwise the cached JSON is shown without a network
                    // call.
                    if (stringPref.equalsIgnoreCase(""))
                        loadStickers();
                    else {
                        bgCategory = new Gson().fromJson(stringPref, CategoryPage.class);

                        showStickers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return binding.getRoot();
    }

    /**
     * The full sticker address is the media base followed by the item's own image
     * path.
     */
    private void onStickerClick(String url, View view, int pos) {
        activity.startImageSelection(url + stickers.get(pos).getImage_url(), AppHelper.getAppSubDirectory(activity, ".Stickers"), stickers.get(pos).getIs_premium());
    }

    private void onRetryClick(View view) {
        loadStickers();
    }


    public void showStickers() {
        try {

            ScreenTracker.logScreen(getActivity(), "StickerFragment");

            String url = AppHelper.getEncryptedDeviceKey(activity);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);

            nextPage = bgCategory.f_next_page;
            isFinished = bgCategory.getIs_finished();

            binding.rvBg.setLayoutManager(gridLayoutManager);

            // The value handed to the adapter is the same prefix that onStickerClick joins with
            // the tapped item's image path.
            binding.rvBg.addOnItemTouchListener(new ItemClickListener(activity, (view, pos) -> {
                onStickerClick(url, view, pos);
            }));

            binding.rvBg.addOnScrollListener(new EndlessScrollListener(2) {
                @Override
                public void onLoadMore() {
                    // Called from the scroll listener; both checks limit paging to one request at
                    // a time and none after the last page.
                    if (!isLoading && isFinished == 0) {
                        binding.loadmoreProgress.setVisibility(View.VISIBLE);
                        isLoading = true;
                        loadNextPage();
                    }
                }
            });

            if (bgCategory != null) {
                binding.rvBg.setVisibility(View.VISIBLE);

                // Replaces the list so that calling showStickers again does not duplicate items.
                stickers.clear();
                stickers.addAll(bgCategory.category_list);

                // Built on the shared stickers list, to which later pages are appended in place.
                adapter = new StickerAdapter(stickers, url, AppHelper.isPurchased(activity));
                binding.rvBg.setAdapter(adapter);
            }

            binding.progressBar.setVisibility(View.GONE);

            binding.loadmoreProgress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadStickers() {

        binding.error.container.setVisibility(View.GONE);
        binding.loadmoreProgress.setVisibility(View.VISIBLE);

        binding.loadmoreProgress.setVisibility(View.GONE);

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", categoryId);
            params.put("data_type", "sticker");
            params.put("is_pagination", "1");

            // Request code 1 sends the reply to the first-page branch of onResponse.
            ApiClient.postRequest(activity, StickerCategoryFragment.this,
                            "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", params, 1);
        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.loadmoreProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(JSONObject object, int requestCode) {
        try {
            if (object != null && requestCode == 1) {
                bgCategory = new Gson().fromJson(object.toString(), CategoryPage.class);

                // Only a page with at least one sticker is cached, so an empty reply is fetched
                // again next time instead of being stored.
                if (bgCategory.getCategory_list().size() > 0)
                    AppHelper.saveStringPref(activity, categoryId, object.toString());
            } else if (object != null && requestCode == 1200) {

                // Cleared before the status check, so a failed page does not hold the loading
                // flag.
                isLoading = false;
                binding.loadmoreProgress.setVisibility(View.GONE);

                if (object.getInt("status") == 1) {
                    bgCategory = new Gson().fromJson(object.toString(), CategoryPage.class);

                    isFinished = bgCategory.getIs_finished();

                    // oldSize marks where the new page starts; for example, 30 stickers shown plus
                    // 15 new ones gives addItems(30, list of 45).
                    int oldSize = stickers.size();
                    stickers.addAll(bgCategory.category_list);

                    nextPage = bgCategory.f_next_page;

                    if (adapter != null) {
                        adapter.addItems(oldSize, stickers);
                        // Returning here skips showStickers, which would rebuild the list from
                        // this page alone.
                        return;
                    }
                } else {
                    // A status other than 1 is treated as the end of the category.
                    isFinished = 1;
                    return;
                }
            } else {
                return;
            }

            showStickers();

        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.loadmoreProgress.setVisibility(View.GONE);
        }
    }

    public void loadNextPage() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("f_next_page", nextPage);

            // Request code 1200 sends the reply to the next-page branch of onResponse.
            ApiClient.postRequest(activity, StickerCategoryFragment.this, "tbeCOkE63n+iQaGQwPBlOqBZNCzAJZjfAlUNu6pX+U8QZuoTEodB38yGujZcjZ+U", params, 1200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setupListeners() {
        binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
        AppHelper.showErrorState(binding.error.txtMail,
                binding.error.txtDescription,
                binding.error.btnExit,
                binding.error.imgWhatsapp);
    }
}
