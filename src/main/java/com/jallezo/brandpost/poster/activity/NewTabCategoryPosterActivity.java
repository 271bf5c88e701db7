/*
 * Shows the poster categories of the current AppHelper.templateType as a row of tabs above a
 * fragment area. The category JSON is cached in a pref whose key depends on the template type. It
 * is fetched when that pref is empty or when the user taps sync or refresh, and each reply
 * overwrites the cache and rebuilds the tabs. Tab 0 is a search label that opens
 * CategoryListFragment. Every other tab opens a CategoryFragment for one category, so tab
 * positions are one ahead of the categories list.
 */
package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapters.CategoryTagAdapter;
import com.jallezo.brandpost.binding.TabCategoryPosterBinding;
import com.jallezo.brandpost.category.CategoryFragment;
import com.jallezo.brandpost.category.CategoryListFragment;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.PosterTemplate;
import com.jallezo.brandpost.utils.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Poster categories of the current AppHelper.templateType as tabs: tab 0 is the category list
 * with search (CategoryListFragment), tab n shows the posters of category n-1 (CategoryFragment).
 * The categories are cached under the key CategoryListFragment reads and fetched when it is empty.
 */
public class NewTabCategoryPosterActivity extends AppCompatActivity implements ApiCallback {
    public TabCategoryPosterBinding binding;
    public AdView adView;
    public List<PosterTemplate> categories = new ArrayList<>();
    public CategoryTagAdapter tabAdapter;
    public String categoryKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabCategoryPosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        String type = AppHelper.templateType;
        // Maps the type to a prefix, for example "9" gives "job_category", "8" gives
        // "business_category", and an unlisted type gives "poster_category".
        categoryKey = (type.equals("6") ? "invitation" : type.equals("9") ? "job" : type.equals("8") ? "business" : "poster") + "_category";
        binding.imgBack.setOnClickListener(view -> onBackPressed());
        binding.btnSearch.setOnClickListener(view -> {
            // The guard keeps taps before the tabs exist from reaching a null adapter.
            if (tabAdapter != null) selectTab(0);
        });
        binding.txtSearch.setOnClickListener(view -> {
            if (tabAdapter != null) selectTab(0);
        });
        binding.btnCollection.setOnClickListener(view -> startActivity(new Intent(this, MyCollectionActivity.class)));
        // Sync and refresh both fetch again, overwriting the cache and rebuilding the tabs from
        // scratch.
        binding.imgSync.setOnClickListener(view -> fetchCategories());
        binding.error.btnRefresh.setOnClickListener(view -> fetchCategories());
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription, binding.error.btnExit, binding.error.imgWhatsapp);
        binding.rvCategory.setLayoutManager(new CenterLayoutManager(this, CenterLayoutManager.HORIZONTAL, false));
        if (AppHelper.getMainStringPref(this, categoryKey).equals("")) {
            fetchCategories();
        } else {
            showCategories();
        }
    }

    public void fetchCategories() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.error.container.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("data_set_flag", AppHelper.templateType);
        ApiClient.postRequest(this, this, "Mh9DP/Ko9OlcpIn/XDHnReC428YhVdcGORsP+JCX0ouZTmGIPVUbHNk9018WfI7NNXDR0gJ9qjvvGDuuIAEhGg==", params, 1);
    }

    @Override
    public void onResponse(JSONObject response, int code) {
        try {
            AppHelper.saveStringPref(this, categoryKey, response.getString("poster_category"));
            showCategories();
        } catch (Exception e) {
            binding.progressBar.setVisibility(View.GONE);
            binding.error.container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Invitations leave out "Design Your Own", as CategoryListFragment does, so tab n+1 is list
     * entry n.
     */
    public void showCategories() {
        // Cleared first because a sync rebuilds the tabs into the same list.
        categories.clear();
        List<String> names = new ArrayList<>();
        // The search label takes names index 0, so category k is at names index k + 1.
        names.add(getString(R.string.search));
        for (PosterTemplate category : new Gson().<List<PosterTemplate>>fromJson(AppHelper.getMainStringPref(this, categoryKey), new TypeToken<List<PosterTemplate>>() {
        }.getType())) {
            if (!AppHelper.templateType.equals("6") || !"Design Your Own".equalsIgnoreCase(category.getName())) {
                categories.add(category);
                names.add(category.getName());
            }
        }
        // The progress bar is hidden here, not in onResponse, so a successful fetch keeps it until
        // the tabs are built.
        binding.progressBar.setVisibility(View.GONE);
        tabAdapter = new CategoryTagAdapter(names, this::selectTab);
        binding.rvCategory.setAdapter(tabAdapter);
        selectTab(0);
    }

    /**
     * Scrolls the tab into view and replaces the fragment on every tap, so selecting the current
     * tab again gives a new fragment.
     */
    public void selectTab(int position) {
        tabAdapter.selectedPosition = position;
        tabAdapter.notifyDataSetChanged();
        binding.rvCategory.smoothScrollToPosition(position);
        getSupportFragmentManager().beginTransaction().replace(binding.frameLayout.getId(), position == 0 ? new CategoryListFragment()
                : CategoryFragment.newInstance(new Gson().toJson(categories.get(position - 1)))).commit();
    }

    @Override
    public void onBackPressed() {
        // With "isBack" set, going back opens the dashboard before this screen closes.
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
