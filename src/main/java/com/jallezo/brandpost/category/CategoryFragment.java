/*
 * Lists one category's poster templates vertically, with an optional horizontal row of tags that
 * opens TagPosterActivity. onCreateView starts a HandlerThread that runs loadCategory off the UI
 * thread. loadCategory parses the category from the arguments, then shows cached page JSON from
 * preferences or requests the first page, posting every view change to the UI thread. All page
 * requests go through loadItems with request code 1. onResponse tells the first page from a later
 * one by whether adapter exists yet. Before an item is added, it gets a like flag from
 * AppHelper.tempUrls and an aspect ratio of height over width.
 */
package com.jallezo.brandpost.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.adapters.CardImageAdapter;
import com.jallezo.brandpost.adapters.CategoryTagAdapter;
import com.jallezo.brandpost.binding.FragmentBackgroundBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.PagedResponse;
import com.jallezo.brandpost.model.PosterTemplate;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.poster.activity.TagPosterActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CategoryFragment extends Fragment implements ApiCallback {
    /**
     * The list CardImageAdapter is built on, so bindItems appends to it and then tells the adapter
     * the start position.
     */
    public ArrayList<TemplateInfo> items = new ArrayList<>();
    public FragmentBackgroundBinding binding;
    public Activity activity;
    public PosterTemplate category;
    public CardImageAdapter adapter;
    public PagedResponse response;
    /**
     * Scratch reference reused by the loops in bindItems and showItems.
     */
    public TemplateInfo currentItem;
    /**
     * Nonzero once a page reports is_finished; the scroll listener then stops.
     */
    public int finished = 0;
    /**
     * True while a page request is outstanding; bindItems or a failed reply clears it.
     */
    public boolean loading = false;
    /**
     * Empty until a page is shown; loadItems sends next_page only when it is non-empty.
     */
    public String nextPage = "";

    /**
     * Runs on the worker thread started by onCreateView. Every view change in it is posted to the
     * UI thread.
     */
    private void loadCategory() {
        try {
            // Views are touched on the UI thread only: from this thread an attached view throws and the load stops.
            activity.runOnUiThread(this::setupHeader);
            Bundle bundle = getArguments();

            if (bundle != null) {
                String catString = bundle.getString("category");
                category = new Gson().fromJson(catString, PosterTemplate.class);
                String json = AppHelper.getMainStringPref(activity, category.getId());
                // An empty stored string means no cached page, so the first page is requested.
                if (json.equalsIgnoreCase("")) {
                    activity.runOnUiThread(this::loadItems);
                } else {
                    response = new Gson().fromJson(json, PagedResponse.class);
                    activity.runOnUiThread(this::showItems);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a later page. startPosition is the size before the append, e.g. 20 shown plus 10 new
     * gives rows from 20.
     */
    private void bindItems() {
        int startPosition = items.size();
        for (int i = 0; i < response.getData().size(); i++) {
            currentItem = (TemplateInfo) response.getData().get(i);
            // Liked when either the id or the mongo id is in tempUrls.
            currentItem.setLike(AppHelper.tempUrls.contains(currentItem.getId()) || AppHelper.tempUrls.contains(currentItem.getMongo_id()));
            // The float casts avoid integer division, e.g. 1350 over 1080 gives 1.25 rather than
            // 1. A zero width gives Infinity or NaN, not an exception.
            currentItem.setRatio((float) currentItem.getHeight() / (float) currentItem.getWidth());
            items.add(currentItem);
        }
        finished = response.getIs_finished();
        nextPage = response.getNext_page();
        binding.loadmoreProgress.setVisibility(View.GONE);
        loading = false;
        adapter.addItems(startPosition, items);
    }

    private void showError() {
        binding.progressBar.setVisibility(View.GONE);
        binding.error.container.setVisibility(View.VISIBLE);
    }

    /**
     * position indexes the category's tag list, the same list given to CategoryTagAdapter.
     */
    private void openTag(int position) {
        Intent intent = new Intent(activity, TagPosterActivity.class);
        intent.putExtra("name", (String) category.getCategoryTags().get(position));
        startActivity(intent);
    }

    /**
     * cat is a PosterTemplate in JSON form; loadCategory parses it.
     */
    public static CategoryFragment newInstance(String cat) {
        Bundle bundle = new Bundle();
        bundle.putString("category", cat);

        CategoryFragment fragmentFirst = new CategoryFragment();
        fragmentFirst.setArguments(bundle);
        return fragmentFirst;
    }

    /**
     * View changes are made only through runOnUiThread. Replies with a status other than 1 go to
     * the failure branch.
     */
    @Override
    public void onResponse(JSONObject obj, int result) {
        try {
            // Replies that arrive before onCreateView sets activity are dropped silently.
            if (obj != null && obj.getInt("status") == 1 && activity != null) {
                response = new Gson().fromJson(obj.toString(), PagedResponse.class);
                // No adapter yet means this is the first page. An empty page only hides the
                // spinner and shows no error. A non-empty page is cached under the category id
                // before it is shown.
                if (adapter == null) {
                    if (response.getData() == null || response.getData().size() == 0) {
                        activity.runOnUiThread(() -> binding.progressBar.setVisibility(View.GONE));
                        return;
                    }
                    AppHelper.saveStringPref(activity, category.getId(), obj.toString());
                    activity.runOnUiThread(this::showItems);
                } else {
                    activity.runOnUiThread(this::bindItems);
                }
            } else if (activity != null) {
                activity.runOnUiThread(() -> {
                    if (adapter == null) {
                        showError();
                    } else {
                        binding.loadmoreProgress.setVisibility(View.GONE);
                        loading = false;
                    }
                });
            }
        } catch (Exception e) {
            activity.runOnUiThread(this::showError);
        }
    }

    private void onRetryClick(View view) {
        loadItems();
    }

    /**
     * Layout managers are set once here, so showItems only has to attach adapters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackgroundBinding.inflate(inflater);
        activity = getActivity();
        binding.rvBg.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.rvPosterTag.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.progressBar.setVisibility(View.VISIBLE);

        HandlerThread thread = new HandlerThread("MyHandlerThread");
        thread.start();
        // With a delay of 0, loadCategory runs as soon as the worker looper starts; quitSafely
        // then lets the thread end.
        new Handler(thread.getLooper()).postDelayed(() -> {
            loadCategory();
            thread.quitSafely();
        }, 0);
        return binding.getRoot();
    }

    /**
     * Serves the first page, the retry button and every next page. The reply reaches onResponse
     * with code 1.
     */
    public void loadItems() {
        try {
            binding.error.container.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", category.getId());
            if(nextPage != null && !nextPage.equalsIgnoreCase(""))
                params.put("next_page", nextPage);
            params.put("data_set_flag", AppHelper.templateType);
            ApiClient.postRequest(activity, this, "wgB5e0TELq+Y4skzNSklkXrq3FO1rNHjJw/SGpqvzaFygWs7DKc31xD551fcE6N+", params, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole list from response. With no data it falls back to a network request
     * through loadItems.
     */
    public void showItems() {
        try {
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                items.clear();
                for (int i = 0; i < response.getData().size(); i++) {
                    currentItem = (TemplateInfo) response.getData().get(i);
                    currentItem.setLike(AppHelper.tempUrls.contains(currentItem.getId()) || AppHelper.tempUrls.contains(currentItem.getMongo_id()));
                    currentItem.setRatio((float) currentItem.getHeight() / (float) currentItem.getWidth());
                    items.add(currentItem);
                }
                adapter = new CardImageAdapter(items, AppHelper.getEncryptedDeviceKey(activity), new DatabaseHelper(activity));
                finished = response.getIs_finished();
                nextPage = response.getNext_page();
                binding.rvBg.setAdapter(adapter);
                // The tag row stays hidden unless the category has tags.
                binding.rvPosterTag.setVisibility(View.GONE);

                if (category.getCategoryTags() != null && category.getCategoryTags().size() > 0) {
                    CategoryTagAdapter tagAdapter = new CategoryTagAdapter(category.getCategoryTags(), this::openTag);
                    binding.rvPosterTag.setAdapter(tagAdapter);
                    binding.rvPosterTag.setVisibility(View.VISIBLE);
                }
                binding.rvBg.addOnScrollListener(new EndlessScrollListener(2) {
                    @Override
                    public void onLoadMore() {
                        // Requests only when none is pending and the last page has not been
                        // reached.
                        if (!loading && finished == 0) {
                            binding.loadmoreProgress.setVisibility(View.VISIBLE);
                            loading = true;
                            loadItems();
                        }
                    }
                });
                binding.progressBar.setVisibility(View.GONE);
            }else {
                loadItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupHeader() {
        binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription,
                binding.error.btnExit, binding.error.imgWhatsapp);
    }
}
