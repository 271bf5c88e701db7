/*
 * Shows a category's backgrounds in a paged grid and lets the user go on to a poster flow or save
 * a background with a custom frame laid over it. The first page comes from a per-category cached
 * response in preferences or from the network, and later pages are requested as the grid scrolls
 * near its end. Each response is turned into a CategoryPage, and its items, next-page token,
 * finish flag and language counts are read into shared fields. The first page is parsed on a
 * worker thread, and the views are then built on the UI thread. When a custom-frame list is
 * stored, a picker dialog chooses a frame and switches the screen to edit mode, where Save
 * downloads and merges the two images. A private-DNS check in onCreate can block all of this
 * behind a warning dialog.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.adapter.BannerAdapter3;
import com.jallezo.brandpost.adapter.ImagePreviewAdapter;
import com.jallezo.brandpost.adapter.NameListAdapter;
import com.jallezo.brandpost.adapter.SampleImageAdapter;
import com.jallezo.brandpost.adapter.TagAdapter;
import com.jallezo.brandpost.binding.ActivitySelectbackgroundBinding;
import com.jallezo.brandpost.binding.AlertDeviceBinding;
import com.jallezo.brandpost.binding.CustomFrameSelectBinding;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.binding.LayoutErrorBinding;
import com.jallezo.brandpost.binding.PrivateDnsAlertBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.editor.StickerEditor;
import com.jallezo.brandpost.error.LoadError;
import com.google.gson.Gson;
import com.jallezo.brandpost.listener.BitmapLoadListener;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.model.CategoryPage;
import com.jallezo.brandpost.model.NamedLink;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.TagItem;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.network.NetworkRequests;
import com.jallezo.brandpost.priority.LoadPriority;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Receives network results through ApiCallback, and grid taps through ItemClickListener2 as
 * onIndexSelected.
 */
public class SelectBackgroundActivity extends AppCompatActivity implements ApiCallback, ItemClickListener2 {

    /**
     * Request code for the login screen; a successful result re-runs the Next/Save click.
     */
    private final int LOGIN_REQUEST_CODE = 1000;
    /**
     * Request code for the payment screen; a successful result recreates the activity, which runs
     * the DNS check in onCreate again.
     */
    private final int PAYMENT_REQUEST_CODE = 2000;
    public ActivitySelectbackgroundBinding binding;

    /**
     * Static, so the flag is shared by every instance of this activity. It is set before each
     * request and cleared only on a status-1 response, and the scroll listener won't start a page
     * load while it is set.
     */
    public static boolean isRequestPending = false;

    public CategoryPage categoryResponse;

    /**
     * Prefix joined to every relative image path, such as getImage_url and getSampleImage, to
     * build the URLs that are loaded or downloaded.
     */
    public String imageBaseUrl;
    public DatabaseHelper databaseHelper;
    /**
     * A null adapter marks the next successful response as a first page, which is cached and
     * parsed. A non-null adapter makes the response's items get appended to the grid.
     */
    public RecyclerView.Adapter currentAdapter;
    public ArrayList<BackgroundItem> items = new ArrayList<>();
    public ArrayList<TagItem> languages = new ArrayList<>();
    /**
     * Index of the selected background in items; it is also saved to preferences as "pos" for the
     * next screen.
     */
    public int position = 0;
    /**
     * Choice returned by the share dialog: 1 to 4 pick the business, personal, political or NGO
     * profile path in onSaveClicked.
     */
    public int pendingAction = -1;
    /**
     * nextPageToken holds the server's f_next_page value, and searchText holds the lowercased
     * language tag, where empty means all languages.
     */
    public String categoryId, currentImageUrl, nextPageToken, searchText = "";
    public HashMap<String, String> requestParams = new HashMap<>();
    public String dataJson, customFrameJson;

    public File savedFile;
    public PosterTemplate2 dataHolder;
    public Bitmap watermarkBitmap;
    /**
     * isFinished mirrors the response's is_finished: 0 lets more pages load, and 1 stops paging.
     * categoryType comes from the intent with a default of 1.
     */
    public int isFinished, categoryType;
    public AdView adView;
    /**
     * True once a custom frame is chosen. Grid taps then also load the background preview, and
     * Save merges and saves the image instead of opening the share dialog.
     */
    public boolean isEditMode;
    /**
     * Parsed from customFrameJson, this is the list of frames shown in the picker dialog.
     */
    public ArrayList<TemplateInfo> sampleList = new ArrayList<>();
    /**
     * Frame picked in the dialog. Its sample image is the overlay used by the edit-mode preview,
     * the adapter and saving.
     */
    public TemplateInfo selectedItem;

    /**
     * Set when the user closes the picker to use the plain grid, so later calls to
     * initCategoryViews stop reopening the picker.
     */
    public boolean isCustomFrameSelected = false;


