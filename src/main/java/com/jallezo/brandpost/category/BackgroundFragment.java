/*
 * Shows one category's background images in a three-column grid and passes a tapped image on to
 * the host BackgroundActivity. The first page comes from a JSON string stored in preferences under
 * the category id, or from an ApiClient request sent with request code 1. onResponse saves a
 * non-empty first page to preferences and builds the grid through setupRecycler. Scrolling near
 * the end sends a request with code 1200, and its reply is appended to the shared items list.
 * finished, loading and nextPage are shared between the scroll listener and onResponse and control
 * when the next page is requested.
 */
package com.jallezo.brandpost.category;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.jallezo.brandpost.poster.activity.BackgroundActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BackgroundFragment extends Fragment implements ApiCallback {
    /**
     * Nonzero once a page reports is_finished, or once a next-page reply has a status other than
     * 1; onLoadMore then sends no more requests.
     */
    public int finished;

    public FragmentBackgroundBinding binding;

    public StickerAdapter adapter;
    public BackgroundActivity activity;

    public CategoryPage response;
    public ArrayList<BackgroundItem> items;
    /**
     * Page token from the latest CategoryPage, sent back by loadMore as f_next_page.
     */
    public String nextPage;
    public String categoryId;
    /**
     * Set by onLoadMore before it requests; any next-page reply, or a null reply once the grid
     * exists, clears it, so the scroll listener never starts a second request while one is
     * pending.
     */
    public boolean loading;
    public BackgroundFragment() {
        this.nextPage = "";
        this.finished = 0;
        this.items = new ArrayList<>();
    }

    /**
     * Called from the worker HandlerThread in onCreateView, so it posts setupRecycler to the UI
     * thread, where views may be changed.
     */
    private void scheduleShow() {
        this.activity.runOnUiThread(this::setupRecycler);
    }

    /**
     * position indexes items, the same list the adapter holds. The URL passed on is encKey with
     * image_url appended, e.g. "abc" and "/bg/1.png" give "abc/bg/1.png".
     */
    private void onItemClick(String encKey, View view, int position) {
        String dir = AppHelper.getAppSubDirectory(this.activity, ".Create");
        this.activity.startImageSelection(encKey + this.items.get(position).getImage_url(), dir, items.get(position).getIs_premium());
    }

    private void onRetryClick(View view) {
        loadBackgrounds();
    }

    /**
     * Handles both request codes. View state is changed directly here, with no runOnUiThread.
     */
    @Override
    public void onResponse(JSONObject obj, int result) {
        try {
            // 1 is both the success value of "status" and the value finished is set to when paging
            // stops.
            int i = 1;
            // Code 1 is the first page and 1200 is a next page; any other code is ignored. A null
            // reply shows the error panel if nothing is on screen yet; otherwise it ends the
            // next-page load so scrolling can ask again.
            if (obj == null) {
                if (adapter == null) {
                    binding.error.container.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.loadmoreProgress.setVisibility(View.GONE);
                    loading = false;
                }
                return;
            }
            if (result != 1) {
                // 1200 is the request code of the next-page request
                if (result != 1200) {
                    return;
                }
                loading = false;
                binding.loadmoreProgress.setVisibility(View.GONE);
                // A failed next page sets finished, so later scrolling asks for nothing more.
                if (obj.getInt("status") != i) {
                    finished = i;
                    return;
                }

                response = new Gson().fromJson(obj.toString(), CategoryPage.class);
                finished = response.getIs_finished();

                // A missing or empty list leaves items and nextPage as they are.
                if (response.category_list == null || response.category_list.size() <= 0) {
                    return;
                }
                // listSize is the size before the append, so the adapter learns where the new rows
                // start; e.g. 30 shown plus 15 new inserts from position 30.
                int listSize = items.size();
                items.addAll(response.category_list);
                nextPage = response.f_next_page;
                // With no adapter yet, control falls through to setupRecycler, which builds the
                // grid.
                if (adapter != null) {
                    adapter.addItems(listSize, items);
                    return;
                }
            }else {
                // First page. It is saved only when the list is non-empty, so a later onCreateView
                // reads it from preferences instead of the network. A null list throws and the
                // catch shows the error panel.
                response = new Gson().fromJson(obj.toString(), CategoryPage.class);
                finished = response.getIs_finished();
                if (response.getCategory_list().size() > 0) {
                    AppHelper.saveStringPref(activity, categoryId, obj.toString());
                }
            }
            setupRecycler();
        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Used for the first load and by the retry button. The reply arrives in onResponse with code
     * 1.
     */
    public void loadBackgrounds() {
        binding.error.container.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("data_set_flag", AppHelper.templateType);
            params.put("is_pagination", "1");
            params.put("category_id", categoryId);
            params.put("data_type", "background");
            ApiClient.postRequest(this.activity, this, "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", params, 1);
        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends only the page token, with code 1200, so the reply takes the next-page branch of
     * onResponse. A failure while sending is only logged.
     */
    public void loadMore() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("f_next_page", this.nextPage);
            ApiClient.postRequest(this.activity, this, "tbeCOkE63n+iQaGQwPBlOqBZNCzAJZjfAlUNu6pX+U8QZuoTEodB38yGujZcjZ+U", params, 1200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without arguments nothing is loaded. An empty stored string means no cached page, so the
     * first page is fetched. Otherwise the cached JSON is parsed here, and the grid is built on
     * the UI thread after a hop through a one-shot worker thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackgroundBinding.inflate(inflater);
        try {
            setupHeader();
            activity = (BackgroundActivity) getActivity();
            Bundle bundle = getArguments();
            if (bundle != null) {
                this.categoryId = bundle.getString("categoryId");
                String json = AppHelper.getMainStringPref(activity, this.categoryId);
                if (json.equalsIgnoreCase("")) {
                    loadBackgrounds();
                } else {
                    response = new Gson().fromJson(json, CategoryPage.class);
                    finished = response.getIs_finished();
                    // The thread runs one task. quitSafely lets that task finish, then ends the
                    // looper.
                    HandlerThread handlerThread = new HandlerThread("Create Fragment");
                    handlerThread.start();
                    new Handler(handlerThread.getLooper()).post(() -> {
                        scheduleShow();
                        handlerThread.quitSafely();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /**
     * Builds the grid from response. Each call adds another touch listener and another scroll
     * listener to rvBg.
     */
    public void setupRecycler() {
        try {
            ScreenTracker.logScreen(activity, "BackgroundFragment");
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            binding.rvBg.setLayoutManager(layoutManager);

            String encKey = AppHelper.getEncryptedDeviceKey(activity);
            // Copying the token here makes the first loadMore continue after the page just shown.
            this.nextPage = this.response.f_next_page;

            binding.rvBg.addOnItemTouchListener(new ItemClickListener(
                    activity,
                    (view, position) -> this.onItemClick(encKey, view, position)
            ));
            binding.rvBg.addOnScrollListener(new EndlessScrollListener(2) {
                @Override
                public void onLoadMore() {
                    // Requests only when none is pending and the server has not reported the last
                    // page.
                    if (!loading && BackgroundFragment.this.finished == 0) {
                        binding.loadmoreProgress.setVisibility(View.VISIBLE);
                        loading = true;
                        BackgroundFragment.this.loadMore();
                    }
                }
            });

            // items is replaced with this page, and the adapter holds that same list, so later
            // appends in onResponse are visible to it.
            if(response!=null){
                items.clear();
                items.addAll(this.response.category_list);
                adapter = new StickerAdapter(this.items, encKey, AppHelper.isPurchased(activity));
                binding.rvBg.setAdapter(adapter);
                binding.progressBar.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retry button reruns loadBackgrounds. AppHelper fills in the error panel's text and
     * buttons.
     */
    public void setupHeader() {
        binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription,
                binding.error.btnExit, binding.error.imgWhatsapp);
    }
}
