/*
 * Shows a searchable three-column grid of poster categories, read from the
 * "custom_poster_category" pref or fetched from the API when that pref is empty. Fetched JSON is
 * saved to the pref, parsed on a background HandlerThread, and swapped into allCategories and
 * visibleCategories on the UI thread, after which setupRecyclerView binds the adapter. Typing
 * filters visibleCategories by search_text; tapping an item either starts the "Design Your Own"
 * flow or shows an interstitial and opens SelectPosterActivity. Design Your Own asks for a profile
 * type and sends the user to add a missing profile, or else downloads fonts, runs the poster flow
 * and, on result 1, opens CustomPostActivity after an ad. binding is nulled in onDestroy, and the
 * parse and response callbacks check it before touching views.
 */
package com.jallezo.brandpost.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.PosterTemplate;
import com.google.gson.Gson;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.adapter.BannerAdapter;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.binding.ActivitySelectCustompostBinding;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.binding.LayoutErrorBinding;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class SelectCustomPostActivity extends AppCompatActivity implements ApiCallback {


    /**
     * Created in startDesignYourOwn before the type dialog appears, so openProfileForType can
     * query it; closed and nulled in onDestroy.
     */
    public DatabaseHelper databaseHelper;
    public BannerAdapter bannerAdapter;
    /**
     * Full list; loadCategories parses into a local list and swaps it into this list and
     * visibleCategories on the UI thread. visibleCategories is the filtered view that the adapter
     * shows, so click positions index visibleCategories, not this list.
     */
    public ArrayList<PosterTemplate> allCategories = new ArrayList<>();
    public ArrayList<PosterTemplate> visibleCategories = new ArrayList<>();
    public int startPosition = 0;
    public ActivitySelectCustompostBinding binding;


    public AdView adView;
    /**
     * From the "isBack" extra; when true, exitToDashboard opens DashBroadActivity before
     * finishing.
     */
    public boolean showBack;

    /**
     * Receives the result of PosterLoader.loadPosterFlow: 1 continues to the editor behind an
     * interstitial, and any other value only shows a retry toast.
     */
    private void handleVerifyResult(int result) {
        if (result == 1) {
            openCustomPostWithAd();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectCustompostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showBack = getIntent().getBooleanExtra("isBack", false);

        // The on-screen back button and the registered system back callback both end in
        // exitToDashboard.
        binding.imgBack.setOnClickListener(this::onBackClick);

        AppHelper.registerBackCallback(this, this::onBackCallback);
        BannerBinding b = binding.banner;
        adView = AdHelper.loadBannerAd(this, b.adView, b.txtAdload, b.contentLayout);

        startPosition = getIntent().getIntExtra("pos", 0);

        if (AppHelper.isScreenRecordingAllowed(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
        LayoutErrorBinding e = binding.error;
        // Fills the error layout's contact views once; fetchCategories and onResponse only toggle
        // the container's visibility afterwards.
        AppHelper.showErrorState(e.txtMail, e.txtDescription, e.btnExit, e.imgWhatsapp);

        // Three spans with orientation 1, which is vertical.
        binding.rvGeneralCate.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        String jsonCategory = AppHelper.getMainStringPref(this, "custom_poster_category");
        // A missing or empty cache triggers a network fetch; otherwise the cached JSON is parsed
        // with no request, and it is only refetched on retry or when onResume sees
        // isUpgradePending.
        if (jsonCategory == null || jsonCategory.equalsIgnoreCase("")) {
            fetchCategories();
        } else {
            loadCategoriesInBackground();
        }
    }


    private void onBackClick(View v) {
        exitToDashboard();
    }

    private void onBackCallback(int result) {
        exitToDashboard();
    }

    private void onRetryClick(View v) {
        fetchCategories();
    }


    /**
     * Runs on a background HandlerThread. It parses into a local list and swaps that into both
     * lists on the UI thread, so a second call replaces every entry rather than duplicating it.
     */
    private void loadCategories() {

        String templateJson = AppHelper.getMainStringPref(this, "custom_poster_category");
        // A subclass token is needed because ArrayList<PosterTemplate> is erased at runtime;
        // getType returns the full parameterized type for Gson.
        Type type = new PosterCategoryTypeToken(this).getType();
        // Fixed first entry that opens the blank custom editor
        PosterTemplate model = new PosterTemplate();
        model.setSearch_text("Design Your Own");
        model.setName("Design Your Own");
        ArrayList<PosterTemplate> loaded = new ArrayList<>();
        loaded.add(model);
        // Parsed entries go after the fixed entry, so in the unfiltered list "Design Your Own"
        // sits at index 0.
        loaded.addAll(new Gson().fromJson(templateJson, type));


        // Both lists change only on the UI thread, so the adapter and filterCategories never see
        // them mid-update; if the activity was destroyed while parsing, binding is null and the
        // swap is skipped.
        runOnUiThread(() -> {
            if (binding == null) return;
            allCategories.clear();
            allCategories.addAll(loaded);
            visibleCategories.clear();
            visibleCategories.addAll(loaded);
            setupRecyclerView();
        });
    }


    /**
     * position comes from ItemClickListener and indexes visibleCategories; the match is on
     * search_text ignoring case, so any entry with that text opens the custom flow.
     */
    private void onCategoryClick(View view, int position) {
        hideKeyboard();
        if (visibleCategories.get(position).getSearch_text().equalsIgnoreCase("Design Your Own")) {
            startDesignYourOwn();
        } else {
            // The poster list opens from the interstitial helper's callback rather than directly.
            AdHelper.loadInterstitialAd(this, () -> openPosterList(position));
        }
    }

    private void openPosterList(int position) {

        // is_type defaults to 1 and becomes 2 only for a category whose sequence is 4; e.g.
        // sequence 3 leaves 1.
        AppHelper.saveMainIntPref(this, "is_type", 1);
        if (visibleCategories.get(position).getSequence() == 4) {
            AppHelper.saveMainIntPref(this, "is_type", 2);
        }
        Intent intent = new Intent(this, SelectPosterActivity.class);
        intent.putExtra("title", visibleCategories.get(position).getSearch_text());
        intent.putExtra("categoryId", visibleCategories.get(position).getId());
        intent.putExtra("type", 1000);
        intent.putExtra("is_frame_show", visibleCategories.get(position).getIs_frame_show());
        startActivity(intent);
    }


    /**
     * is_type is reset to 1 here, and the chosen profile type arrives in openProfileForType
     * through the share dialog callback.
     */
    public void startDesignYourOwn() {
        databaseHelper = new DatabaseHelper(this);
        AppHelper.saveMainIntPref(this, "is_type", 1);
        AppHelper.showShareDialog(this, this::openProfileForType);
    }

    /**
     * Types 1 to 4 each check for an existing profile of that kind: if none exists, the matching
     * add-profile screen opens and the method returns; otherwise it falls through to
     * prepareAssets. Any other type does nothing. Type 4 passes isNext 1 and finishes this
     * activity, while types 1 to 3 pass 2 and keep it open.
     */
    private void openProfileForType(int type) {
        Intent intent;
        if(type==1){
            // Only type 1 clears the "data" string pref, and it does so before the profile check.
            AppHelper.saveStringPref(this, "data", "");
            if (!databaseHelper.hasOtherProfile()) {
                intent = new Intent(getBaseContext(), AddBusinessProfileActivity.class);
                intent.putExtra("isNext", 2);
                startActivity(intent);
                return;
            }
        }else if(type==2){
            if (!databaseHelper.hasProfileOfType2()) {
                intent = new Intent(getBaseContext(), AddPersonalProfileActivity.class);
                intent.putExtra("isNext", 2);
                startActivity(intent);
                return;
            }
        }else if(type==3){
            if (!databaseHelper.hasProfileOfType3()) {
                intent = new Intent(getBaseContext(), AddPoliticalProfileActivity.class);
                intent.putExtra("isNext", 2);
                startActivity(intent);
                return;
            }
        }else if(type==4){
            if (!databaseHelper.hasProfileOfType4()) {
                Intent intent1 = new Intent(getBaseContext(), AddNGOProfileActivity.class);
                intent1.putExtra("isNext", 1);
                startActivity(intent1);
                finish();
                return;
            }
        }else{
            return;
        }

        // Reached only when a profile of the chosen type already exists.
        prepareAssets();
    }

    private void setupRecyclerView() {
        // Listeners are attached only on the first call, because a reload after a retry calls this
        // again and would otherwise stack duplicate touch and text listeners; a new adapter is
        // still built every time.
        if (bannerAdapter == null) {
            binding.rvGeneralCate.addOnItemTouchListener(new ItemClickListener(this, this::onCategoryClick));

            binding.searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Reads the whole current text from the view rather than the changed range, so
                    // each keystroke refilters from the full list.
                    filterCategories(binding.searchView.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }

        binding.imgClose.setOnClickListener(this::onClearSearch);

        binding.progress.setVisibility(View.GONE);
        binding.rvGeneralCate.setVisibility(View.VISIBLE);

        // The adapter holds visibleCategories itself, so filterCategories can mutate that list and
        // call notifyDataSetChanged without creating a new adapter.
        bannerAdapter = new BannerAdapter(visibleCategories, AppHelper.getEncryptedDeviceKey(this));
        binding.rvGeneralCate.setAdapter(bannerAdapter);
    }

    private void onClearSearch(View v) {
        binding.searchView.setText("");
        filterCategories("");
        hideKeyboard();
    }


    /**
     * Empty text restores every entry and the search icon; otherwise entries whose search_text
     * contains the text, ignoring case, are kept and the close icon is shown. E.g. "own" keeps
     * "Design Your Own". An exception is printed and leaves the list as far as it was rebuilt.
     */
    public void filterCategories(String text) {
        try {
            visibleCategories.clear();
            if (text.equalsIgnoreCase("")) {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_search_24);
                visibleCategories.addAll(allCategories);
            } else {
                binding.imgClose.setImageResource(R.drawable.ic_baseline_close_24);
                for (int i = 0; i < allCategories.size(); i++) {
                    if (allCategories.get(i).getSearch_text().toLowerCase().contains(text.toLowerCase())) {
                        visibleCategories.add(this.allCategories.get(i));
                    }
                }
            }
            // The adapter is still null if text arrives before the first setupRecyclerView.
            if (bannerAdapter != null) bannerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResponse(JSONObject response, int requestCode) {
        // The response can arrive after onDestroy has nulled binding.
        if (binding == null) return;
        try {
            // On success the raw category string is cached and reparsed from the pref through the
            // same background path used at startup; a missing key or any exception shows the error
            // layout instead.
            if (response != null && response.has("poster_category")) {
                AppHelper.saveStringPref(this, "custom_poster_category", response.getString("poster_category"));
                loadCategoriesInBackground();
            } else {
                binding.error.container.setVisibility(View.VISIBLE);
                binding.progress.setVisibility(View.GONE);
                binding.rvGeneralCate.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
            binding.rvGeneralCate.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress view while hiding the grid and error layout, then posts with request code
     * 1 and no params; the result returns to onResponse.
     */
    public void fetchCategories() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.rvGeneralCate.setVisibility(View.GONE);
        binding.error.container.setVisibility(View.GONE);
        ApiClient.postRequest(this, this, "Mh9DP/Ko9OlcpIn/XDHnReC428YhVdcGORsP+JCX0ouZTmGIPVUbHNk9018WfI7NNXDR0gJ9qjvvGDuuIAEhGg==", null, 1);
    }

    /**
     * Chain: fonts download, then checkPurchase (its int argument is ignored) runs the poster
     * flow, whose result reaches handleVerifyResult and, on 1, opens the editor after an
     * interstitial.
     */
    public void prepareAssets() {
        AppHelper.downloadFonts(this, false, this::checkPurchase);
    }

    private void checkPurchase(int j) {
        PosterLoader.loadPosterFlow(this, this::handleVerifyResult);
    }

    public void hideKeyboard() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void exitToDashboard() {
        if (showBack) {
            Intent intent = new Intent(this, DashBroadActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Each call starts a new HandlerThread that quits once loadCategories has run.
     */
    public void loadCategoriesInBackground() {

        // Each call makes its own thread; quitSafely after loadCategories lets the looper finish
        // queued messages and end, so finished threads do not linger.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(() -> {
            loadCategories();
            handlerThread.quitSafely();
        });
    }

    public void openCustomPostWithAd() {
        AdHelper.loadInterstitialAd(this, this::openCustomPostEditor);
    }

    private void openCustomPostEditor() {
        startActivity(new Intent(getBaseContext(), CustomPostActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts is_type back to 1, clearing the 2 that openPosterList may have stored.
        AppHelper.saveMainIntPref(this, "is_type", 1);
        // The binding null checks in the parse and response callbacks depend on this assignment.
        binding = null;
        try {
            if (databaseHelper != null) {
                databaseHelper.close();
                databaseHelper = null;
            }
            if (adView != null) adView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before fetching, so each time it is set it causes exactly one
        // refetch.
        if (AppHelper.isUpgradePending) {
            AppHelper.isUpgradePending = false;
            fetchCategories();
        }
    }
}
