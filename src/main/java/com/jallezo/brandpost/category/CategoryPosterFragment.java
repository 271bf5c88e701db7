/*
 * Shows one category's stickers of a given data type in a three-column grid, hosted by either
 * StickerActivity or PoliticalStickerActivity. The first page comes from preferences keyed by
 * category id, or from a request with code 1. A non-empty first reply is cached and displayed by
 * setupRecycler. Scrolling near the end sends loadMore with code 1200, and the reply is appended
 * to items and reported to the adapter by start position. finished, loading and nextPage are
 * shared between the scroll listener and onResponse.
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
import com.jallezo.brandpost.poster.activity.StickerActivity;
import com.jallezo.brandpost.activity.PoliticalStickerActivity;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CategoryPosterFragment extends Fragment implements ApiCallback {
    public AppCompatActivity activity;
    /**
     * Nonzero after a page reports is_finished, or after a next-page reply with status other than
     * 1; it stops further requests.
     */
    public int finished;
    /**
     * Set by onLoadMore before requesting and cleared by next-page replies, so only one such
     * request is pending.
     */
    public boolean loading;
    public FragmentBackgroundBinding binding;

    /**
     * Null until setupRecycler copies f_next_page from the shown page.
     */
    public String nextPage;
    public CategoryPage response;
    public StickerAdapter adapter;

    public String categoryId;
    /**
     * Read from the arguments and sent with both the first-page and next-page requests.
     */
    public String dataType;
    public ArrayList<BackgroundItem> items;

    public CategoryPosterFragment() {
        this.finished = 0;
        this.items = new ArrayList<>();
    }

    /**
     * Called on the worker HandlerThread, so setupRecycler is posted to the UI thread.
     */
    private void scheduleShow() {
        this.activity.runOnUiThread(this::setupRecycler);
    }

    /**
     * The category id becomes a subfolder of the .Stickers directory. The URL is encKey followed
     * by the item's image_url. A political host is matched first; any other host is cast to
     * StickerActivity.
     */
    private void onItemClick(String encKey, View view, int position) {
        String dir = AppHelper.getAppSubDirectory(this.activity, ".Stickers");
        File destination = new File(dir, categoryId);
        String url = encKey + this.items.get(position).getImage_url();
        if (activity instanceof PoliticalStickerActivity politicalActivity) {
            politicalActivity.startImageSelection(url, destination.getAbsolutePath(), items.get(position).getIs_premium());
        } else {
            ((StickerActivity) activity).startImageSelection(url, destination.getAbsolutePath(), items.get(position).getIs_premium());
        }
    }

    private void onRetryClick(View view) {
        loadStickers();
    }

    @Override
    public void onResponse(JSONObject obj, int resultCode) {
        try {
            // 1 is both the success status and the value finished takes when paging stops.
            int i = 1;
            // A failed reply shows the error panel if nothing is on screen yet; otherwise it ends
            // the next-page load so scrolling can ask again.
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
            if (resultCode != 1) {
                // 1200 is the request code of the next-page request
                if (resultCode != 1200) {
                    return;
                }
                loading = false;
                binding.loadmoreProgress.setVisibility(View.GONE);
                if (obj.getInt("status") != i) {
                    finished = i;
                    return;
                }
                response = new Gson().fromJson(obj.toString(), CategoryPage.class);
                finished = response.getIs_finished();

                // Size before the append, so the adapter is told where the new rows begin, e.g. 30
                // existing plus 15 new start at 30. A null list throws here and goes to the catch.
                int startPosition = items.size();
                items.addAll(response.category_list);

                this.nextPage = response.f_next_page;
                // With no adapter yet, control falls through to setupRecycler to build the grid.
                if (this.adapter != null) {
                    adapter.addItems(startPosition, items);
                    return;
                }
            }else {
                // First page. It is cached under the category id only when non-empty.
                response = new Gson().fromJson(obj.toString(), CategoryPage.class);
                finished = response.getIs_finished();
                if (response.getCategory_list().size() > 0) {
                    AppHelper.saveStringPref(activity, categoryId, obj.toString());
                }
            }
            setupRecycler();
        } catch (Exception e) {
            binding.loadmoreProgress.setVisibility(View.GONE);
            if (adapter == null) {
                binding.error.container.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the error panel and both spinners before the first-page request; the retry button
     * also calls it.
     */
    public void loadStickers() {
        binding.error.container.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.loadmoreProgress.setVisibility(View.GONE);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", categoryId);
            params.put("data_type", dataType);
            params.put("data_set_flag", AppHelper.templateType);
            params.put("is_pagination", "1");

            // Request code 1 routes the reply to the first-page branch of onResponse.
            ApiClient.postRequest(this.activity, this, "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", params, 1);
        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the page token plus category, data type and data set flag, with code 1200, so the
     * reply takes the next-page branch. A failure while sending is only logged.
     */
    public void loadMore() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("f_next_page", this.nextPage);
            params.put("data_set_flag", AppHelper.templateType);
            params.put("category_id", categoryId);
            params.put("data_type", dataType);
            ApiClient.postRequest(this.activity, this, "tbeCOkE63n+iQaGQwPBlOqBZNCzAJZjfAlUNu6pX+U8QZuoTEodB38yGujZcjZ+U", params, 1200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackgroundBinding.inflate(inflater);
        try {
            // The host is a StickerActivity or a PoliticalStickerActivity.
            activity = (AppCompatActivity) getActivity();
            setupHeader();
            Bundle bundle = getArguments();
            if (bundle != null) {
                categoryId = bundle.getString("categoryId");
                dataType = bundle.getString("dataType");
                // An empty stored string means no cached page, so stickers are fetched. Otherwise
                // the cached JSON is parsed and the grid is built on the UI thread via a one-shot
                // worker thread.
                String json = AppHelper.getMainStringPref(activity, this.categoryId);
                if (json.equalsIgnoreCase("")) {
                    loadStickers();
                } else {
                    response = new Gson().fromJson(json, CategoryPage.class);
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
     * Each call adds another touch listener and another scroll listener, and creates a new adapter
     * over items.
     */
    public void setupRecycler() {
        try {
            ScreenTracker.logScreen(activity, "StickerFragment");

            String encKey = AppHelper.getEncryptedDeviceKey(activity);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);

            // Taking the token from the shown page lets the first loadMore continue after it.
            this.nextPage = this.response.f_next_page;
            binding.rvBg.setLayoutManager(layoutManager);
            binding.rvBg.addOnItemTouchListener(new ItemClickListener(
                    activity,
                    (view, position) -> this.onItemClick(encKey, view, position)
            ));
            binding.rvBg.addOnScrollListener(new EndlessScrollListener(2) {
                @Override
                public void onLoadMore() {
                    if (!loading && CategoryPosterFragment.this.finished == 0) {
                        binding.loadmoreProgress.setVisibility(View.VISIBLE);
                        loading = true;
                        CategoryPosterFragment.this.loadMore();
                    }
                }
            });

            // Appends the page to items without clearing it first.
            if (response != null) {
                items.addAll(response.category_list);
                adapter = new StickerAdapter(this.items, encKey, AppHelper.isPurchased(activity));
                binding.rvBg.setAdapter(adapter);
            }

            // Hidden whether or not a response was available.
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retry button reruns loadStickers. AppHelper fills in the error panel.
     */
    public void setupHeader() {
        binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription,
                binding.error.btnExit, binding.error.imgWhatsapp);
    }

}
