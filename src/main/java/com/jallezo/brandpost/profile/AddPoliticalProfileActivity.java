/*
 * Collects a political profile (party, name, designation, mobile, social handles, person photo and
 * party logo) on a form, optionally prefilled from a profile passed in as JSON, posts it to the
 * server and then saves it in the local database with the returned server id. Party choice goes
 * through a list dialog built from a category JSON cached in AppHelper.politicalPartyCategories;
 * when that cache is empty it is fetched first and onResponse opens the dialog. Picked images pass
 * through an optional eraser screen and then the crop screen, and onActivityResult copies the
 * result into the app's profile folder, with logoMode deciding whether it becomes the photo or the
 * logo. After a new profile is saved, nextScreen decides whether the activity just finishes or
 * runs font and poster loading and an interstitial before opening another screen.
 */
package com.jallezo.brandpost.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.model.ProfileResponse;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.BannerCategory;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.profiles.PoliticalPartyAdapter;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.binding.ActivityPoliticalprofileBinding;
import com.jallezo.brandpost.binding.AlertPoliticalPartyBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AddPoliticalProfileActivity extends AppCompatActivity implements ApiCallback {

    /**
     * JSON of an existing profile from the "data" extra; null or empty means a new profile is
     * being created.
     */
    public String profileJson;
    /**
     * Scratch file reused by onActivityResult for each new image and by fillProfileFromForm as a
     * copy source.
     */
    public File croppedFile;
    public ActivityPoliticalprofileBinding binding;
    public List<BannerCategory> categories;
    public List<BannerCategory> filteredCategories;
    /**
     * Model that the form fills and submitToServer reads. Some fields are reused: email holds the
     * designation, website holds the logo path, filepath holds the person photo, and businessName
     * holds the party name.
     */
    public BusinessProfile2 profile;
    public PoliticalPartyAdapter categoryAdapter;
    public DatabaseHelper db;
    /**
     * Reused for both uploads in submitToServer, first the profile photo and then the logo.
     */
    public File photoFile;
    /**
     * Path of the person photo; while it is empty, submit stops with a snackbar asking for an
     * image.
     */
    public String filePath = "";
    public AdView adView;
    /**
     * Passed to ImagePicker.openGallery with every gallery request.
     */
    public int imageSize = 400;

    /**
     * From the "isNext" extra: 0 finishes after a new profile is saved, while 1, 2 or 3 pick the
     * screen opened after fonts, posters and an ad.
     */
    public int nextScreen = 0;
    /**
     * Id of the chosen party; when empty, a tap on the logo opens the party list instead of the
     * logo chooser.
     */
    public String categoryId = "";
    public Gson gson = new Gson();
    public RequestParams requestParams;
    /**
     * Logo path of a passed-in profile; fillProfileFromForm copies a newly cropped logo over this
     * path.
     */
    public String logoPath = "";
    /**
     * The xxxx placeholder is replaced by the search text when nothing matches.
     */
    public String noMatchMessage = "Did not match any category for 'xxxx'? ";
    public BannerCategory selectedCategory;
    public AlertPoliticalPartyBinding dialogBinding;
    /**
     * 1 when the next picked image is the party logo, 0 for the person photo; read by
     * startCropFlow and onActivityResult.
     */
    public int logoMode = 0;
    /**
     * Set only when a new photo is produced in this session; it decides whether the photo is
     * copied and uploaded.
     */
    public boolean photoSelected = false;
    public boolean logoSelected = false;
    /**
     * True when the party list was opened from the logo tap, so picking the same party again still
     * moves on to the logo step.
     */
    public boolean categoryReset;
    /**
     * When 1, submitToServer sends is_default as 1.
     */
    public int defaultFlag = -1;

    @Override
    public void onCreate(Bundle bundle) {
        // Listeners for the form and the submit button are registered later, in loadProfileData.
        super.onCreate(bundle);
        ActivityPoliticalprofileBinding inflate = ActivityPoliticalprofileBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(inflate.getRoot());

        // Returning false lets the normal Done action still run after the keyboard is hidden.
        binding.edtSocialTwitter.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE)
                hideKeyboard(binding.edtSocialTwitter);
            return false;
        });
        binding.imgBack.setOnClickListener((v) -> finish());

        db = new DatabaseHelper(this);
        nextScreen = getIntent().getIntExtra("isNext", 0);
        profileJson = getIntent().getStringExtra("data");
        // The party list needs the cached category JSON; when it is empty it is fetched, and
        // onResponse opens the dialog once the data arrives.
        binding.lnrSelectCate.setOnClickListener(view -> {
            if (AppHelper.politicalPartyCategories.equalsIgnoreCase("")) {
                fetchPoliticalCategories();
            } else {
                fetchCategories();
            }
        });

        BannerBinding banner = binding.banner;
        // The returned view is kept so onDestroy can destroy it.
        adView = AdHelper.loadBannerAd(this,
                banner.adView,
                banner.txtAdload,
                banner.contentLayout);

        loadProfileData();
    }

    /**
     * Fills the form, first from the logged-in user and then from the passed profile, which
     * overwrites name and mobile. Then it registers the image and submit listeners and, for a new
     * profile, decides the default flag.
     */
    public void loadProfileData() {

        if (AppHelper.isLoggedIn(this)) {
            String str = AppHelper.getUserDetails2(this);
            LoginResponse2 fromJson = new Gson().fromJson(str, LoginResponse2.class);
            binding.edtMobile.setText(fromJson.getUserData().getUserDetails().getMobile());
            // Moving the cursor to the text length puts it at the end of the prefilled value.
            binding.edtMobile.setSelection(binding.edtMobile.getText().toString().length());
            binding.edtName.setText(fromJson.getUserData().getUserDetails().getName());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());
        }
        if (profileJson != null && !profileJson.isEmpty()) {
            profile = new Gson().fromJson(profileJson, BusinessProfile2.class);

            binding.edtName.setText(profile.getPerson_name());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());
            binding.edtMobile.setText(profile.getfMobile());
            binding.edtMobile.setSelection(binding.edtMobile.getText().toString().length());

            binding.txtPartyName.setText(profile.getBusinessName());
            // Keeping the stored party id lets a logo tap go straight to the logo chooser without
            // reopening the party list.
            categoryId = profile.getBusinessId();
            binding.edtPoliticalDesignation.setText(profile.getEmail());
            binding.edtPoliticalDesignation.setSelection(binding.edtPoliticalDesignation.getText().toString().length());
            binding.edtSocial.setText(profile.getSocialeAccount());
            binding.edtSocial.setSelection(binding.edtSocial.getText().toString().length());
            binding.edtSocialFb.setText(profile.getSocialeAccountFB());
            binding.edtSocialFb.setSelection(binding.edtSocialFb.getText().toString().length());
            binding.edtSocialTwitter.setText(profile.getSocialeAccountTwitter());
            binding.edtSocialTwitter.setSelection(binding.edtSocialTwitter.getText().toString().length());
            binding.btnSubmit.setText(getString(R.string.update));
            binding.txtTitle.setText(getString(R.string.edit_political));

            try {
                // Reusing the stored photo path lets submit pass the image check without a new
                // pick; photoSelected stays false, so the file is not uploaded again.
                if (profile.getFilepath() != null) {
                    filePath = profile.getFilepath();
                    // Memory and disk caches are skipped so that a file rewritten at the same path
                    // shows its new content.
                    binding.imgPerson.setPadding(2, 2, 2, 2);
                    Glide.
                            with(this)
                            .load(filePath)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgPerson);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (profile.getWebsite() != null) {
                    logoPath = profile.getWebsite();
                    binding.imgPartyLogo.setPadding(2, 2, 2, 2);
                    Glide.
                            with(this)
                            .load(logoPath)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgPartyLogo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // A logo tap has three outcomes: with a party id it opens the logo chooser (request 1001);
        // with no id but a chosen party whose name contains "Other" it opens the gallery in logo
        // mode; otherwise it opens the party list, whose click handler taps the logo again once a
        // party is chosen.
        binding.imgPartyLogo.setOnClickListener(view -> {
            categoryReset = false;
            if (categoryId != null && !categoryId.equalsIgnoreCase("")) {
                Intent intent = new Intent(AddPoliticalProfileActivity.this, SelectPoliticalLogoActivity.class);
                intent.putExtra("categoryId", categoryId);
                startActivityIfNeeded(intent, 1001);
            } else {
                if (selectedCategory != null && selectedCategory.getName().contains("Other")) {
                    logoMode = 1;
                    openImagePicker();
                } else {
                    categoryReset = true;
                    if (AppHelper.politicalPartyCategories.equalsIgnoreCase("")) {
                        fetchPoliticalCategories();
                    } else {
                        fetchCategories();
                    }
                }
            }
        });
        binding.imgPerson.setOnClickListener(view -> {
            // Photo mode is set before the picker so the crop result is stored as the person
            // photo.
            logoMode = 0;
            openImagePicker();
        });

        // Only a new profile gets a fresh model; an edited one keeps its local and server ids for
        // the update path.
        if (profile == null) {
            profile = new BusinessProfile2();
            // The preference holds the local id of the default political profile, with 0 meaning
            // none. The first political profile created on this device becomes the default. The
            // preference is set to the new row id once the saved profile is confirmed as default.
            if (AppHelper.getMainIntPref(AddPoliticalProfileActivity.this, "is_primary_politics", 0) == 0) {
                defaultFlag = 1;
                profile.setIsdefault(1);
            }
        }

        binding.btnSubmit.setOnClickListener(view -> {
            // Checks run in order and stop at the first failure, so only one field shows an error
            // at a time.
            if (binding.txtPartyName.getText().toString().equalsIgnoreCase("")) {
                binding.txtPartyName.setError("Please select political party");
                binding.txtPartyName.requestFocus();
                Toast.makeText(getBaseContext(), "Please select political party", Toast.LENGTH_LONG).show();
            } else if (binding.txtPartyName.getText().toString().equalsIgnoreCase("Other")
                    && binding.edtPartyName.getText().toString().equalsIgnoreCase("")) {
                binding.edtPartyName.setError("Please enter political party name");
                binding.edtPartyName.requestFocus();
            } else if (binding.edtName.getText().toString().equalsIgnoreCase("")) {
                binding.edtName.setError("Please enter your name");
                binding.edtName.requestFocus();
            } else if (binding.edtPoliticalDesignation.getText().toString().equalsIgnoreCase("")) {
                binding.edtPoliticalDesignation.setError("Please enter political designation");
                binding.edtPoliticalDesignation.requestFocus();
            } else if (binding.edtMobile.getText().toString().equalsIgnoreCase("")) {
                binding.edtMobile.setError("Please enter mobile number");
                binding.edtMobile.requestFocus();
            } else if (!AppHelper.isValidPhone(binding.edtMobile.getText().toString())) {
                binding.edtMobile.setError("Please enter valid mobile number");
                binding.edtMobile.requestFocus();

            } else {
                // The form is copied into the profile before the photo check, so the model already
                // holds the form values even when submit stops there.
                fillProfileFromForm();
                if (filePath.equalsIgnoreCase("")) {
                    Snackbar.make(binding.btnSubmit, "Please select your image", Snackbar.LENGTH_LONG).show();
                } else {
                    submitProfile();
                }
            }
        });
    }


    /**
     * Destroys the banner ad and drops the binding so the views are not held after the activity
     * ends.
     */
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


    /**
     * Builds the party list dialog over categories and first closes the loading dialog left open
     * by fetchCategories.
     */
    private void showCategoryDialog() {
        LoadingDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPoliticalProfileActivity.this);

        dialogBinding = AlertPoliticalPartyBinding.inflate(getLayoutInflater());
        builder.setView(dialogBinding.getRoot());
        AlertDialog dialog = builder.create();

        // The adapter hands back the tapped party as JSON, which is parsed into selectedCategory.
        categoryAdapter = new PoliticalPartyAdapter(categories, (String categoryJson) -> {
            selectedCategory = gson.fromJson(categoryJson, BannerCategory.class);
            if (selectedCategory.getName().equalsIgnoreCase("Other")) {
                binding.txtPartyName.setText(selectedCategory.getName());
                binding.lnrPartyName.setVisibility(View.VISIBLE);
            } else {
                binding.lnrPartyName.setVisibility(View.GONE);
                // Only the text after the last hyphen is shown; for example "Abc-Party" shows
                // "Party" and a name with no hyphen shows whole.
                String[] strtmp = selectedCategory.getName().split("-");
                binding.txtPartyName.setText(strtmp[strtmp.length - 1]);
            }
            dialog.dismiss();
            // Picking the same party again, when the list was not opened from the logo tap, only
            // closes the dialog; otherwise the id is stored and a logo tap is simulated to move on
            // to the logo step.
            if (!categoryReset && (categoryId != null && categoryId.equalsIgnoreCase(selectedCategory.getId()))) {
                return;
            }
            categoryId = selectedCategory.getId();
            binding.imgPartyLogo.performClick();

        }, AppHelper.getEncryptedDeviceKey(this));


        // On the search key the keyboard is hidden only when nothing matched; returning true
        // consumes the action so the dialog stays open.
        dialogBinding.edtSearchCategory.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (filteredCategories == null || filteredCategories.size() == 0) {
                    hideKeyboard(dialogBinding.edtSearchCategory);
                }
                return true;
            }
            return false;
        });

        dialogBinding.edtSearchCategory.addTextChangedListener(new PoliticalPartySearchWatcher(this));
        dialogBinding.rvPolittical.setHasFixedSize(true);
        dialogBinding.rvPolittical.setLayoutManager(new LinearLayoutManager(this));
        dialogBinding.rvPolittical.setAdapter(categoryAdapter);

        dialogBinding.btnSuggestion.setOnClickListener(v -> {
            startActivity(new Intent(getBaseContext(), FeedbackActivity.class));
            dialog.dismiss();
        });

        builder.setNegativeButton("Cancel", (dialog1, id) -> {
            dialog1.dismiss();
        });

        dialog.show();
    }


    private void showCategoryDialogOnUi() {
        // Makes sure the dialog is built on the main thread, since loadCategories runs on an
        // executor thread.
        runOnUiThread(this::showCategoryDialog);
    }


    /**
     * Runs on a background thread. Parsing the cached JSON gives a fresh list on every call, so
     * the appended "Other" entry is added once per opening, not once more each time. The dialog
     * follows 200 ms later through the main-thread handler.
     */
    private void loadCategories(Handler handler) {
        categories = gson.fromJson(AppHelper.politicalPartyCategories, new PoliticalPartyListType(this).getType());
        // the list always ends with an "Other" entry for parties that are not listed
        selectedCategory = new BannerCategory();
        selectedCategory.setName("Other");
        categories.add(selectedCategory);
        // Cleared so that the added entry is not taken as the user's pick.
        selectedCategory = null;
        handler.postDelayed(this::showCategoryDialogOnUi, 200);
    }


    /**
     * Filters the party list by a case-insensitive substring match; for example "par" matches both
     * "Party A" and "Sparta". The list and no-match panel are swapped when nothing matches.
     */
    public void filterCategories(String str) {
        filteredCategories = new ArrayList<>();
        try {
            // An empty query puts the full list back in the adapter.
            if (str.length() < 1) {
                categoryAdapter.setParties(categories);
            } else {
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getName().toLowerCase().contains(str.toLowerCase())) {
                        filteredCategories.add(categories.get(i));
                    }
                }
                categoryAdapter.setParties(filteredCategories);

                dialogBinding.lnrNocate.setVisibility(View.GONE);
                dialogBinding.rvPolittical.setVisibility(View.VISIBLE);

                if (filteredCategories.size() == 0) {
                    dialogBinding.lnrNocate.setVisibility(View.VISIBLE);
                    dialogBinding.rvPolittical.setVisibility(View.INVISIBLE);
                    // For example, searching "xyz" shows "Did not match any category for 'xyz'? ".
                    dialogBinding.txtCategory.setText(noMatchMessage.replace("xxxx", str));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * The loading dialog shown here is closed in the server response callback. A profile that is
     * already default keeps sending the default flag.
     */
    public void submitProfile() {
        LoadingDialog.show(this, "Please Wait...", false);
        if (profile.getIsdefault() == 1) {
            defaultFlag = 1;
        }
        submitToServer(defaultFlag);
    }

    /**
     * Copies the form into the profile. For a newly picked image, when the profile was passed in
     * with an older path, the new file is copied over that path and the path returned by
     * copyFileAsPng is stored; with no older path the new file's path is kept as it is.
     */
    public void fillProfileFromForm() {
        profile.setPerson_name(binding.edtName.getText().toString());
        profile.setfMobile(binding.edtMobile.getText().toString());
        if (logoSelected) {
            // The website field holds the new cropped logo path here, set by onActivityResult.
            if (profile.getWebsite() != null && !profile.getWebsite().equalsIgnoreCase("")) {
                try {
                    if (logoPath == null || logoPath.equalsIgnoreCase("")) {
                        logoPath = profile.getWebsite();
                    } else {
                        croppedFile = new File(profile.getWebsite());
                        logoPath = AppHelper.copyFileAsPng(croppedFile, new File(logoPath));
                        profile.setWebsite(logoPath);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (photoSelected) {
            if (profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase("")) {
                try {
                    if (filePath == null || filePath.equalsIgnoreCase("")) {
                        filePath = profile.getFilepath();
                    } else {
                        // The freshly cropped photo is the source; the older path in filePath is
                        // the target.
                        croppedFile = new File(profile.getFilepath());
                        filePath = AppHelper.copyFileAsPng(croppedFile, new File(filePath));
                        profile.setFilepath(filePath);
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        profile.setEmail(binding.edtPoliticalDesignation.getText().toString());
        // name gets the list label, so "Other" stays "Other", while businessName gets the typed
        // name in that case; they are sent as business_name and business_category.
        profile.setName(binding.txtPartyName.getText().toString());
        profile.setBusinessName(binding.txtPartyName.getText().toString());
        if (binding.txtPartyName.getText().toString().equalsIgnoreCase("Other")) {
            profile.setBusinessName(binding.edtPartyName.getText().toString());
            // The typed party name is also sent as a search request, and its response is ignored
            // by onEmptyResponse.
            searchPoliticalParty(binding.edtPartyName.getText().toString());
        }
        profile.setSocialeAccount(binding.edtSocial.getText().toString());
        profile.setSocialeAccountFB(binding.edtSocialFb.getText().toString());
        profile.setSocialeAccountTwitter(binding.edtSocialTwitter.getText().toString());
        // A null party id leaves the profile's earlier business id in place.
        if (categoryId != null) {
            profile.setBusinessId(categoryId);
        }
        // Every profile saved here is sent with profile_type 3.
        profile.setProfile_type(3);
    }


    /**
     * Hides the soft keyboard using the window token of the given field.
     */
    public void hideKeyboard(EditText editText) {
        InputMethodManager inMethodMgr = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        inMethodMgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * The permission callback passes 1 when storage access is granted; any other value shows the
     * permission dialog.
     */
    public void openImagePicker() {
        Activity activity = AddPoliticalProfileActivity.this;
        AppHelper.requestStoragePermission(activity, (int i) -> {
            if (i == 1) {
                ImagePicker.openGallery(AddPoliticalProfileActivity.this, imageSize);
            } else {
                AppHelper.showPermissionDialog(AddPoliticalProfileActivity.this);
            }
        });
    }

    /**
     * Lets the user choose a source: 1 opens the eraser screen (request 79), whose result
     * onActivityResult then sends to crop; any other choice goes straight to crop (request 69).
     */
    public void startCropFlow(Uri imageUri) {
        AppHelper.showImageSourceDialog(AddPoliticalProfileActivity.this, (int i) -> {
            if (i == 1) {
                Intent intent = new Intent(getApplicationContext(), EraserActivity.class);
                intent.setData(imageUri);
                intent.putExtra("is_editor", true);
                intent.putExtra("getData", true);
                startActivityIfNeeded(intent, 79);
            } else {
                Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                intent.setData(imageUri);
                intent.putExtra("isFitImage", true);
                // Logo mode sets the shared design size to 1080 by 1080 and turns off fit mode
                // before cropping.
                if (logoMode == 1) {
                    AppHelper.isVerified = true;
                    AppHelper.designWidth = 1080.0F;
                    AppHelper.designHeight = 1080.0F;
                    intent.putExtra("isFitImage", false);
                }
                startActivityIfNeeded(intent, 69);
            }
        });
    }

    /**
     * Shows a loading dialog and loads the categories on a new single-thread executor; the
     * main-looper handler brings the dialog back to the UI thread.
     */
    public void fetchCategories() {
        LoadingDialog.show(this, "Please Wait", false);
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> loadCategories(handler));
    }

    public void openNextAfterAd() {
        // The next screen opens from the ad callback.
        AdHelper.showInterstitialAd(AddPoliticalProfileActivity.this, () -> openNextScreen());
    }

    /**
     * Builds the multipart request and posts it; the callback updates or inserts the local row
     * depending on whether the profile already has one.
     */
    public void submitToServer(int defaultFlag) {
        try {
            requestParams = new RequestParams();
            requestParams.put("category_id", profile.getBusinessId());
            requestParams.put("name", profile.getPerson_name());
            requestParams.put("business_name", profile.getName());
            requestParams.put("business_category", profile.getBusinessName());
            // Image files are attached only when picked in this session and still present on disk,
            // so an edit without new images sends no files.
            if (photoSelected) {
                photoFile = new File(profile.getFilepath());
                if (photoFile.exists()) {
                    requestParams.put("profile_photo", photoFile);
                }
            }
            if (logoSelected) {
                photoFile = new File(profile.getWebsite());
                if (photoFile.exists()) {
                    requestParams.put("business_logo", photoFile);
                }
            }

            // website and email go out blank; the designation, stored in the email field, is sent
            // separately.
            requestParams.put("website", "");
            requestParams.put("email", "");
            requestParams.put("designation", profile.getEmail());
            // A server id is sent only for a synced profile, so the server can tell an update from
            // a new profile.
            if (profile.getIssync() == 1 && profile.getServerId() != null) {
                requestParams.put("profile_id", profile.getServerId());
            }

            requestParams.put("user_id", AppHelper.getUserId(this));
            requestParams.put("address", profile.getAddress());
            requestParams.put("mobile1", profile.getfMobile());
            requestParams.put("mobile2", profile.getsMobile());
            requestParams.put("profile_type", "" + profile.getProfile_type());
            requestParams.put("insta_id", "" + profile.getSocialeAccount());
            requestParams.put("fb_id", "" + profile.getSocialeAccountFB());
            requestParams.put("twitter_id", "" + profile.getSocialeAccountTwitter());
            requestParams.put("is_default", 0);

            // is_default starts at 0 and is set to 1 only when the flag is 1.
            if (defaultFlag == 1) {
                requestParams.put("is_default", 1);
            }
            ApiClient.postRequestParams(AddPoliticalProfileActivity.this, (JSONObject response, int respId) -> {
                LoadingDialog.dismiss();
                try {
                    ProfileResponse profileResponse = new Gson().fromJson(response.toString(),
                            ProfileResponse.class);
                    // A non-zero local id means the profile already has a database row, so it is
                    // updated; otherwise a new row is inserted.
                    if (profile.getBus_id() != 0) {
                        profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                        profile.setIsActive(profileResponse.getProfileDetails().getIsActive());

                        profile.setIssync(1);
                        profile.setServerId(profileResponse.getProfileDetails().getId());

                        boolean isUpdated = db.updateProfile(profile);
                        db.close();
                        // The interstitial and finish follow only a successful update; on failure
                        // only the server message toast appears.
                        if (isUpdated) {
                            AdHelper.showInterstitialAd(AddPoliticalProfileActivity.this, () -> finishWithSuccess());
                        }
                    } else {
                        profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                        profile.setIsActive(profileResponse.getProfileDetails().getIsActive());

                        profile.setIssync(1);
                        profile.setServerId(profileResponse.getProfileDetails().getId());
                        long id = db.insertProfile(profile);
                        db.close();

                        AppHelper.isEnabled = true;
                        if (id > 0) {
                            // The new row becomes the default only when the server reports it as
                            // default, and then its local id is stored in the preference.
                            if (profileResponse.getProfileDetails().getIsDefault() == 1) {
                                AppHelper.saveMainIntPref(AddPoliticalProfileActivity.this, "is_primary_politics", (int) id);
                            }
                            // A non-zero nextScreen starts the chain of font download, poster
                            // loading, interstitial and next screen; otherwise the activity just
                            // finishes.
                            if (nextScreen != 0) {
                                AppHelper.downloadFonts(AddPoliticalProfileActivity.this, false, (int result) -> onCameraResult(result));
                            } else {
                                finish();
                            }
                        }
                    }
                    // The server message is shown in both branches; a parse or database error
                    // shows a retry toast instead.
                    Toast.makeText(AddPoliticalProfileActivity.this, profileResponse.getMsg(), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(AddPoliticalProfileActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                }
            }, AppHelper.saveProfileKey, requestParams, 1000);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * Handles the category fetch: the JSON is cached in memory and in preferences, then
     * fetchCategories opens the dialog. The request code is ignored, and a null response only
     * closes the loading dialog.
     */
    @Override
    public void onResponse(JSONObject response, int requestCode) {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            if (response != null) {
                AppHelper.politicalPartyCategories = response.getString("extrasrc_category");
                AppHelper.saveStringPref(this, "political_party_category", AppHelper.politicalPartyCategories);
                fetchCategories();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the party categories with content_type 1; this activity is the callback, so the
     * response arrives in onResponse.
     */
    public void fetchPoliticalCategories() {
        LoadingDialog.show(this, "Please wait...", false);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("content_type", "1");
            ApiClient.postRequest(this, this, "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=", map, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty callback for requests whose response is not used.
     */
    public static void onEmptyResponse(JSONObject response, int requestCode) {
    }

    /**
     * Sends the typed party name as a "Political Profile" search with a response that is ignored.
     */
    public void searchPoliticalParty(String str) {
        try {
            HashMap map = new HashMap();
            map.put("search_string", str);
            map.put("search_type", "Political Profile");
            ApiClient.postRequest(AddPoliticalProfileActivity.this, (object, i) -> onEmptyResponse(object, i), "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=", map, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles three request codes: 69 is the crop result, 1001 the logo chooser and 79 the eraser.
     * Every result is then passed to ImagePicker as well, which starts the crop flow after a
     * gallery pick.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == Activity.RESULT_OK && i == 69 && intent != null && intent.getData() != null) {
            String pathFromUri = FileUtils.getPath(this, intent.getData());
            // A random 16-character name gives each pick a new file in the profile folder.
            String fname = "Profile_" + AppHelper.randomString(16) + ".png";
            croppedFile = new File(AppHelper.getAppSubDirectory(this, "profile"), fname);
            try {
                File imgFile = new File(pathFromUri);

                // Large images are decoded and passed through scaleBitmapKeepRatio with 720 before
                // saving; smaller ones are copied as PNG.
                if (AppHelper.isLargeFile(imgFile)) {
                    Bitmap bitmap = AppHelper.decodeUriBitmap(this, intent.getData());
                    bitmap = AppHelper.scaleBitmapKeepRatio(bitmap, 720);
                    AppHelper.saveBitmapToFile(bitmap, croppedFile);
                } else {
                    AppHelper.copyFileAsPng(imgFile, croppedFile);
                }

                if (logoMode == 1) {
                    // Logo mode is reset after use, so the next pick is a person photo unless the
                    // logo tap sets it again.
                    logoMode = 0;
                    logoSelected = true;
                    profile.setWebsite(croppedFile.getAbsolutePath());
                    binding.imgPartyLogo.setPadding(2, 2, 2, 2);
                    Glide.
                            with(this)
                            .load(croppedFile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.imgPartyLogo);

                } else {
                    photoSelected = true;
                    binding.imgPerson.setPadding(2, 2, 2, 2);
                    profile.setFilepath(croppedFile.getAbsolutePath());
                    Glide.
                            with(this)
                            .load(croppedFile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.imgPerson);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (i2 == Activity.RESULT_OK && i == 1001 && intent != null && intent.getData() != null) {
            // A logo from the chooser is copied into the profile folder without cropping.
            logoSelected = true;
            try {
                String pathFromUri = FileUtils.getPath(this, intent.getData());
                String fname = "Profile_" + AppHelper.randomString(16) + ".png";
                croppedFile = new File(AppHelper.getAppSubDirectory(this, "profile"), fname);
                AppHelper.copyFileAsPng(new File(pathFromUri), croppedFile);

                binding.imgPartyLogo.setPadding(2, 2, 2, 2);
                profile.setWebsite(croppedFile.getAbsolutePath());
                Glide.with(this).load(croppedFile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.imgPartyLogo);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        } else if (i == 79 && i2 != Activity.RESULT_CANCELED && intent != null && intent.getData() != null) {

            Intent tent = new Intent(getApplicationContext(), CropActivity.class);
            tent.setData(intent.getData());
            tent.putExtra("isFitImage", true);
            if (logoMode == 1) {
                AppHelper.isVerified = true;
                AppHelper.designWidth = 1080.0F;
                AppHelper.designHeight = 1080.0F;
                tent.putExtra("isFitImage", false);
            }
            startActivityIfNeeded(tent, 69);
        }
        ImagePicker.handleActivityResult(i, i2, intent, AddPoliticalProfileActivity.this, new ImagePickerCallback() {
            @Override
            public void onImagePickerError(Exception exc, ImagePicker.ImagePickerSource imageSource, int i) {
            }


            @Override
            public void onImagesPicked(List<File> list, ImagePicker.ImagePickerSource imageSource, int i) {
                try {
                    // Only the first picked file is cropped.
                    startCropFlow(Uri.fromFile(list.get(0)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * The result value is ignored; poster loading runs next.
     */
    private void onCameraResult(int result) {
        PosterLoader.loadPosterFlow(AddPoliticalProfileActivity.this, (int res) -> onStorageResult(res));
    }

    private void onStorageResult(int result) {
        // 1 means posters loaded, so the interstitial and next screen follow; otherwise the
        // activity closes with a retry toast.
        if (result == 1) {
            openNextAfterAd();
        } else {
            Toast.makeText(AddPoliticalProfileActivity.this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * nextScreen 1, 2 and 3 each open a different screen; any other value only finishes this one.
     */
    private void openNextScreen() {
        Intent intent;
        if (nextScreen == 1) {
            intent = new Intent(getBaseContext(), JalleZoActivity.class);
            startActivity(intent);
        } else if (nextScreen == 2) {
            intent = new Intent(getBaseContext(), CustomPostActivity.class);
            startActivity(intent);
        } else if (nextScreen == 3) {
            intent = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
            startActivity(intent);
        }
        finish();
    }

    private void finishWithSuccess() {
        // Sets AppHelper.isEnabled, as the insert path does, before closing after a successful
        // update.
        AppHelper.isEnabled = true;
        finish();
    }
}
