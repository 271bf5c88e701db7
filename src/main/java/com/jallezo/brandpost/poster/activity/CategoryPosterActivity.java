/*
 * Lists story posters by category: a horizontal chip row of categories over a vertical, endlessly
 * paged list of poster cards. The category list comes from a cached JSON pref and is fetched once
 * (request code 2) when that pref is empty, and only entries with sequence 4 are kept. Picking a
 * chip resets all paging state and loads page one (request code 1). Later pages are asked for by a
 * scroll listener and appended to the same adapter. A generation counter makes sure replies for a
 * category the user has left are dropped, and that a request ApiClient refused because another was
 * running is sent again.
 */
package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapters.CardImageAdapter;
import com.jallezo.brandpost.adapters.CategoryTagAdapter;
import com.jallezo.brandpost.binding.ActivityCategoryposterBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.model.PagedResponse;
import com.jallezo.brandpost.model.PosterTemplate;
import com.jallezo.brandpost.model.TemplateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Story posters (extra "type" 2, stored as pref "is_type"): chips of the story categories (the
 * custom poster categories with sequence 4, fetched once when not cached; request code 2) over the
 * paged poster cards of the chosen one (request code 1).
 */
public class CategoryPosterActivity extends AppCompatActivity implements ApiCallback {
    public ActivityCategoryposterBinding binding;
    public AdView adView;
    public List<PosterTemplate> categories = new ArrayList<>();
    public ArrayList<TemplateInfo> items = new ArrayList<>();
    public CategoryTagAdapter tagAdapter;
    public CardImageAdapter adapter;
    /**
     * nextPage is the server's cursor ("" means first page); finished is the server's is_finished
     * value, and 0 means more pages exist.
     */
    public String categoryId, nextPage = "";
    public int finished;
    /**
     * Set while a page request is in flight so the scroll listener does not send a second one.
     */
    public boolean loading;
    /**
     * requestGeneration goes up on each category change; resendGeneration holds the generation
     * whose request has to be sent again, or -1 when none.
     */
    private int requestGeneration, resendGeneration = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCategoryposterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        // The "type" extra defaults to 2 and is kept in the "is_type" pref.
        AppHelper.saveMainIntPref(this, "is_type", getIntent().getIntExtra("type", 2));
        binding.imgBack.setOnClickListener(view -> onBackPressed());
        binding.btnCollection.setOnClickListener(view -> startActivity(new Intent(this, MyCollectionActivity.class)));
        binding.error.btnRefresh.setOnClickListener(view -> recreate());
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription, binding.error.btnExit, binding.error.imgWhatsapp);
        binding.rvPosterTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPoster.setLayoutManager(new LinearLayoutManager(this));
        // An empty cache means categories were never fetched; the reply arrives in onResponse with
        // code 2, which stores it and calls back into showCategories.
        if (AppHelper.getMainStringPref(this, "custom_poster_category").equals("")) {
            ApiClient.postRequest(this, this, "Mh9DP/Ko9OlcpIn/XDHnReC428YhVdcGORsP+JCX0ouZTmGIPVUbHNk9018WfI7NNXDR0gJ9qjvvGDuuIAEhGg==", new HashMap<>(), 2);
        } else {
            showCategories();
        }
    }

    /**
     * Chips of the cached custom poster categories with sequence 4; the first one is opened.
     */
    public void showCategories() {
        List<String> names = new ArrayList<>();
        try {
            for (PosterTemplate category : new Gson().<List<PosterTemplate>>fromJson(AppHelper.getMainStringPref(this, "custom_poster_category"), new TypeToken<List<PosterTemplate>>() {
            }.getType())) {
                if (category.getSequence() == 4) {
                    categories.add(category);
                    names.add(category.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tagAdapter = new CategoryTagAdapter(names, this::selectCategory);
        binding.rvPosterTag.setAdapter(tagAdapter);
        if (categories.isEmpty()) {
            binding.progressBar.setVisibility(View.GONE);
            binding.error.container.setVisibility(View.VISIBLE);
        } else {
            selectCategory(0);
        }
    }

    /**
     * Clears the items, adapter, cursor and scroll listener of the last category before loading,
     * so the first reply builds a new adapter rather than appending to the old one.
     */
    public void selectCategory(int position) {
        tagAdapter.selectedPosition = position;
        tagAdapter.notifyDataSetChanged();
        binding.txtSearch.setText(categories.get(position).getName());
        categoryId = categories.get(position).getId();
        items.clear();
        adapter = null;
        nextPage = "";
        finished = 0;
        loading = false;
        // Any reply still pending for the category just left now carries an old generation and is
        // ignored.
        requestGeneration++;
        binding.rvPoster.setAdapter(null);
        binding.rvPoster.clearOnScrollListeners();
        loadPosters();
    }

    public void loadPosters() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.error.container.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        if (nextPage != null && !nextPage.equals("")) params.put("next_page", nextPage);
        params.put("data_set_flag", AppHelper.templateType);
        int generation = requestGeneration;
        // ApiClient drops a request sent while another runs; the stale reply then sends it again.
        if (ApiClient.requesting) resendGeneration = generation;
        ApiClient.postRequest(this, (obj, code) -> {
            if (generation == requestGeneration) {
                onResponse(obj, code);
            } else if (resendGeneration == requestGeneration) {
                resendGeneration = -1;
                loadPosters();
            }
        }, "wgB5e0TELq+Y4skzNSklkXrq3FO1rNHjJw/SGpqvzaFygWs7DKc31xD551fcE6N+", params, 1);
    }

    @Override
    public void onResponse(JSONObject obj, int code) {
        // Cleared on every reply, including failures, so scrolling can retry.
        loading = false;
        binding.progressBar.setVisibility(View.GONE);
        try {
            if (code == 2) {
                AppHelper.saveStringPref(this, "custom_poster_category", obj.getString("poster_category"));
                showCategories();
                return;
            }
            PagedResponse response = new Gson().fromJson(obj.toString(), PagedResponse.class);
            // Index of the first new item, so the adapter is told only about the appended range.
            int start = items.size();
            for (TemplateInfo item : response.getData()) {
                // A card counts as liked when AppHelper.tempUrls holds either its id or its mongo
                // id.
                item.setLike(AppHelper.tempUrls.contains(item.getId()) || AppHelper.tempUrls.contains(item.getMongo_id()));
                // Height over width, for example 1080 high and 720 wide gives 1.5.
                item.setRatio((float) item.getHeight() / (float) item.getWidth());
                items.add(item);
            }
            finished = response.getIs_finished();
            nextPage = response.getNext_page();
            // A later page: the adapter and scroll listener already exist from the first reply, so
            // only the new range is announced.
            if (adapter != null) {
                adapter.addItems(start, items);
                return;
            }
            adapter = new CardImageAdapter(items, AppHelper.getEncryptedDeviceKey(this), new DatabaseHelper(this));
            binding.rvPoster.setAdapter(adapter);
            binding.rvPoster.addOnScrollListener(new EndlessScrollListener(2) {
                @Override
                public void onLoadMore() {
                    // Asks for the next page only when no request is running and the server has
                    // not reported the last page.
                    if (!loading && finished == 0) {
                        loading = true;
                        loadPosters();
                    }
                }
            });
        } catch (Exception e) {
            // The error screen only replaces an empty list; if a later page fails, the cards
            // already shown stay and scrolling can try again.
            if (adapter == null) binding.error.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Opened with "isBack" true, going back starts the dashboard before closing this screen.
        if (getIntent().getBooleanExtra("isBack", false)) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