    //Method to load the first page of backgrounds for the category
    public void loadCategories()
    {

        // Clearing the adapter makes onResponse treat the reply as a first page, which is cached
        // and rebuilt rather than appended.
        currentAdapter = null;

        binding.error.container.setVisibility(View.GONE);

        binding.progressBar.setVisibility(View.VISIBLE);

        isRequestPending = true;

        try {

            // Parameters are rebuilt from scratch, so a token or search text from an earlier
            // request never leaks into this one. The first page never sends f_next_page.
            requestParams.clear();

            // Common parameters
            requestParams.put("category_id", categoryId);
            requestParams.put("data_type", "background");
            requestParams.put("is_pagination", "1");

            // Add search text if available
            if (searchText != null && !searchText.equalsIgnoreCase("")) {
                // The language filter is sent only when a tag other than "All" is selected.
                requestParams.put("lg_search_text", searchText);
            }

            // Request the first page
            ApiClient.postRequest(this, this, "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", requestParams, 1);
        }
        catch (Exception exception)
        {
            // Only a failure while building or sending the request lands here. Server errors are
            // handled in onResponse.
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }

    }

    //Method to load next page data of the categories
    public void loadNextPage() {

        // Uses a different string argument from loadCategories but the same request code 1.
        // currentAdapter is left as it is, so onResponse appends the returned items instead of
        // rebuilding the grid.
        binding.error.container.setVisibility(View.GONE);

        binding.progressBar.setVisibility(View.VISIBLE);

        try {

            requestParams.clear();  // Clear any previous request parameters

            requestParams.put("category_id", categoryId);  // Always add category_id

            requestParams.put("data_type", "background");  // Add data_type

            requestParams.put("is_pagination", "1");  // Indicate that this is a pagination request

            // Add nextPageToken to the request parameters if it exists (for pagination)
            if (nextPageToken != null && !nextPageToken.equalsIgnoreCase("")) {
                requestParams.put("f_next_page", nextPageToken);
            }

            // Add search text if available
            if (searchText != null && !searchText.equalsIgnoreCase("")) {
                requestParams.put("lg_search_text", searchText);
            }

            // Request the next page
            ApiClient.postRequest(this, this, "tbeCOkE63n+iQaGQwPBlOqBZNCzAJZjfAlUNu6pX+U8QZuoTEodB38yGujZcjZ+U", requestParams, 1);
        } catch (Exception exception) {
            binding.error.container.setVisibility(View.VISIBLE);  // Show error view on exception
            binding.progressBar.setVisibility(View.GONE);  // Hide progress bar
        }
    }

    /**
     * Used when the matching profile already exists. It shows a blocking dialog and downloads
     * fonts, and the callback then runs PosterLoader.loadFrameFlow through onProcessingResult.
     */
    public void startProcessingPhase() {

        binding.progressBar.setVisibility(View.GONE);
        binding.error.container.setVisibility(View.GONE);

        LoadingDialog.show(this, "Processing...",false);

        AppHelper.downloadFonts(
                this,
                false,
                this::onProcessingResult
        );
    }

