/*
 * Shows one category's poster templates in a two-column grid, loads more pages as the user
 * scrolls, and sends a chosen template on to an editor. The first page comes from a preference
 * cache keyed by the category id, or else from a network request whose reply reaches onResponse.
 * Later pages arrive through the same callback and are appended. When frameShow is 1, a tap opens
 * PosterEditViewActivity straight away. Otherwise a tap only selects an item, and the Next button
 * checks login and purchase, gets the poster details from the local database or the server, and
 * downloads the background, frame, font and sticker files. It then goes on to the profile flow or
 * to CreatePosterActivity. The handlers share the items list, the selected position, posterData
 * and the pending download lists.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallezo.brandpost.binding.SelectPosterActivityBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.adapter.PremiumAdapter;
import com.jallezo.brandpost.model.AppConfigResponse;
import com.jallezo.brandpost.model.PagedResponse;
import com.jallezo.brandpost.model.PosterTemplate;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.TemplateInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.poster.activity.CreatePosterActivity;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectPosterActivity extends AppCompatActivity implements ApiCallback, ItemClickListener2 {
    public SelectPosterActivityBinding binding;
    public PremiumAdapter adapter;

    /**
     * Holds every page loaded so far. The adapter receives this same list, and later pages are
     * appended to it before adapter.addItems is called.
     */
    public ArrayList<TemplateInfo> items = new ArrayList<>();

    /**
     * Index into items of the selected template. It starts from the "pos" extra, changes only
     * through selectItem, and is read by the Next flow, by the poster-details reply and by
     * onActivityResult.
     */
    public int position = 0;
    public PosterTemplate2 posterData;
    /**
     * Stops onLoadMore from starting a second page request while one is pending. It is cleared
     * only when a later page has been appended in onResponse.
     */
    public boolean isLoading;
    public PagedResponse response;
    public int posterType;
    public DatabaseHelper profileChecker;
    public String categoryId;
    public String keyPrefix;
    public String selectedImageUrl;
    /**
     * Copied from each page reply; onLoadMore asks for more only while this is 0.
     */
    public int isFinished;
    /**
     * Token from the last reply, sent back as next_page so the server returns the following page.
     */
    public String nextPage;
    /**
     * Local file paths for the downloaded background and frame, handed to CreatePosterActivity as
     * extras.
     */
    public String backgroundPath = "", frameImagePath = "";
    public AdView adView;
    /**
     * Reused by downloadAssets as the target folder for images, then fonts, then stickers.
     * queueFontDownload reads it, so it must point at the fonts folder while fonts are queued.
     */
    public String imageDirectory;
    /**
     * Parallel lists: entry i of directories is the folder that URL i of downloadUrls is saved
     * into, so both must always grow together.
     */
    public ArrayList<String> directories = new ArrayList<>(), downloadUrls = new ArrayList<>();
    public int frameShow = 1;
    public Type listType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectPosterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Load Ads
        adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        // Toolbar
        binding.imgBack.setOnClickListener(this::onBackClicked);
        // Prepended to every relative sample image, background, frame, font and sticker path to
        // build a download URL.
        keyPrefix = AppHelper.getEncryptedDeviceKey(this);

        // When the helper returns true, FLAG_SECURE is set, which keeps this window out of
        // screenshots and screen recordings.
        if (AppHelper.isScreenRecordingAllowed(this))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        profileChecker = new DatabaseHelper(this);
        listType = new TypeToken<ArrayList<TemplateInfo>>() {
        }.getType();

        // Runs last because it may build the adapter at once from the cache, which needs binding,
        // keyPrefix and profileChecker to be ready.
        initViews();
    }


    /**
     * Handles two kinds of reply: tag 12020 carries one poster's details, and any other tag (page
     * loads use 1) carries a page of templates. A status other than 1, a null reply or a parse
     * exception shows the error panel and hides the spinner.
     */
    @Override
    public void onResponse(JSONObject value, int tag) {
        if (binding == null) return;
        try {
            if (value != null) {
                if (value.getInt("status") == 1) {
                    if (tag == 12020) {
                        String data = value.getString("data");
                        // Stores the details under the selected item's id, so the next Next tap
                        // finds them through getPosterDetails without a network call.
                        profileChecker.insertPosterDetails(data, items.get(position).getId());
                        posterData = new Gson().fromJson(data, PosterTemplate2.class);
                        downloadAssets();
                    } else {
                        response = new Gson().fromJson(value.toString(), PagedResponse.class);
                        // A null adapter means this is the first page. The raw reply is cached
                        // under categoryId so the next visit to this category starts from the
                        // cache.
                        if (adapter == null) {
                            AppHelper.putPrefString(this, categoryId, value.toString());
                            setupAdapter();
                        } else {
                            // The size is taken before appending so the adapter knows where the
                            // new rows start. For example, 20 loaded plus 20 new gives
                            // addItems(20, items) with 40 entries.
                            int oldSize = items.size();
                            items.addAll(response.getData());
                            isFinished = response.getIs_finished();
                            nextPage = response.getNext_page();
                            binding.progressBar.setVisibility(View.GONE);
                            isLoading = false;
                            adapter.addItems(oldSize, items);
                        }
                    }
                    // Each success branch has already set up its own UI, so this skips the shared
                    // spinner-hiding below.
                    return;
                } else binding.error.container.setVisibility(View.VISIBLE);
            } else {
                binding.error.container.setVisibility(View.VISIBLE);
            }
            binding.progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        binding.txtNext.setOnClickListener(this::onCreateClicked);
        String title = getIntent().getStringExtra("title");
        ScreenTracker.logScreen(this, title, "SelectPosterActivity");
        if (title != null && !title.equalsIgnoreCase("")) {
            binding.txtTitle.setText(AppHelper.toTitleCase(title));
            binding.txtTitle.setSelected(true);
        }

        setupRecyclerViews();
        posterType = getIntent().getIntExtra("type", 0);
        frameShow = getIntent().getIntExtra("is_frame_show", 1);
        position = getIntent().getIntExtra("pos", 0);
        categoryId = getIntent().getStringExtra("categoryId");
        // For type 3, frameShow is taken from the category's own entry. The source is the stored
        // custom_poster_category array when present, else the categories in the main_data config.
        if (posterType == 3) {
            String categoryList = AppHelper.getPrefString(this, "custom_poster_category");

            if (categoryList != null && !categoryList.equalsIgnoreCase("")) {
                Gson jsonParser = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(categoryList);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PosterTemplate posterTemplate = jsonParser.fromJson(jsonArray.getJSONObject(i).toString(), PosterTemplate.class);
                        // The loop does not break, so if several entries share the id, the last
                        // one decides frameShow.
                        if (posterTemplate.getId().equalsIgnoreCase(categoryId)) {
                            frameShow = posterTemplate.getIs_frame_show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                String mainData = AppHelper.getPrefString(this, "main_data");
                for (PosterTemplate posterTemplate : new Gson().fromJson(mainData, AppConfigResponse.class).getCategories()) {
                    if (posterTemplate.getId().equalsIgnoreCase(categoryId)) {
                        frameShow = posterTemplate.getIs_frame_show();
                    }
                }

            }
        }


        // When frameShow is 1, tapping an item opens the editor directly (see onIndexSelected), so
        // the separate Next button is hidden.
        if (frameShow == 1) {
            binding.txtNext.setVisibility(View.GONE);
        }
        // A cached first page for this category skips the network request entirely.
        String listData = AppHelper.getPrefString(this, categoryId);
        if (!listData.equalsIgnoreCase("")) {
            try {
                // The cache holds the whole first-page reply. If it cannot be parsed, the code
                // falls back to a network load.
                response = new Gson().fromJson(listData, PagedResponse.class);
                setupAdapter();
            } catch (Exception e) {
                loadPosterList();
            }
        } else {
            loadPosterList();
        }
    }

    public void setupRecyclerViews() {

        // rvTag is a horizontal single row, and rvBg is the two-column staggered grid that shows
        // the templates.
        binding.rvTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvBg.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        setupBottomBar();
    }

    /**
     * Sends category_id, plus next_page once a token is known, so the first call gets page one.
     * The reply returns with tag 1 and goes to the paging branch of onResponse.
     */
    public void loadPosterList() {
        try {
            binding.error.container.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", categoryId);
            if (nextPage != null && !nextPage.equalsIgnoreCase("")) params.put("next_page", nextPage);
            // The activity is passed both as the context and as the ApiCallback that receives the
            // reply.
            ApiClient.postRequest(this, this, "wgB5e0TELq+Y4skzNSklkXrq3FO1rNHjJw/SGpqvzaFygWs7DKc31xD551fcE6N+", params, 1);
        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);

            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once, for the first page, whether cached or fetched. Later pages bypass it because the
     * adapter is then non-null.
     */
    public void setupAdapter() {
        binding.error.container.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        // This appends the data from the last parsed response, cached or fetched.
        items.addAll(response.getData());
        // Sets selectedImageUrl for the starting position before the adapter highlights that same
        // position.
        selectItem(position);
        isFinished = response.getIs_finished();
        nextPage = response.getNext_page();
        // The last argument tells the adapter whether frameShow is 0, that is, tap-to-select mode.
        adapter = new PremiumAdapter(items, this, position, keyPrefix, frameShow == 0);
        binding.rvBg.setAdapter(adapter);
        binding.rvBg.setVisibility(View.VISIBLE);
        binding.rvBg.addOnScrollListener(new EndlessScrollListener(2) {
            @Override
            public void onLoadMore() {
                // Both checks are needed: isLoading prevents duplicate requests during fast
                // scrolling, and isFinished stops requests after the last page.
                if (!isLoading && isFinished == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    isLoading = true;
                    loadPosterList();
                }
            }
        });
    }

    public void setupBottomBar() {
        binding.error.btnRefresh.setOnClickListener(this::onReloadClicked);
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription, binding.error.btnExit, binding.error.imgWhatsapp);
    }


    /**
     * The stored is_type decides the route. A value of 2 goes straight to the business-profile
     * check, and anything else shows the share dialog, whose choice is handled by
     * openProfileForType.
     */
    public void startFlow() {
        profileChecker = new DatabaseHelper(this);
        int type = AppHelper.getPrefInt(this, "is_type", 1);
        LoadingDialog.dismiss();
        if (type == 2) {
            // The image url and position are kept in preferences so a profile screen opened from
            // here can read them back.
            AppHelper.putPrefString(this, "url", selectedImageUrl);
            AppHelper.putPrefInt(this, "pos", position);

            // With an existing profile it goes on to fonts and poster loading. Without one it
            // opens the business profile form with isNext 3.
            if (profileChecker.hasOtherProfile()) {
                showAdThenCheck();
            } else {
                Intent intent = new Intent(getBaseContext(), AddBusinessProfileActivity.class);
                intent.putExtra("isNext", 3);
                startActivity(intent);

            }
        } else {
            AppHelper.showShareDialog(this, this::openProfileForType);
        }
    }


    /**
     * Each type 1 to 4 checks for its own kind of profile. A missing profile opens the matching
     * add screen, while an existing one falls through to showAdThenCheck. Any other value does
     * nothing. Only type 1 stores url and pos, and only type 4 finishes this activity after
     * opening its form.
     */
    private void openProfileForType(int type) {
        switch (type) {
            case 1:
                AppHelper.putPrefString(this, "url", selectedImageUrl);
                AppHelper.putPrefInt(this, "pos", position);

                if (!profileChecker.hasOtherProfile()) {
                    Intent intent = new Intent(getBaseContext(), AddBusinessProfileActivity.class);
                    intent.putExtra("isNext", 3);
                    startActivity(intent);

                    return;
                }
                break;
            case 2:
                if (!profileChecker.hasProfileOfType2()) {
                    Intent intent = new Intent(getBaseContext(), AddPersonalProfileActivity.class);
                    intent.putExtra("isNext", 3);
                    startActivity(intent);

                    return;
                }
                break;
            case 3:
                if (!profileChecker.hasProfileOfType3()) {
                    Intent intent = new Intent(getBaseContext(), AddPoliticalProfileActivity.class);
                    intent.putExtra("isNext", 3);
                    startActivity(intent);

                    return;
                }
                break;
            case 4:
                if (!profileChecker.hasProfileOfType4()) {
                    Intent intent = new Intent(getBaseContext(), AddNGOProfileActivity.class);
                    intent.putExtra("isNext", 3);
                    startActivity(intent);
                    finish();
                    return;
                }
                break;
            default:
                return;
        }
        showAdThenCheck();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * A logged-out user goes to LoginActivity with request 1000, and a premium item without a
     * purchase goes to PaymentActivity with request 100. onActivityResult resumes both on success.
     * Otherwise the poster details come from the database or the server and then the assets are
     * downloaded.
     */
    private void onCreateClicked(View view) {
        if (AppHelper.isLoggedIn(this)) {
            Intent intent;
            int tag;
            if (AppHelper.isPurchased(this) || items.get(position).getIs_premium() == 0) {
                // A null result means the details for this id and mongo id were not stored yet, so
                // they are fetched and continue through onResponse.
                posterData = profileChecker.getPosterDetails(items.get(position).getId(), items.get(position).getMongo_id());
                if (posterData == null) {
                    fetchPosterById(items.get(position).getId());
                } else {
                    downloadAssets();
                }

            } else {
                intent = new Intent(this, PaymentActivity.class);
                tag = 100;
                startActivityIfNeeded(intent, tag);
            }

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityIfNeeded(intent, 1000);

        }
    }

    private void onReloadClicked(View view) {
        loadPosterList();
    }

    /**
     * The parameter shadows the field. With frameShow 1 the tapped item opens in the editor after
     * an interstitial without changing the selection. Otherwise the tap only selects the item and
     * scrolls to it.
     */
    @Override
    public void onIndexSelected(int position) {
        if (frameShow == 1) {
            AdHelper.showInterstitialAd(this, () -> openEditor(position));
        } else {
            selectItem(position);
            binding.rvBg.smoothScrollToPosition(position);
        }
    }

    public void selectItem(int pos) {
        try {
            // An out-of-range index throws here, before position is assigned, so both fields keep
            // their old values.
            selectedImageUrl = keyPrefix + items.get(pos).getSampleImage();
            position = pos;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openEditor(int p) {
        // The template reaches the editor through preferences as JSON under "template", not as an
        // intent extra.
        AppHelper.putPrefString(this, "template", new Gson().toJson(items.get(p)));

        startActivity(new Intent(this, PosterEditViewActivity.class));

    }

    /**
     * Downloads fonts first. Its callback runs requestCheck, then PosterLoader, then
     * handleCheckResult, where 1 opens CustomPostWithFrameActivity and any other value shows a
     * retry toast.
     */
    public void showAdThenCheck() {
        binding.progressBar.setVisibility(View.GONE);
        binding.error.container.setVisibility(View.GONE);
        AppHelper.downloadFonts(this, true, this::requestCheck);
    }

    private void requestCheck(int type) {
        PosterLoader.loadPosterFlow(this, this::handleCheckResult);
    }

    private void handleCheckResult(int tag) {
        if (tag == 1) {
            openCustomPost();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();

        }
    }

    public void openCustomPost() {
        if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
        Intent intent = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK && requestCode == 1000) {
                // Re-runs onCreateClicked now that login has succeeded, so the user need not tap
                // Next again.
                binding.txtNext.performClick();
            } else if (resultCode == RESULT_OK && requestCode == 100) {
                // After a successful payment this repeats the free-item path of onCreateClicked
                // for the same selection.
                posterData = profileChecker.getPosterDetails(items.get(position).getId(), items.get(position).getMongo_id());
                if (posterData == null) {
                    fetchPosterById(items.get(position).getId());
                } else {
                    downloadAssets();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Tag 12020 routes the reply to the details branch of onResponse. The loading dialog stays up
     * until continueAfterAd or startFlow dismisses it.
     */
    public void fetchPosterById(String posterId) {
        LoadingDialog.show(this, "Please Wait...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("poster_id", posterId);
        params.put("custom_type_other", "10");
        ApiClient.postRequest(this, this, "lYUtlBhRcs7vFLR9Y1ygasNnRql70FqOXWWeJev2LPUAYpjJwBqoUS7ohXFEntn3", params, 12020);

    }

    /**
     * Queues background and frame into .images, fonts into the fonts folder, and stickers into
     * .Stickers, then downloads the whole list and continues once it finishes.
     */
    public void downloadAssets() {
        LoadingDialog.show(this, "Please Wait...", false);
        imageDirectory = AppHelper.getDirectoryPath(this, ".images");

        if (posterData.getBackgroundJson() != null && !posterData.getBackgroundJson().getBackgroundImage().equalsIgnoreCase("")) {
            // The local path is built from the file name in the relative path, and the download
            // URL adds keyPrefix in front of that path.
            String fileName = URLUtil.guessFileName(posterData.getBackgroundJson().getBackgroundImage(), null, null);
            backgroundPath = new File(imageDirectory, fileName).getAbsolutePath();
            // Both the background and the frame write "wish_frames", so when both exist the frame
            // path is the one left stored.
            AppHelper.putPrefString(this, "wish_frames", backgroundPath);
            downloadUrls.add(keyPrefix + posterData.getBackgroundJson().getBackgroundImage());
            directories.add(imageDirectory);
        }
        if (posterData.getFrameJson() != null && !posterData.getFrameJson().getFrameImage().equalsIgnoreCase("")) {
            String fileName = URLUtil.guessFileName(posterData.getFrameJson().getFrameImage(), null, null);
            frameImagePath = new File(imageDirectory, fileName).getAbsolutePath();
            AppHelper.putPrefString(this, "wish_frames", frameImagePath);
            downloadUrls.add(keyPrefix + posterData.getFrameJson().getFrameImage());
            directories.add(imageDirectory);
        }
        // Must be switched before the font loop, because queueFontDownload reads imageDirectory
        // for its target folder.
        imageDirectory = AppHelper.getAppSubDirectory(this, "fonts");

        if (posterData.getTextJson() != null && posterData.getTextJson().size() > 0) {
            for (int i = 0; i < posterData.getTextJson().size(); i++) {
                if (posterData.getTextJson().get(i).getFontPath() != null) {
                    queueFontDownload(posterData.getTextJson().get(i).getFontPath());
                }
            }
        }
        imageDirectory = AppHelper.getDirectoryPath(this, ".Stickers");
        if (posterData.getStickerJson() != null && posterData.getStickerJson().size() > 0) {
            for (int i = 0; i < posterData.getStickerJson().size(); i++) {
                directories.add(imageDirectory);
                downloadUrls.add(keyPrefix + posterData.getStickerJson().get(i).getStickerImage());
            }
        }

        // The full poster JSON is stored under birthday_frame before the downloads start.
        AppHelper.putPrefString(this, "birthday_frame", new Gson().toJson(posterData));
        // The completion callback is moved onto the UI thread because continueAfterAd dismisses a
        // dialog and starts activities.
        FileDownloader.downloadFileList(this, downloadUrls, directories, s -> runOnUiThread(this::continueAfterAd));

    }

    private void continueAfterAd() {
        if (LoadingDialog.isShowing()) LoadingDialog.dismiss();
        // frameShow 0 leads to the profile and custom-post flow. Any other value opens
        // CreatePosterActivity with the downloaded files.
        if (frameShow == 0) {
            startFlow();
        } else {
            openCreatePoster();
        }
    }

    public void openCreatePoster() {
        LoadingDialog.dismiss();

        AppHelper.putPrefInt(this, "business_poster_type", 4);
        Intent intent = new Intent(getApplicationContext(), CreatePosterActivity.class);
        // The editor gets the poster as JSON in preferences under "poster", and the downloaded
        // paths as extras.
        AppHelper.putPrefString(this, "poster", new Gson().toJson(posterData));
        intent.putExtra("isposter", true);
        intent.putExtra("isposterbyfestival", true);
        intent.putExtra("profile_type", 1);
        intent.putExtra("filepath", backgroundPath);
        intent.putExtra("frameImage", frameImagePath);
        startActivity(intent);
        finish();

    }

    /**
     * Font names are lowercased before checking. A name already among the default fonts or already
     * queued is skipped, so "Roboto.ttf" and "roboto.ttf" on two text layers give one download.
     * Callers pass only non-null names.
     */
    public void queueFontDownload(String fontFileName) {

        try {
            if (!AppHelper.defaultFonts.contains(fontFileName.toLowerCase()) && !downloadUrls.contains(keyPrefix + fontFileName.toLowerCase())) {
                downloadUrls.add(keyPrefix + fontFileName.toLowerCase());
                directories.add(imageDirectory);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                // Destroys the banner ad so it releases its resources along with the activity.
                adView.destroy();
            }
            // The binding is released after the ad view is destroyed; onResponse returns once it
            // is null.
            binding = null;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
