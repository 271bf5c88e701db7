/*
 * Sticker picker for political party images. Party categories load from a cached preference or,
 * when that is empty, from the API, and appear as tabs with a Search tab first. Parsing runs on a
 * short-lived background thread, and the pager is built on the UI thread. A gallery image, a
 * downloaded party item or an image from a request-69 result goes back to the caller as the result
 * intent's data URI. Premium items need a purchase first.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.adapters.CategoryPagerAdapter;
import com.jallezo.brandpost.binding.ActivityStickerBinding;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.binding.LayoutErrorBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileDownloader;
import com.welrovo.PaymentActivity;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.jallezo.brandpost.model.BannerCategory;
import com.jallezo.brandpost.model.Category;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PoliticalStickerActivity extends AppCompatActivity implements ApiCallback {
    /**
     * Request code for ImagePicker.openGallery. The onActivityResult parameter with the same name
     * shadows it.
     */
    public int requestCode = 1000;
    public AdView adView;
    public List<BannerCategory> stickerCategories;
    public ActivityStickerBinding binding;
    /**
     * Read from the "isreplace", "width" and "height" extras, defaulting to false and 0.
     */
    public boolean replaceMode;
    public float requestedWidth;
    public float requestedHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ScreenTracker.logScreen(this, "PoliticalStickerActivity");
        BannerBinding b = binding.banner;
        adView = AdHelper.loadBannerAd(this, b.adView, b.txtAdload, b.contentLayout);
        replaceMode = getIntent().getBooleanExtra("isreplace", false);
        requestedWidth = getIntent().getFloatExtra("width", 0);
        requestedHeight = getIntent().getFloatExtra("height", 0);
        binding.btnGallery.setOnClickListener(this::onPickImageClick);
        binding.imgBack.setOnClickListener(this::onCloseClick);
        if (AppHelper.isScreenRecordingAllowed(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Sets up the error layout's retry and texts before the first load, so a failed load can
        // show them.
        setupSearchBar();
        checkCategoryAndLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPickImageClick(View v) {
        launchPicker();
    }

    private void onCloseClick(View v) {
        finish();
    }

    public void launchPicker() {
        AppHelper.requestStoragePermission(this, this::onStorageResult);
    }

    private void onStorageResult(int status) {
        if (status == 1) {
            ImagePicker.openGallery(this, requestCode);
        } else {
            AppHelper.showPermissionDialog(this);
        }
    }

    public void loadCategoriesAsync() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // A new HandlerThread is started on every call and quits once loadCategories has run.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        new Handler(handlerThread.getLooper()).postDelayed(() -> {
            loadCategories();
            handlerThread.quitSafely();
        }, 0);
    }

    private void loadCategories() {
        // Worked case: cached categories [A, B] become [Search, A, B]. The list is then serialized
        // and parsed again as Category items on the UI thread for CategoryPagerAdapter.
        stickerCategories = (List) new Gson().fromJson(AppHelper.politicalPartyCategories, new StickerListTypeToken(this).getType());
        BannerCategory searchCategory = new BannerCategory();
        searchCategory.setName("Search");
        stickerCategories.add(0, searchCategory);
        String categoriesJson = new Gson().toJson(stickerCategories);
        runOnUiThread(() -> showCategories(categoriesJson));
    }

    private void showCategories(String categoriesJson) {
        // With categories present, the tabs follow the pager, and the spinner hides. Otherwise the
        // list is fetched from the API.
        if (stickerCategories != null && stickerCategories.size() > 0) {
            CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(),
                    new Gson().fromJson(categoriesJson, new TypeToken<ArrayList<Category>>() {}.getType()), "sticker");
            binding.viewpager.setAdapter(adapter);
            binding.tabCategory.setupWithViewPager(binding.viewpager, true);
            binding.tabCategory.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        } else {
            requestCategories();
        }
    }

    public void checkCategoryAndLoad() {
        // Reloads the cached JSON into the static field. An empty cache goes to the network, and
        // anything else is parsed locally.
        AppHelper.politicalPartyCategories = AppHelper.getMainStringPref(this, "political_party_category");
        if (AppHelper.politicalPartyCategories.equals("")) {
            requestCategories();
        } else {
            loadCategoriesAsync();
        }
    }

    public void requestCategories() {
        try {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("content_type", "1");
            // Content type 1 with request code 1. The reply arrives in onResponse.
            ApiClient.postRequest(this, this,
                    "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=", paramsMap, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        // A reply after onDestroy finds binding null and is ignored.
        if (binding == null) return;
        try {
            // Status 1 stores "extrasrc_category" in the static field and the preference, so later
            // opens skip the network. The list parsed here is replaced when loadCategoriesAsync
            // parses it again.
            if (response != null && response.getInt("status") == 1) {
                AppHelper.politicalPartyCategories = response.getString("extrasrc_category");
                AppHelper.saveStringPref(this, "political_party_category", AppHelper.politicalPartyCategories);
                stickerCategories = (List) new Gson().fromJson(AppHelper.politicalPartyCategories, new TypeToken<List<BannerCategory>>() {}.getType());
                loadCategoriesAsync();
            } else {
                // A failed status or parse error shows the error view, whose refresh button reruns
                // checkCategoryAndLoad.
                binding.progressBar.setVisibility(View.GONE);
                binding.error.container.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.progressBar.setVisibility(View.GONE);
            binding.error.container.setVisibility(View.VISIBLE);
        }
    }

    public void selectTab(int tabIndex) {
        // Jumps to the tab without the scroll animation.
        binding.viewpager.setCurrentItem(tabIndex, false);
    }

    public static void deliverResult(PoliticalStickerActivity activity, Uri resultUri) {
        activity.handleSelectedUri(resultUri);
    }

    public final void handleSelectedUri(Uri uri) {
        try {
            // every third selection shows an interstitial before returning
            AppHelper.lastSelection++;
            // Worked case: starting from 0, picks 1 and 2 return at once, and pick 3 resets the
            // counter and returns from the ad callback.
            if (AppHelper.lastSelection != 3) {
                Intent result = new Intent();
                result.setData(uri);
                setResult(RESULT_OK, result);
                finish();
                return;
            }
            AppHelper.lastSelection = 0;
            AdHelper.loadInterstitialAd(this, () -> finishWithUri(uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A party tab's item: a premium one needs a purchase, any other is downloaded and returned. */
    public void startImageSelection(String url, String dir, int premium) {
        // Any nonzero premium flag without a purchase opens the payment screen and leaves this
        // screen open. Otherwise the file is downloaded into dir, and its local path is returned
        // as a file URI.
        if (premium != 0 && !AppHelper.isPurchased(this)) {
            startActivity(new Intent(this, PaymentActivity.class));
        } else {
            FileDownloader.downloadFile(this, dir, url, path -> handleSelectedUri(Uri.fromFile(new File(path))));
        }
    }

    private void onRetryClick(View v) {
        checkCategoryAndLoad();
    }

    /**
     * Despite the name, it configures the error layout: the refresh button retries the load, and
     * AppHelper fills in the error texts and buttons.
     */
    public void setupSearchBar() {
        binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
        LayoutErrorBinding e = binding.error;
        AppHelper.showErrorState(e.txtMail, e.txtDescription, e.btnExit, e.imgWhatsapp);
    }

    private void finishWithUri(Uri result) {
        Intent intent = new Intent();
        intent.setData(result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request-69 result with data is passed straight back as this screen's result.
        if (resultCode == RESULT_OK && data != null && requestCode == 69) {
            Intent intent = new Intent();
            intent.setData(data.getData());
            setResult(RESULT_OK, intent);
            finish();
        }
        // Every result also goes to ImagePicker. The first picked file is returned, and picker
        // errors are ignored.
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagePickerError(Exception e, ImagePicker.ImagePickerSource imageSource, int i) {
            }

            @Override
            public void onImagesPicked(List<File> list, ImagePicker.ImagePickerSource imageSource,
                          int i) {
                try {
                    deliverResult(PoliticalStickerActivity.this, Uri.fromFile(list.get(0)));
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