    /**
     * If the screen was opened from a notification, the dashboard is started first, so the user
     * lands there instead of leaving the app.
     */
    public void exitWithNotificationCheck() {
        if (getIntent().getBooleanExtra("is_notification", false)) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    /**
     * Static bridge used by the watermark download callback to write the merged bitmap through
     * saveBitmapToFile.
     */
    public static void setActivityBitmap(SelectBackgroundActivity activity, Bitmap bitmap) {
        activity.saveBitmapToFile(bitmap);
    }

    @Override
    public void onIndexSelected(int position) {

        // Positions offset by 100000 select the item and trigger the next button
        if (position >= 100000) {
            // Example: 100003 selects index 3 and then clicks Next as if the user had pressed it.
            // Smaller values only select the item and scroll to it.
            this.position = position - 100000;
            selectPosition(this.position);
            binding.txtNext.performClick();
        }
        else {
            selectPosition(position);
            binding.rvBg.smoothScrollToPosition(position);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // After a successful login, the pending Next/Save action is repeated with a
            // programmatic click.
            if (resultCode == RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
                binding.txtNext.performClick();
            }
            else if (resultCode == RESULT_OK && requestCode == PAYMENT_REQUEST_CODE) {
                recreate();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivitySelectbackgroundBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // This two-column grid is replaced by a three-column one in showEditMode.
        binding.rvBg.setLayoutManager(new GridLayoutManager(this, 2));

        // Views load if the user is ads-free, or if the remote is_dns_check flag is not "1", or if
        // private DNS is inactive. Only when none of these holds is the blocking warning shown,
        // and the screen then stays uninitialised.
        if (AppHelper.isAdsFree(this) || !AppHelper.getMainStringPrefDefault(this, "is_dns_check", "0").equalsIgnoreCase("1") || !AppHelper.privateDnsActive)
        {
            initViewsAndData();
        } else {
            showDnsWarningDialog();
        }

    }

    public void initViewsAndData() {

        BannerBinding layoutAdBannerBinding = binding.banner;

        // The returned AdView is kept so onDestroy can destroy it.
        adView = AdHelper.loadBannerAd(
                this,
                layoutAdBannerBinding.adView,
                layoutAdBannerBinding.txtAdload,
                layoutAdBannerBinding.contentLayout
        );

        binding.imgBack.setOnClickListener(this::exitOnClick);

        AppHelper.registerBackCallback(this, this::exitOnResult);

        // The incoming "data" extra is read here, and onSaveClicked later replaces it with the
        // current items as JSON.
        dataJson = getIntent().getStringExtra("data");

        position = getIntent().getIntExtra("pos", 0);

        categoryType = getIntent().getIntExtra("categoryType", 1);

        // categoryType is stored in preferences for other screens to read.
        AppHelper.saveMainIntPref(this, "categoryType",categoryType);

        String text = getIntent().getStringExtra("title");

        binding.txtTitle.setText(text);

        binding.txtTitle.setSelected(true);

        ScreenTracker.logScreen(this, text, "SelectBackgroundActivity");

        databaseHelper = new DatabaseHelper(this);

        binding.txtNext.setOnClickListener(this::onSaveClicked);

        if (AppHelper.isScreenRecordingAllowed(this))
        {
            // When isScreenRecordingAllowed returns true, FLAG_SECURE stops screenshots and screen
            // recording of this window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        imageBaseUrl = AppHelper.getEncryptedDeviceKey(this);

        categoryId = getIntent().getStringExtra("categoryId");

        binding.rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        setupErrorView();

        binding.imgSync.setVisibility(View.VISIBLE);

        binding.imgSync.setOnClickListener(this::onResetSearchClicked);

        // A first-page response cached under the category id by onResponse. An empty string means
        // there is no cache, and the network is used instead.
        String stringPref = AppHelper.getMainStringPref(this, categoryId);

        // JSON list of custom frames. An empty string skips the frame picker and shows the plain
        // grid.
        customFrameJson = AppHelper.getMainStringPrefDefault(this, "custom_frame", "");

        try {

            if (stringPref.equalsIgnoreCase(""))
            {
                loadCategories();
            }
            else
            {
                // CategoryPage must be set before the worker runs, because parseCategoryResponse
                // copies its items from this field.
                categoryResponse = new Gson().fromJson(stringPref, CategoryPage.class);

                // A new HandlerThread is started each time and quits once the page is parsed.
                HandlerThread handlerThread = new HandlerThread("MyHandlerThread");

                handlerThread.start();

                new Handler(handlerThread.getLooper()).post(() -> {
                    loadCategoriesFromJson(stringPref);
                    handlerThread.quitSafely();
                });
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }

    private void onResetSearchClicked(View view) {

        // Clears the language filter and hides both lists until the reloaded first page rebuilds
        // them.
        searchText = "";

        binding.rvBg.setVisibility(View.GONE);

        binding.rvTag.setVisibility(View.GONE);

        loadCategories();
    }

    /**
     * Tapping the error area retries the first-page load. The error view's contact and exit
     * controls are set up by AppHelper.
     */
    public void setupErrorView() {
        binding.error.container.setOnClickListener(this::onReloadClicked);
        LayoutErrorBinding errorBinding = binding.error;
        AppHelper.showErrorState(
                errorBinding.txtMail,
                errorBinding.txtDescription,
                errorBinding.btnExit,
                errorBinding.imgWhatsapp
        );
    }

    private void onReloadClicked(View view) {
        loadCategories();
    }

    public void parseCategoryResponse(JSONObject response) {
        try {

            // items is rebuilt from categoryResponse, which the caller must set first, while the
            // paging and language fields come from the raw JSON.
            items.clear();

            items.addAll(categoryResponse.getCategory_list());

            // The old token is kept when the response has no f_next_page.
            if (response.has("f_next_page")) {
                nextPageToken = response.getString("f_next_page");
            }

            // is_finished is required: if it is missing, getInt throws, and the catch skips the
            // language parsing.
            isFinished = response.getInt("is_finished");

            // language_list is a JSON string of names mapped to counts. Example:
            // {"hindi":12,"english":8} gives All(20), hindi(12), english(8), with the language
            // order taken from the JSON keys.
            if (response.has("language_list")) {

                String jsonString = response.getString("language_list");

                languages.clear();

                // Parse the JSON string into a JSONObject
                JSONObject jsonObject = new JSONObject(jsonString);

                // Iterate through keys
                Iterator<String> keys = jsonObject.keys();
                // The counts are summed so the "All" tag can show the total.
                int sum = 0;

                do {

                    String key = keys.next();
                    int number = jsonObject.getInt(key);

                    sum+= number;

                    TagItem item = new TagItem();
                    item.setName(key);
                    item.setCount(jsonObject.getInt(key));

                    languages.add(item);
                } while (keys.hasNext());
                TagItem item = new TagItem();
                item.setName("All");
                item.setCount(sum);

                // "All" is inserted at index 0, so tag position 0 means no language filter.
                languages.add(0,item);

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void loadCategoriesFromJson(String stringPref) {
        try {
            parseCategoryResponse(new JSONObject(stringPref));
        }
        catch (Exception exception)
        {
            // If the cached JSON can't be parsed, the first page is requested from the network
            // instead.
            runOnUiThread(this::loadCategories);
        }
        // Runs on the UI thread after parsing, to build the grid from the cached data.
        runOnUiThread(this::retryLoadCategories);
    }

    public void selectPosition(int position) {
        try {

            // Positions at or past the end are ignored, so the previous selection stays in place.
            if (items.size() > position) {
                currentImageUrl = imageBaseUrl + items.get(position).getImage_url();
                // indexOf returns the first equal element, so this equals the argument unless an
                // earlier item is equal to it.
                this.position = items.indexOf(items.get(position));
                // The large preview is loaded only in edit mode. The normal grid has no preview.
                if (isEditMode) {
                    ImageLoader.loadImage(binding.imgBg, binding.pBar, currentImageUrl);
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds the views from cached data, and falls back to a network load if building throws.
     */
    private void retryLoadCategories()
    {
        try {
            initCategoryViews();
        } catch (Exception exception) {
            loadCategories();
        }
    }

    /**
     * Runs on the worker HandlerThread. The parsing happens there, and the view building is posted
     * back to the UI thread.
     */
    private void applyResponseOnWorker(JSONObject response) {
        parseCategoryResponse(response);
        runOnUiThread(this::initCategoryViews);
    }

    public void initCategoryViews() {
        try {

            binding.error.container.setVisibility(View.GONE);

            binding.rvBg.setVisibility(View.VISIBLE);

            binding.rvTag.setVisibility(View.VISIBLE);

            selectPosition(position);

            // When the scroll reaches near the end, the next page is loaded, but only while no
            // request is pending and the server reports more pages (isFinished 0).
            binding.rvBg.addOnScrollListener(new EndlessScrollListener(2) {
                @Override
                public void onLoadMore() {
                    if (!isRequestPending && isFinished == 0) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        isRequestPending = true;
                        loadNextPage();
                    }
                }
            });

            // The tag row is built only for unfiltered data with at least two languages besides
            // "All". With a filter active, the existing tags stay in place.
            if ((searchText == null || searchText.equalsIgnoreCase("")) && languages.size() > 2) {

                TagAdapter tagAdapter = new TagAdapter(languages, position -> {
                    // Tag 0 ("All") clears the filter. Any other tag filters by its name in
                    // lowercase.
                    if (position == 0) searchText = "";
                    else searchText = languages.get(position).getName().toLowerCase();

                    this.position = 0;

                    // Clearing the token makes paging for the new filter start from the first
                    // page.
                    nextPageToken = "";

                    binding.rvBg.setVisibility(View.GONE);

                    binding.rvBg.stopScroll();

                    // Recycled views from the previous list are dropped before the grid is
                    // rebuilt.
                    binding.rvBg.getRecycledViewPool().clear();  // Clear recycled views


                    currentAdapter = null;

                    loadCategories();
                },true);

                binding.rvTag.setAdapter(tagAdapter);
            }

            binding.imgFrame.setOnClickListener(this::onRetryClicked);

            // The plain grid is shown when the user has declined custom frames or none are stored.
            // Otherwise the stored frames decide between the picker and edit mode.
            if (isCustomFrameSelected || customFrameJson.equalsIgnoreCase(""))
            {
                showNormalGrid();
            }
            else
            {

                // TypeToken keeps the generic element type, so Gson builds TemplateInfo objects
                // instead of maps.
                Type type = new TypeToken<ArrayList<TemplateInfo>>() {}.getType();
                sampleList = new Gson().fromJson(customFrameJson, type);

                if (sampleList != null && sampleList.size() > 0)
                {

                    // If a frame was chosen earlier, the screen goes straight back into edit mode;
                    // otherwise the picker opens.
                    if (isEditMode)
                    {
                        showEditMode();
                    }
                    else
                    {
                        showBackgroundPicker();
                    }
                }

            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void onRetryClicked(View view) {
        showBackgroundPicker();
    }

    public void showEditMode()
    {

        isEditMode = true;

        // Edit mode uses three columns, and the Next button turns into Save.
        binding.rvBg.setLayoutManager(new GridLayoutManager(this, 3));

        binding.txtNext.setText("Save");

        binding.frameMycardview.setVisibility(View.VISIBLE);

        // A ratio of 1 keeps the framed preview square.
        binding.frameMycardview.setCollageViewRatio(1.f);

        // The frame's sample image is drawn over the preview, and selectPosition below loads the
        // background under it.
        ImageLoader.loadImage(binding.imgFrameBg,null,imageBaseUrl + selectedItem.getSampleImage());

        // BannerAdapter3 receives the frame sample path so it can draw grid tiles with the frame.
        currentAdapter = new BannerAdapter3(items, position, this, imageBaseUrl, selectedItem.getSampleImage());

        binding.rvBg.setAdapter(currentAdapter);

        binding.progressBar.setVisibility(View.GONE);

        // Scrolling happens only when the selection may lie beyond the first row; index 0 to 2 is
        // already visible.
        if (position > 2)
        {
            binding.rvBg.scrollToPosition(position);
        }

        // isEditMode is already true at this point, so this call also loads the background
        // preview.
        selectPosition(position);
    }

    private void appendCategoryItems() {
        // The old size is the insert start. Example: 20 items plus 10 new ones notifies an insert
        // of 10 at index 20.
        int oldSize = items.size();
        if (categoryResponse.getCategory_list().size() > 0) {
            items.addAll(categoryResponse.getCategory_list());
            currentAdapter.notifyItemRangeInserted(oldSize, items.size() - oldSize);
        }
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        // binding is null after onDestroy, so late network replies are dropped here.
        if (binding == null) return;
        try {
            if (response != null)
            {
                // Only status 1 clears isRequestPending, so after a failed reply the scroll
                // listener loads no more pages.
                if (response.getInt("status") == 1)
                {
                    binding.progressBar.setVisibility(View.GONE);
                    isRequestPending = false;
                    // The whole response is deserialized again, and both the first-page and append
                    // paths read categoryResponse.
                    categoryResponse = new Gson().fromJson(response.toString(), CategoryPage.class);

                    if (response.has("f_next_page")) {
                        nextPageToken = response.getString("f_next_page");
                    }

                    isFinished = response.getInt("is_finished");

                    if (categoryResponse.getCategory_list().size() > 0)
                    {
                        // A null adapter means a first page, from loadCategories or a tag change.
                        if (currentAdapter == null)
                        {
                            // Only unfiltered first pages are cached, so a filtered result never
                            // replaces the category's default cache.
                            if (searchText == null || searchText.equalsIgnoreCase("")) {
                                AppHelper.saveStringPref(this, categoryId, response.toString());
                            }
                            // Parsing runs on a short-lived HandlerThread that quits after its
                            // single task, and the views are built afterwards on the UI thread.
                            HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                            handlerThread.start();
                            new Handler(handlerThread.getLooper()).post(() -> {
                                applyResponseOnWorker(response);
                                handlerThread.quitSafely();
                            });
                        }
                        else
                        {
                            try {
                                // Appending runs on the UI thread because it changes the list
                                // behind the adapter.
                                runOnUiThread(this::appendCategoryItems);
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }
                        }
                    }
                    else
                    {
                        // An empty first page shows the error view. An empty later page only stops
                        // adding items.
                        if (currentAdapter == null)
                        {
                            binding.error.container.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                        }
                    }

                }
                else
                {
                    binding.error.container.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
            else
            {
                binding.error.container.setVisibility(View.VISIBLE);

                binding.progressBar.setVisibility(View.GONE);
            }

        }
        catch (Exception exception)
        {
            binding.error.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private void onSaveClicked(View view) {

        // Without login, the login screen opens, and its successful result clicks this button
        // again.
        if (!AppHelper.isLoggedIn(this))
        {
            startActivityIfNeeded(new Intent(this, LoginActivity.class), LOGIN_REQUEST_CODE);
        }
        else
        {
            if (isEditMode)
            {
                saveAfterPermission();
            }
            else
            {
                // In the normal grid, the share dialog's choice picks which profile type is needed
                // before the poster flow.
                AppHelper.showShareDialog(this, which -> {
                    pendingAction = which;
                    // The current list, URL, position, paging state, filter and category are saved
                    // to preferences for the next screens.
                    dataJson = new Gson().toJson(items);
                    AppHelper.saveStringPref(this, "data", dataJson);
                    AppHelper.saveStringPref(this, "url", currentImageUrl);
                    AppHelper.saveMainIntPref(this, "pos", position);

                    AppHelper.saveStringPref(this, "f_next_page", "");

                    AppHelper.saveStringPref(this,"categoryId", "");

                    AppHelper.saveStringPref(this,"selectLang",searchText);

                    AppHelper.saveStringPref(this, "categoryId", categoryId);

                    // The token is stored only while more pages remain (isFinished 0).
                    if (isFinished == 0)
                    {
                        AppHelper.saveStringPref(this, "f_next_page", nextPageToken);
                    }

                    // A filtered list that is fully loaded clears the stored filter and token.
                    if (!searchText.equalsIgnoreCase("") && isFinished == 1)
                    {
                        AppHelper.saveStringPref(this, "selectLang", "");

                        AppHelper.saveStringPref(this, "f_next_page", "");
                    }

                    // An unfiltered list that is fully loaded clears the stored category id.
                    if (searchText.equalsIgnoreCase("") && isFinished == 1)
                    {
                        AppHelper.saveStringPref(this, "categoryId", "");
                    }

                    // Each option continues only when a matching profile exists; otherwise the
                    // screen for adding that profile opens with isNext=1, and this activity
                    // finishes.
                    if (pendingAction == 1) {
                        if (databaseHelper.hasOtherProfile()) {
                            startProcessingPhase();
                            return;
                        } else {
                            Intent intent = new Intent(getBaseContext(), AddBusinessProfileActivity.class);
                            intent.putExtra("isNext", 1);
                            startActivity(intent);
                            finish();
                        }
                    } else if (pendingAction == 2) {
                        if (databaseHelper.hasProfileOfType2()) {
                            startProcessingPhase();
                            return;
                        } else {
                            Intent intent = new Intent(getBaseContext(), AddPersonalProfileActivity.class);
                            intent.putExtra("isNext", 1);
                            startActivity(intent);
                            finish();
                        }
                    } else if (pendingAction == 3) {
                        if (databaseHelper.hasProfileOfType3()) {
                            startProcessingPhase();
                            return;
                        } else {
                            Intent intent = new Intent(getBaseContext(), AddPoliticalProfileActivity.class);
                            intent.putExtra("isNext", 1);
                            startActivity(intent);
                            finish();
                        }
                    } else if (pendingAction == 4) {
                        if (databaseHelper.hasProfileOfType4()) {
                            startProcessingPhase();
                            return;
                        } else {
                            Intent intent = new Intent(getBaseContext(), AddNGOProfileActivity.class);
                            intent.putExtra("isNext", 1);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }
        }
    }

    public void saveAfterPermission() {
        // Saving waits for the storage permission callback. The request code it passes is not used
        // by saveEditedPost.
        AppHelper.requestStoragePermission(this, this::saveEditedPost);

    }

    /**
     * Downloads the selected background and the frame sample, merges the frame over the
     * background, saves it as JPEG and opens the saved-post screen. On a failed load the loading
     * dialog is closed with a toast.
     */
    private void saveEditedPost(int requestCode) {

        LoadingDialog.show(this, "Saving Post...",false);

        NetworkRequests.getRequest(currentImageUrl)
                .setPriority(LoadPriority.MEDIUM)
                .build()
                .fetchBitmap(new BitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap background) {
                        saveFramedPost(background);
                    }

                    @Override
                    public void onLoadFailed(LoadError error) {
                        onSaveFailed();
                    }
                });
    }

    private void saveFramedPost(Bitmap background) {

        // Runs after the background has downloaded. The frame image is fetched second, so both
        // bitmaps are available for the merge.
        NetworkRequests.getRequest(imageBaseUrl + selectedItem.getSampleImage())
                .setPriority(LoadPriority.MEDIUM)
                .build()
                .fetchBitmap(new BitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {

                        // The background is the first argument and the frame the second.
                        bitmap = AppHelper.mergeBitmaps(background,bitmap);

                        saveBitmapToFile(bitmap);

                        // The file is written off the UI thread, and the dialog, toast and
                        // navigation are posted back to it.
                        runOnUiThread(() -> {

                            try {
                                // The dialog is checked before dismissal because either save path
                                // may already have closed it.
                                if (LoadingDialog.isShowing()) {
                                    LoadingDialog.dismiss();
                                }

                                Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();

                                AppHelper.incrementCategoryCount(SelectBackgroundActivity.this);

                                Intent intent = new Intent(getApplicationContext(), ImageSaveActivity.class);

                                intent.putExtra("filepath", savedFile.getAbsolutePath());

                                startActivity(intent);

                                finish();
                            }
                            catch (Exception exception)
                            {
                                exception.printStackTrace();
                            }

                        });

                    }

                    @Override
                    public void onLoadFailed(LoadError error) {
                        onSaveFailed();
                    }
                });
    }

    private void onSaveFailed() {
        // Both fetch failures in the edit-mode save end here, and the dialog is closed on the UI
        // thread.
        runOnUiThread(() -> {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
        });
    }

    public final void saveBitmapToFile(Bitmap bitmap) {

        // A new image file is made for every save, and savedFile points to the latest one for
        // ImageSaveActivity.
        savedFile = StickerEditor.createImageFile(1);

        try {

            FileOutputStream outputStream = new FileOutputStream(savedFile);

            // JPEG at quality 100, so the framed image is saved with the least compression loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            outputStream.close();

            // Scanning the file makes it show up in the gallery.
            AppHelper.scanImage(savedFile, this);

        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Downloads the current background and lays watermarkBitmap over it before saving.
     */
    public void downloadAndSaveImage() {
        NetworkRequests.getRequest(currentImageUrl)
                .build()
                .fetchBitmap(new BitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {

                        // The downloaded background is the first argument and the watermark the
                        // second.
                        bitmap = AppHelper.mergeBitmaps(bitmap,watermarkBitmap);

                        SelectBackgroundActivity.setActivityBitmap(SelectBackgroundActivity.this, bitmap);

                        runOnUiThread(SelectBackgroundActivity.this::onSaveSuccess);

                    }

                    @Override
                    public void onLoadFailed(LoadError error) {
                    }
                });
    }

    /**
     * Runs on the UI thread after the watermark save. It counts the save and opens
     * ImageSaveActivity with the file path.
     */
    public void onSaveSuccess() {

        try {

            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }

            Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();

            AppHelper.incrementCategoryCount(this);

            Intent intent = new Intent(getApplicationContext(), ImageSaveActivity.class);

            intent.putExtra("filepath", savedFile.getAbsolutePath());

            startActivity(intent);

            finish();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void exitOnResult(int counts) {
        exitWithNotificationCheck();
    }

    private void exitOnClick(View view) {
        exitWithNotificationCheck();
    }

    /**
     * Result 1 from the frame flow goes to the home screen; any other value shows a retry toast.
     */
    private void onBackgroundDownloadResult(int result) {

        if (result == 1) {
            navigateToHome();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    private void onProcessingResult(int result) {
        // The font download result is ignored, and the frame flow starts in either case.
        PosterLoader.loadFrameFlow(this, this::onBackgroundDownloadResult);
    }

    /**
     * Finishes this screen so back navigation doesn't return to it.
     */
    public void navigateToHome() {

        Intent intent = new Intent(getBaseContext(), JalleZoActivity.class);

        startActivity(intent);

        finish();
    }

    public void showDnsWarningDialog() {

        // The blur view stays up while the blocking dialog is shown.
        binding.imgBlur.setVisibility(View.VISIBLE);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        PrivateDnsAlertBinding alertBinding = PrivateDnsAlertBinding.inflate(getLayoutInflater());

        dialogBuilder.setView(alertBinding.getRoot());

        AlertDialog dialog = dialogBuilder.create();

        // The message text contains a link, so LinkMovementMethod is set to make it tappable.
        alertBinding.messageText.setText(Html.fromHtml("We have detected that your phone has a <b>Private DNS ON</b>. For the security reason we are not allowed a Private DNS in our app to use services, So kindly set your <b>Private DNS Setting to OFF </b>and re-open the app to access our services.<br/><br/>Buy our <b>Ads Free Premium Plan</b> to access our services without any interruption.<br/><br/>If you have any questions or need further assistance, please contact our support team on Whatsapp: <a href=\"https://wa.me/915550100000\">+915550100000</a>",Html.FROM_HTML_MODE_LEGACY));
        alertBinding.messageText.setClickable(true);
        alertBinding.messageText.setMovementMethod(LinkMovementMethod.getInstance());

        alertBinding.exitText.setOnClickListener(v -> closeDialogAndExit(dialog, v));

        // The buy option is hidden for users who have already purchased.
        if (AppHelper.isPurchased(this))
        {
            alertBinding.buyNowText.setVisibility(View.GONE);
        }

        alertBinding.buyNowText.setOnClickListener(v -> openPaymentFromDialog(dialog, v));

        // The device guide option is shown only when the remote flag is_show_dns_guide is "1".
        alertBinding.dnsOffText.setVisibility(View.GONE);

        if (AppHelper.getMainStringPrefDefault(this, "is_show_dns_guide", "0").equalsIgnoreCase("1"))
        {
            alertBinding.dnsOffText.setVisibility(View.VISIBLE);
        }

        alertBinding.dnsOffText.setOnClickListener(v -> openDeviceGuideFromDialog(dialog, v));
        alertBinding.whatsappLayout.setOnClickListener(this::openWhatsAppSupport);

        // The dialog can't be cancelled, so one of its actions must be picked.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Leaving through the dialog follows the same notification-aware exit as the back button.
     */
    private void closeDialogAndExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        exitWithNotificationCheck();
    }

    private void openPaymentFromDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
        // A successful payment result recreates the activity, so the DNS check in onCreate runs
        // again.
        startActivityIfNeeded(new Intent(this, PaymentActivity.class), PAYMENT_REQUEST_CODE);
    }

    private void openDeviceGuideFromDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
        showDeviceGuideDialog();
    }

    /**
     * Opens a support chat with a prefilled, URL-encoded message.
     */
    private void openWhatsAppSupport(View view) {
        try {

            Intent sendIntent = new Intent("android.intent.action.VIEW");

            String url = "https://api.whatsapp.com/send?phone=5550100000&text=" + URLEncoder.encode("Hello Support Team,\nI am getting a Private DNS Error, How to solve it ? please guide me", StandardCharsets.UTF_8);

            try {

                // The consumer messaging app is tried first.
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);

            } catch (Exception e) {

                // If the first app can't be started, the business app is tried, and if that also
                // fails, the outer catch only logs.
                sendIntent.setPackage("com.whatsapp.w4b");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDeviceGuideDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // This local binding hides the activity's binding field inside this method.
        AlertDeviceBinding binding = AlertDeviceBinding.inflate(getLayoutInflater());

        builder.setView(binding.getRoot());

        // device.json in assets gives the list of device names and their guide links.
        String text = AppHelper.readAssetText("device.json", this);

        Type type = new TypeToken<ArrayList<NamedLink>>() {}.getType();

        ArrayList<NamedLink> data = (ArrayList<NamedLink>) new Gson().fromJson(text,type);

        AlertDialog dialog = builder.create();

        // Tapping a row opens that entry's link.
        NameListAdapter nameListAdapter = new NameListAdapter(data,position -> openPhotosApp(data, position));

        binding.imgClose.setOnClickListener(v -> dismissAndFinish(dialog, v));
        binding.listView.setAdapter(nameListAdapter);

        dialog.setCancelable(false);

        dialog.show();

    }
    /**
     * Closing the guide finishes the activity without the notification check.
     */
    private void dismissAndFinish(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    private void openPhotosApp(ArrayList<NamedLink> question, int position) {
        try {

            Uri uri = Uri.parse(question.get(position).url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // If the Photos app can't open the link, the catch opens it in any app that can view
            // it.
            intent.setPackage("com.google.android.apps.photos"); // Set the package name of the Photos app

            startActivity(intent);

        }
        catch (Exception exception)
        {
            // Open the link without a specific app
            Uri uri = Uri.parse(question.get(position).url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(intent);
        }
    }

    /**
     * Lists the stored frames. Picking one enters edit mode, back exits, and close falls back to
     * the plain grid.
     */
    public void showBackgroundPicker() {

        binding.imgBlur.setVisibility(View.VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        CustomFrameSelectBinding frameSelectBinding = CustomFrameSelectBinding.inflate(getLayoutInflater());

        builder.setView(frameSelectBinding.getRoot());

        AlertDialog dialog = builder.create();

        // The picker grid uses two columns.
        frameSelectBinding.rvCustomFrame.setLayoutManager(new GridLayoutManager(this, 2));

        SampleImageAdapter adapter = new SampleImageAdapter(sampleList, imageBaseUrl);

        frameSelectBinding.rvCustomFrame.setAdapter(adapter);

        // Taps are caught by a touch listener on the RecyclerView and reported with the tapped
        // adapter position.
        frameSelectBinding.rvCustomFrame.addOnItemTouchListener(new ItemClickListener(this, (v, position) -> onLanguageItemSelected(dialog, v, position)));

        frameSelectBinding.imgBack.setOnClickListener(v -> hideLoaderAndExit(dialog, v));
        frameSelectBinding.imgClose.setOnClickListener(v -> showAllLanguageItems(dialog, v));

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Closes the dialog and leaves the current activity.
     *
     * @param dialog The dialog to close.
     * @param v      The view that triggered the close action.
     */
    private void hideLoaderAndExit(AlertDialog dialog, View v) {
        dialog.dismiss();
        binding.imgBlur.setVisibility(View.GONE);
        exitWithNotificationCheck();
    }

    /**
     * Closes the dialog and shows the plain background grid without a custom frame.
     *
     * @param dialog The dialog to close.
     * @param v      The view that triggered the action.
     */
    private void showAllLanguageItems(AlertDialog dialog, View v) {
        dialog.dismiss();
        binding.imgBlur.setVisibility(View.GONE);
        // Setting the flag stops initCategoryViews from opening the picker again when later data
        // arrives.
        isCustomFrameSelected = true;
        binding.imgFrame.setVisibility(View.GONE);
        showNormalGrid();
    }

    /**
     * Handles when a custom frame is selected from the list.
     *
     * @param dialog   The dialog to dismiss after selection.
     * @param v        The clicked view.
     * @param position The position of the selected item.
     */
    private void onLanguageItemSelected(AlertDialog dialog, View v, int position)
    {
        dialog.dismiss();

        binding.imgBlur.setVisibility(View.GONE);

        // The frame button, which reopens this picker, is shown only when there is more than one
        // frame to switch between.
        if (sampleList.size() > 1)
        {
            binding.imgFrame.setVisibility(View.VISIBLE);
        }

        // The frame must be set before showEditMode, which reads its sample image.
        selectedItem = sampleList.get(position);

        showEditMode();
    }

    public void showNormalGrid()
    {
        try {

            // The normal grid turns edit mode off, so Save goes back to the share dialog.
            isEditMode = false;

            // ImagePreviewAdapter shows the backgrounds without a frame and reports taps through
            // onIndexSelected.
            currentAdapter = new ImagePreviewAdapter(items, position, this, imageBaseUrl);

            binding.rvBg.setAdapter(currentAdapter);

            binding.progressBar.setVisibility(View.GONE);

            // The grid scrolls to the restored position only when it isn't in the first row.
            if (position > 2) {
                binding.rvBg.scrollToPosition(position);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Fields are nulled here, and onResponse returns once binding is null; queued worker
        // callbacks may still run after this and touch binding or items.
        binding = null;

        currentAdapter = null;

        categoryResponse = null;

        // The list is cleared before the reference is dropped, so any adapter that still holds it
        // sees it empty.
        items.clear();

        items = null;

        // The database helper is closed, and a close failure is logged instead of stopping the
        // rest of the teardown.
        SQLiteOpenHelper helper = databaseHelper;

        if (helper != null) {
            try {
                helper.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        try {
            // The banner ad is destroyed to release its resources.
            BaseAdView bannerView = adView;
            if (bannerView != null) {
                bannerView.destroy();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        databaseHelper = null;

        dataHolder = null;
    }
}
