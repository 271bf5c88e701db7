/*
 * Runs the screen for creating or editing a business profile. When the "data" extra holds a
 * profile JSON, initViews prefills the form from it; otherwise it builds an empty profile and
 * loads business categories from the server behind a progress bar. Images go from the gallery
 * picker through an optional eraser step and a crop step, then onActivityResult stores them as
 * PNGs and marks the photo or logo as changed. Submitting validates the form, copies it into the
 * shared profile object and posts it. onProfileSaved then writes the server's ids into the local
 * database and either finishes or, for the isNext flows, downloads fonts and opens the next screen
 * after an interstitial ad.
 */
package com.jallezo.brandpost.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.binding.ActivityBusinessProfileBinding;
import com.jallezo.brandpost.binding.AlertCategoryBinding;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.editor.PosterLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.jallezo.brandpost.model.BackgroundCategory;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.ProfileResponse;
import com.jallezo.brandpost.profiles.CategoryAdapter;
import com.bumptech.glide.request.RequestListener;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddBusinessProfileActivity extends AppCompatActivity implements ApiCallback {
    /**
     * Server id of the chosen category, sent as category_id; set to null when "Other" is picked
     * and a custom name is typed instead.
     */
    public String businessId;
    /**
     * In edit mode these hold the image paths the profile already had; fillProfileFromForm uses
     * them as the destination when a new image replaces an old one.
     */
    public String logoPath = "", profilePhotoPath = "";

    /**
     * Size limit handed to the gallery picker in onImageSourceChosen.
     */
    public int maxImageSize = 1080;
    /**
     * Read from the "isNext" extra: 0 means finish after saving a new profile, while 1 to 3 each
     * pick the activity navigateAfterSave opens.
     */
    public int nextAction = 0;
    /**
     * When 1, saveProfile sends is_default=1; it is set for the first profile ever created or when
     * editing a profile that is already the default.
     */
    public int primaryFlag;
    public BusinessProfile2 profile;
    public RequestParams requestParams;
    public File logoFile;
    public File photoFile;
    /**
     * Gson type token for ArrayList<BackgroundCategory>, built in initViews and used by
     * onResponse.
     */
    public Type categoryListType;
    /**
     * Sorted by name in onResponse, so its indexes line up with the first entries of
     * categoryNames.
     */
    public ArrayList<BackgroundCategory> categories = new ArrayList<>();
    public String savedBusinessName;
    /**
     * Tells onActivityResult whether the next cropped image is the person's photo (true) or the
     * business logo (false).
     */
    public boolean pickingProfilePhoto;
    public CategoryAdapter categoryAdapter;
    public AlertCategoryBinding categoryDialogBinding;
    public ActivityBusinessProfileBinding binding;
    /**
     * Parallel to categorySearchTexts: entry i of both lists comes from the same category, and
     * each list ends with an extra "Other" entry that has no match in categories.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayList<String> categorySearchTexts = new ArrayList<>();
    /**
     * Set only when a new profile photo is cropped; controls both the file copy in
     * fillProfileFromForm and the profile_photo upload.
     */
    public boolean profilePhotoChanged = false;
    public AdView adView;
    /**
     * The "xxxx" placeholder is replaced with the typed filter text, e.g. "abc" gives "Did not
     * match any category for 'abc'?".
     */
    public String noMatchMessage = "Did not match any category for 'xxxx'?";
    /**
     * Names matching the current search text; cleared at the start of each filterCategories call.
     */
    public ArrayList<String> filteredNames = new ArrayList<>();
    /**
     * JSON of the profile to edit; null or empty means a new profile is being created.
     */
    public String intentData;
    public boolean logoChanged = false;
    public DatabaseHelper databaseHelper;

    /**
     * Records the target before the shared permission and picker flow starts, because the crop
     * result comes back later to onActivityResult, which reads the flag.
     */
    private void onProfilePhotoClick(View view) {
        pickingProfilePhoto = true;
        showImageSourceDialog();
    }

    private void onLogoClick(View view) {
        pickingProfilePhoto = false;
        showImageSourceDialog();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    /**
     * Categories are fetched only while the list is empty. The fetch uses request code 1001, so
     * onResponse opens the dialog once loading finishes; the loading dialog shown here is
     * dismissed there.
     */
    private void onCategoryFieldClick(View view) {
        if (categories.size() > 0) {
            showCategoryDialog();
        } else {
            LoadingDialog.show(this, "Please Wait...", false);
            fetchCategories();
        }
    }

    /**
     * Only the Done action is handled. Returning true consumes it after the keyboard is hidden;
     * other actions return false so default handling still runs.
     */
    private boolean onEditorDone(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.edtSocialTwitter);
            return true;
        }
        return false;
    }

    /**
     * Receives a View visibility constant from the layout observer set up in onCreate.
     */
    private void setAdVisibility(int type) {
        binding.banner.contentLayout.setVisibility(type);
    }

    /**
     * A type of 1 opens the gallery with the 1080 limit; any other value shows the permission
     * dialog.
     */
    private void onImageSourceChosen(int type) {
        if (type == 1) ImagePicker.openGallery(this, maxImageSize);
        else AppHelper.showPermissionDialog(this);
    }

    private void onRetryClick(View v) {
        loadCategories();
    }


    /**
     * Opens the feedback screen from the category dialog's suggestion button and closes the
     * dialog.
     */
    private void onFeedbackClick(AlertDialog dialog, View v) {
        startActivity(new Intent(getBaseContext(), FeedbackActivity.class));
        dialog.dismiss();
    }

    /**
     * The search action is consumed in every case. A search request is sent and the keyboard
     * hidden only while filteredNames is empty.
     */
    private boolean onCategorySearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (filteredNames.size() == 0) {
                searchBusinessProfile(categoryDialogBinding.edtSearchCategory.getText().toString());
                hideKeyboard(categoryDialogBinding.edtSearchCategory);
            }
            return true;
        }
        return false;
    }

    /**
     * categoryNames and categories share indexes because both follow the sorted order. With
     * categories [Bakery, Salon] and names [Bakery, Salon, Other], picking "Salon" gives index 1
     * and categories.get(1). "Other" sits past the end of categories, so it takes the other
     * branch. With duplicate names, indexOf resolves to the first.
     */
    private void onCategorySelected(AlertDialog dialog, String category) {
        int index = categoryNames.indexOf(category);
        if (!category.equalsIgnoreCase("Other")) {
            businessId = categories.get(index).getId();
            binding.lnrAddBusiness.setVisibility(View.GONE);
        } else {
            // For "Other", the text typed in the search box becomes the custom category name, the
            // cursor moves to its end, and the custom-name row is shown.
            businessId = null;
            binding.edtBusinessName.setText(categoryDialogBinding.edtSearchCategory.getText().toString());
            binding.edtBusinessName.setSelection(binding.edtBusinessName.getText().toString().length());
            binding.lnrAddBusiness.setVisibility(View.VISIBLE);
        }
        binding.txtBusinessCate.setText(category);
        dialog.dismiss();
    }

    /**
     * The type value is ignored; once the font download finishes, the poster flow runs and its
     * outcome is passed to onPostSaveChoice.
     */
    private void onPermissionResult(int type) {
        PosterLoader.loadPosterFlow(this, this::onPostSaveChoice);
    }

    /**
     * A result of 1 continues to the next screen; anything else shows a toast and closes this
     * screen.
     */
    private void onPostSaveChoice(int type) {
        if (type == 1) goToNextScreen();
        else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    /**
     * Runs after the save request (unique id 1000). The server's default flag, active flag and
     * profile id are copied into the profile in both branches, and issync is set to 1 so later
     * edits send profile_id. A missing "msg" key or any other parsing failure ends in the catch,
     * which leaves the screen open with the loading dialog already gone.
     */
    private void onProfileSaved(JSONObject response, int uniqueId) {
        LoadingDialog.dismiss();
        if (response != null) {
            try {
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_LONG).show();
                ProfileResponse profileResponse = new Gson().fromJson(response.toString(), ProfileResponse.class);
                if (profileResponse != null) {
                    // A non-zero bus_id marks a profile that already has a local row, so the row
                    // is updated rather than inserted; the interstitial, and with it the finish,
                    // runs only if the update reports success.
                    if (profile.getBus_id() != 0) {
                        profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                        profile.setIsActive(profileResponse.getProfileDetails().getIsActive());
                        profile.setIssync(1);
                        profile.setServerId(profileResponse.getProfileDetails().getId());
                        boolean isUpdated = databaseHelper.updateProfile(profile);
                        databaseHelper.close();
                        if (isUpdated)
                            AdHelper.loadInterstitialAd(this, this::finishWithResult);
                    }
                    // New profile insertion
                    else {
                        profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                        profile.setIsActive(profileResponse.getProfileDetails().getIsActive());
                        profile.setIssync(1);
                        profile.setServerId(profileResponse.getProfileDetails().getId());
                        // The returned row id must be positive before the profile counts as
                        // stored. When the server marks it as default, that row id is saved as the
                        // "is_primary" preference that initViews checks for later profiles.
                        long profileId = databaseHelper.insertProfile(profile);
                        databaseHelper.close();
                        AppHelper.isEnabled = true;
                        if (profileId > 0) {
                            if (profileResponse.getProfileDetails().getIsDefault() == 1) {
                                AppHelper.saveMainIntPref(this, "is_primary", (int) profileId);
                                AppHelper.savePrimaryBusiness(this, profile);
                            }
                            // Handle different flows based on nextAction
                            if (nextAction != 0) {
                                AppHelper.downloadFonts(this, false, this::onPermissionResult);
                            } else {
                                finish();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Storage permission is requested first; the callback then receives the source type handled in
     * onImageSourceChosen.
     */
    public void showImageSourceDialog() {
        AppHelper.requestStoragePermission(this, this::onImageSourceChosen);
    }

    /**
     * nextAction 1, 2 and 3 each start a different activity; any other value starts nothing.
     * finish() runs in every case, so going back from the new screen does not return to this form.
     */
    private void navigateAfterSave() {
        Intent intent;
        if (nextAction == 1) {

            intent = new Intent(getBaseContext(), JalleZoActivity.class);
            startActivity(intent);

        } else if (nextAction == 2) {

            intent = new Intent(getBaseContext(), CustomPostActivity.class);
            startActivity(intent);

        } else if (nextAction == 3) {

            intent = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
            startActivity(intent);


        }
        finish();
    }

    /**
     * Sets the shared AppHelper.isEnabled flag before closing, after the interstitial ad shown for
     * an update.
     */
    private void finishWithResult() {
        AppHelper.isEnabled = true;
        this.finish();
    }

    public void validateAndSubmit() {
        AppHelper.hideKeyboard(this);

        if (binding.txtBusinessCate.getText().toString().equalsIgnoreCase("other") && binding.edtBusinessName.getText().toString().equalsIgnoreCase("")) {
            binding.edtBusinessName.setError("please enter your business category");
            binding.edtBusinessName.requestFocus();
        } else if (binding.edtName.getText().toString().equalsIgnoreCase("")) {
            binding.edtName.setError("please enter your name");
            binding.edtName.requestFocus();
        } else if (binding.edtBusName.getText().toString().equalsIgnoreCase("")) {
            binding.edtBusName.setError("please enter your business name");
            binding.edtBusName.requestFocus();

        } else if (binding.edtFMobile.getText().toString().equalsIgnoreCase("")) {
            binding.edtFMobile.setError("please enter your primary mobile number");
            binding.edtFMobile.requestFocus();
        } else if (!AppHelper.isValidPhone(binding.edtFMobile.getText())) {
            binding.edtFMobile.setError("please enter valid mobile number");
            binding.edtFMobile.requestFocus();
        } else if ((!binding.edtSMobile.getText().toString().equalsIgnoreCase("") && (!AppHelper.isValidPhone(binding.edtSMobile.getText().toString())))) {
            binding.edtSMobile.setError("please enter valid mobile number");
            binding.edtSMobile.requestFocus();
        } else if ((!binding.edtEmail.getText().toString().equalsIgnoreCase("") && (!AppHelper.isValidEmail(binding.edtEmail.getText().toString())))) {
            binding.edtEmail.setError("please enter valid business email");
            binding.edtEmail.requestFocus();
        } else if (binding.edtAddress.getText().toString().equalsIgnoreCase("")) {
            binding.edtAddress.setError("please enter your business address line 1");
            binding.edtAddress.requestFocus();
        } else if (binding.txtBusinessCate.getText().toString().equalsIgnoreCase("Other")) {
            LoadingDialog.show(this, "Please Wait...", false);

            try {
                HashMap<String, String> map_params = new HashMap<>();
                map_params.put("search_string", binding.edtBusinessName.getText().toString());
                map_params.put("search_type", "Business Profile Search");
                ApiClient.postRequest(this, this::onSearchResponse, "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=", map_params, 1);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            submitProfile();
        }
    }

    /**
     * The response is not examined, so saving goes ahead even when the search fails or returns
     * null. submitProfile is posted to the UI thread because it reads views and shows a dialog.
     */
    private void onSearchResponse(JSONObject data, int option) {
        runOnUiThread(this::submitProfile);
    }


    /**
     * Type 1 goes through the eraser first (request 79), whose result onActivityResult passes on
     * to cropping. Any other type goes straight to cropping (request 69), so every path ends in a
     * 69 result.
     */
    private void launchImageEditor(Uri uri, int type) {
        Intent intent;
        int requestCode;
        if (type == 1) {
            intent = new Intent(getApplicationContext(), EraserActivity.class);
            intent.setData(uri);
            intent.putExtra("is_editor", true);
            intent.putExtra("getData", true);
            requestCode = 79;
        } else {
            intent = new Intent(getApplicationContext(), CropActivity.class);
            intent.putExtra("isFitImage", true);
            intent.setData(uri);
            requestCode = 69;
        }
        startActivityIfNeeded(intent, requestCode);
    }


    /**
     * The caller lowercases the pattern. An entry matches when its lowercased search text or
     * lowercased name contains it, so "sal" matches "Salon". An empty pattern restores the full
     * list. A null search text throws inside the loop, and the catch then skips the rest of this
     * update.
     */
    public void filterCategories(String filterPattern) {

        filteredNames.clear();
        try {
            if (filterPattern.length() < 1) {
                categoryAdapter.setCategories(categoryNames);
            } else {
                for (int i = 0; i < categorySearchTexts.size(); i++) {
                    if (categorySearchTexts.get(i).toLowerCase().contains(filterPattern) || categoryNames.get(i).toLowerCase().contains(filterPattern)) {
                        filteredNames.add(categoryNames.get(i));
                    }
                }
                if (filteredNames.size() == 0) {

                    // Adding "Other" leaves one entry to pick when nothing matches; picking it
                    // carries the search text into the custom category field.
                    filteredNames.add("Other");
                    categoryDialogBinding.lnrNoCate.setVisibility(View.VISIBLE);
                    categoryDialogBinding.listView.setVisibility(View.INVISIBLE);
                    categoryDialogBinding.txtCategory.setText(noMatchMessage.replace("xxxx", filterPattern));
                }
                categoryAdapter.setCategories(filteredNames);
                categoryDialogBinding.lnrNoCate.setVisibility(View.GONE);
                categoryDialogBinding.listView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the form into the shared profile object before saveProfile reads it.
     */
    public void fillProfileFromForm() {
        profile.setAddress(binding.edtAddress.getText().toString());
        if (binding.edtAddress2.getText() != null && !binding.edtAddress2.getText().toString().equalsIgnoreCase(""))
            profile.setAddress(binding.edtAddress.getText().toString() + "\n" + binding.edtAddress2.getText().toString());
        profile.setName(binding.edtBusName.getText().toString());
        profile.setPerson_name(binding.edtName.getText().toString());
        profile.setfMobile(binding.edtFMobile.getText().toString());
        profile.setsMobile(binding.edtSMobile.getText().toString());
        profile.setWebsite(binding.edtWebsite.getText().toString());
        profile.setEmail(binding.edtEmail.getText().toString());
        // profile.getProfilePhoto() holds the newly cropped file at this point. In edit mode with
        // an existing path, that file is copied to the old path and the returned path is stored.
        // When there is no earlier path (a new profile, or an old null or empty one), the cropped
        // path is kept as it is.
        if (profilePhotoChanged && profile.getProfilePhoto() != null && !profile.getProfilePhoto().equalsIgnoreCase(""))
            try {
                if (profilePhotoPath != null && !profilePhotoPath.equalsIgnoreCase("")) {
                    photoFile = new File(profile.getProfilePhoto());
                    File newFile = new File(profilePhotoPath);
                    profilePhotoPath = AppHelper.copyFileAsPng(photoFile, newFile);
                    profile.setProfilePhoto(profilePhotoPath);
                } else {
                    profilePhotoPath = profile.getProfilePhoto();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Follows the same rule as the profile photo, applied to the logo file path.
        if (logoChanged && profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase(""))
            try {
                if (logoPath != null && !logoPath.equalsIgnoreCase("")) {
                    photoFile = new File(profile.getFilepath());
                    File newFile = new File(logoPath);
                    logoPath = AppHelper.copyFileAsPng(photoFile, newFile);
                    profile.setFilepath(logoPath);
                } else
                    logoPath = profile.getFilepath();
            } catch (Exception e) {
                e.printStackTrace();
            }


        // profile_type is always 1 here. When "Other" is chosen, the category name sent is the
        // typed custom name, replacing the "Other" label set just before.
        profile.setBusinessId(businessId);
        profile.setProfile_type(1);
        profile.setBusinessName(binding.txtBusinessCate.getText().toString());
        profile.setSocialeAccount(binding.edtSocial.getText().toString());
        profile.setSocialeAccountFB(binding.edtSocialFb.getText().toString());
        profile.setSocialeAccountTwitter(binding.edtSocialTwitter.getText().toString());
        if (binding.txtBusinessCate.getText().toString().equalsIgnoreCase("Other")) {
            profile.setBusinessName(binding.edtBusinessName.getText().toString());
        }

    }

    /**
     * The retry button on the error panel reloads categories through loadCategories.
     */
    public void setupListeners() {
        binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription, binding.error.btnExit, binding.error.imgWhatsapp);
    }

    /**
     * Uses the window token of the given field to close the soft keyboard.
     */
    public void hideKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * Called with the first image picked from the gallery. It asks how to edit it, and the chosen
     * type goes to launchImageEditor.
     */
    public void onImageCropped(Uri fileUri) {
        AppHelper.showImageSourceDialog(this, type -> {
            launchImageEditor(fileUri, type);
        });
    }

    /**
     * A new binding and adapter are created on every call and stored in fields that
     * filterCategories and onCategorySelected read. The adapter starts with the full categoryNames
     * list, and each keystroke refilters it with lowercased text.
     */
    public void showCategoryDialog() {
        categoryDialogBinding = AlertCategoryBinding.inflate(getLayoutInflater());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(categoryDialogBinding.getRoot());
        AlertDialog dialog = dialogBuilder.create();
        categoryDialogBinding.listView.setHasFixedSize(false);
        categoryDialogBinding.listView.setLayoutManager(new LinearLayoutManager(this));
        categoryDialogBinding.btnSuggestion.setOnClickListener(v -> onFeedbackClick(dialog, v));
        categoryDialogBinding.edtSearchCategory.setOnEditorActionListener((v, actionId, event) -> onCategorySearchAction(v, actionId, event));
        categoryAdapter = new CategoryAdapter(categoryNames, category -> onCategorySelected(dialog, category));

        categoryDialogBinding.listView.setAdapter(categoryAdapter);
        categoryDialogBinding.edtSearchCategory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterCategories(categoryDialogBinding.edtSearchCategory.getText().toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialogBuilder.setNegativeButton("cancel", (di, which) -> dismissDialog(di, which));
        dialog.show();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Sets the shared flag, then shows an interstitial ad and navigates once it completes.
     */
    public void goToNextScreen() {
        AppHelper.isEnabled = true;
        AdHelper.loadInterstitialAd(this, this::navigateAfterSave);
    }

    /**
     * The form must already be copied into profile by fillProfileFromForm. Logo and photo files
     * are attached only when changed in this session and present on disk. The response comes back
     * to onProfileSaved with id 1000.
     */
    public void saveProfile(int primaryFlag) {
        try {
            requestParams = new RequestParams();

            requestParams.put("category_id", profile.getBusinessId());
            requestParams.put("name", profile.getPerson_name());
            requestParams.put("email", profile.getEmail());
            requestParams.put("website", profile.getWebsite());
            requestParams.put("business_name", profile.getName());
            requestParams.put("business_category", profile.getBusinessName());
            if (logoChanged) {
                logoFile = new File(profile.getFilepath());
                if (logoFile.exists()) {
                    requestParams.put("business_logo", logoFile);
                }
            }
            // profile_id is sent only for a profile already synced with a server id; a new profile
            // is posted without it.
            if (profile.getIssync() == 1 && profile.getServerId() != null) {
                requestParams.put("profile_id", profile.getServerId());
            }

            if (profilePhotoChanged) {
                logoFile = new File(profile.getProfilePhoto());
                if (logoFile.exists()) {
                    requestParams.put("profile_photo", logoFile);
                }
            }

            requestParams.put("user_id", AppHelper.getUserId(this));
            requestParams.put("address", profile.getAddress());
            requestParams.put("mobile1", profile.getfMobile());
            requestParams.put("mobile2", profile.getsMobile());
            requestParams.put("profile_type", profile.getProfile_type() + "");
            // String concatenation turns a null social handle into the text "null" rather than
            // leaving the field out.
            requestParams.put("insta_id", profile.getSocialeAccount() + "");
            requestParams.put("fb_id", profile.getSocialeAccountFB() + "");
            requestParams.put("twitter_id", profile.getSocialeAccountTwitter() + "");
            // is_default is written as 0 first; the second put replaces it with 1 when this
            // profile should be the default.
            requestParams.put("is_default", 0);
            if (primaryFlag == 1) requestParams.put("is_default", 1);
            ApiClient.postRequestParams(this, this::onProfileSaved, AppHelper.saveProfileKey, requestParams, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles category loads from both loadCategories (code 1000) and fetchCategories (code 1001);
     * only 1001 opens the dialog afterwards. The binding check stops late replies from touching
     * views after onDestroy has cleared it.
     */
    @Override
    public void onResponse(JSONObject data, int option) {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            if (binding == null) return;
            // The reply must carry status 1. bg_category is a JSON string parsed into the category
            // list and sorted by name. "Other" is then added last to both name lists so they keep
            // matching indexes.
            if (data != null && data.getInt("status") == 1) {
                binding.progressBar.setVisibility(View.GONE);
                binding.scrollable.setVisibility(View.VISIBLE);
                String bgCategoryData = data.getString("bg_category");
                categories = new Gson().fromJson(bgCategoryData, categoryListType);
                categories.sort(Comparator.comparing(BackgroundCategory::getName));
                for (BackgroundCategory category : categories) {
                    categoryNames.add(category.getName());
                    categorySearchTexts.add(category.getSearch_text());
                }
                categoryNames.add("Other");
                categorySearchTexts.add("other");
                if (option == 1001) showCategoryDialog();
            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.error.container.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.progressBar.setVisibility(View.GONE);
            binding.error.container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An edited profile that is already the default keeps is_default; primaryFlag may also already
     * be 1 from create mode in initViews.
     */
    public void submitProfile() {
        LoadingDialog.show(this, "Please Wait...", false);
        if (profile.getIsdefault() == 1) {
            primaryFlag = 1;
        }
        fillProfileFromForm();
        saveProfile(primaryFlag);
    }

    /**
     * Values from the logged-in user prefill mobile, name and email; in edit mode the profile's
     * own values are set after them and take priority. Each setSelection call puts the cursor at
     * the end of the text.
     */
    public void initViews() {
        nextAction = getIntent().getIntExtra("isNext", 0);
        intentData = getIntent().getStringExtra("data");
        databaseHelper = new DatabaseHelper(this);

        binding.imgBack.setOnClickListener(this::onBackClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        categoryListType = new TypeToken<ArrayList<BackgroundCategory>>() {
        }.getType();
        binding.lnrSelectCate.setOnClickListener(this::onCategoryFieldClick);
        binding.imgBusiness.setOnClickListener(this::onLogoClick);

        if (AppHelper.isLoggedIn(this)) {
            String userData2 = AppHelper.getUserDetails2(this);
            LoginResponse2 loginResponse2 = new Gson().fromJson(userData2, LoginResponse2.class);
            binding.edtFMobile.setText(loginResponse2.getUserData().getUserDetails().getMobile());
            binding.edtFMobile.setSelection(binding.edtFMobile.getText().toString().length());
            binding.edtName.setText(loginResponse2.getUserData().getUserDetails().getName());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());
            binding.edtEmail.setText(loginResponse2.getUserData().getUserDetails().getEmail());
            binding.edtEmail.setSelection(binding.edtEmail.getText().toString().length());
        }

        binding.imgPerson.setOnClickListener(this::onProfilePhotoClick);

        if (intentData != null && !intentData.isEmpty()) {
            profile = new Gson().fromJson(intentData, BusinessProfile2.class);
            savedBusinessName = profile.getBusinessName();
            businessId = profile.getBusinessId();

            binding.txtBusinessCate.setText(profile.getBusinessName());
            binding.edtName.setText(profile.getPerson_name());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());
            binding.edtAddress.setText(profile.getAddress().trim());
            binding.edtAddress.setSelection(binding.edtAddress.getText().toString().length());

            try {
                // Only the first two address lines reach the form; for "A\nB\nC" the fields get
                // "A" and "B". With no newline, the trimmed full address set above stays in field
                // 1.
                String[] addresses = profile.getAddress().split("\n");
                if (addresses.length > 1) {
                    binding.edtAddress.setText(addresses[0]);
                    binding.edtAddress.setSelection(binding.edtAddress.getText().toString().length());
                    binding.edtAddress2.setText(addresses[1]);
                    binding.edtAddress2.setSelection(binding.edtAddress2.getText().toString().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            binding.edtBusName.setText(profile.getName());
            binding.edtBusName.setSelection(binding.edtBusName.getText().toString().length());
            binding.edtFMobile.setText(profile.getfMobile());
            binding.edtFMobile.setSelection(binding.edtFMobile.getText().toString().length());
            binding.edtSMobile.setText(profile.getsMobile());
            binding.edtSMobile.setSelection(binding.edtSMobile.getText().toString().length());
            binding.edtEmail.setText(profile.getEmail());
            binding.edtEmail.setSelection(binding.edtEmail.getText().toString().length());
            binding.edtWebsite.setText(profile.getWebsite());
            binding.edtWebsite.setSelection(binding.edtWebsite.getText().toString().length());

            binding.edtSocial.setText(profile.getSocialeAccount());
            binding.edtSocial.setSelection(binding.edtSocial.getText().toString().length());
            binding.edtSocialFb.setText(profile.getSocialeAccountFB());
            binding.edtSocialFb.setSelection(binding.edtSocialFb.getText().toString().length());
            binding.edtSocialTwitter.setText(profile.getSocialeAccountTwitter());
            binding.edtSocialTwitter.setSelection(binding.edtSocialTwitter.getText().toString().length());


            binding.btnSubmit.setText(getString(R.string.update));
            binding.txtTitle.setText(getString(R.string.edit_profile));
            logoPath = profile.getFilepath();
            profilePhotoPath = profile.getProfilePhoto();

            if (logoPath != null) {

                // Caching is turned off so a file rewritten at the same path by
                // fillProfileFromForm loads fresh. The 2px padding is applied only after a
                // successful load, and returning false lets Glide still set the image.
                Glide.with(this).load(logoPath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                binding.imgBusiness.setPadding(2, 2, 2, 2);
                                return false;
                            }
                        })
                        .into(binding.imgBusiness);
            }

            if (profilePhotoPath != null) {
                Glide.with(this).load(profilePhotoPath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                binding.imgPerson.setPadding(2, 2, 2, 2);
                                return false;
                            }
                        })
                        .into(binding.imgPerson);
            }

            binding.progressBar.setVisibility(View.GONE);
            binding.scrollable.setVisibility(View.VISIBLE);

        } else {
            // This branch is for creating a profile. Categories must load before the user can pick
            // one, so the form stays hidden behind the progress bar until onResponse runs.
            if (profile == null) {
                profile = new BusinessProfile2();
                // The first profile ever created has no "is_primary" preference, so it becomes the
                // default. The preference is written with the real row id only after a
                // successful insert.
                if (AppHelper.getMainIntPref(this, "is_primary", 0) == 0) {
                    primaryFlag = 1;
                    profile.setIsdefault(1);
                }
            }
            loadCategories();
        }
    }

    /**
     * Shows the progress bar and uses code 1000, so a successful reply reveals the form without
     * opening the dialog.
     */
    public void loadCategories() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.error.container.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("category_type", "2");
        ApiClient.postRequest(this, this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", map, 1000);
    }


    /**
     * Sends the typed search text with search type "Business Profile"; the reply goes to
     * onSearchResult.
     */
    public void searchBusinessProfile(String searchTerm) {
        try {
            HashMap<String, String> map_params = new HashMap<>();
            map_params.put("search_string", searchTerm);
            map_params.put("search_type", "Business Profile");
            ApiClient.postRequest(this, (data, option) -> onSearchResult(data, option), "ek8N9KhP2yFmSizUqTOD4eMyWYxc9GQKjaa0lWWISzc=", map_params, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSearchResult(JSONObject object, int option) {

    }

    /**
     * Same request as loadCategories but with code 1001 and no progress bar, since the caller has
     * already shown a loading dialog.
     */
    public void fetchCategories() {
        binding.error.container.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("category_type", "2");
        ApiClient.postRequest(this, this, "MaLnqfV/qOPJES+trXKsLnzCnUUK1c0BszSoRU2d3G+reKgDqBDPBzxR/njcNB60", map, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 69 is the crop result; resultCode 0 is RESULT_CANCELED, so cancelled crops are
        // ignored. The output goes to a random 16-character PNG name in the app's "profile"
        // folder. Large files are decoded and scaled to 720 before saving; smaller ones are copied
        // as PNG.
        if (requestCode == 69 && resultCode != 0 && data != null && data.getData() != null) {

            String filePath = FileUtils.getPath(this, data.getData());
            String fileName = "Profile_" + AppHelper.randomString(16) + ".png";
            photoFile = new File(AppHelper.getAppSubDirectory(this, "profile"), fileName);
            try {
                File file = new File(filePath);
                if (AppHelper.isLargeFile(file)) {
                    AppHelper.saveBitmapToFile(AppHelper.scaleBitmapKeepRatio(AppHelper.decodeUriBitmap(this, data.getData()), 720), photoFile);
                } else AppHelper.copyFileAsPng(file, photoFile);
                // pickingProfilePhoto, set when the image was requested, decides whether the file
                // becomes the person photo or the logo and which changed flag is set.
                if (pickingProfilePhoto) {
                    profilePhotoChanged = true;
                    profile.setProfilePhoto(photoFile.getAbsolutePath());
                    Glide.with(this).load(photoFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgPerson);
                    binding.imgPerson.setPadding(2, 2, 2, 2);
                } else {
                    logoChanged = true;
                    profile.setFilepath(photoFile.getAbsolutePath());
                    Glide.with(this).load(photoFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgBusiness);
                    binding.imgBusiness.setPadding(2, 2, 2, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 79 && resultCode != 0 && data != null && data.getData() != null) {
            Intent intent = new Intent(getApplicationContext(), CropActivity.class);
            intent.setData(data.getData());
            intent.putExtra("isFitImage", true);
            startActivityIfNeeded(intent, 69);
        }
        // This is called for every result, including 69 and 79. The image picker is expected
        // to ignore codes it did not start.
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagePickerError(Exception e, ImagePicker.ImagePickerSource imageSource, int requestCodes) {

            }

            @Override
            public void onImagesPicked(List<File> imageFiles, ImagePicker.ImagePickerSource source, int requestCodes) {
                try {
                    // Only the first picked file is used. An empty list throws, and the catch
                    // swallows it.
                    AddBusinessProfileActivity.this.onImageCropped(Uri.fromFile(imageFiles.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else, since every later step reads views through
        // it.
        binding = ActivityBusinessProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.edtSocialTwitter.setOnEditorActionListener((textView, i, keyEvent) -> onEditorDone(textView, i, keyEvent));

        adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);

        // The layout observer is attached only when the banner container is visible after the ad
        // load call.
        if (binding.banner.contentLayout.getVisibility() == View.VISIBLE)
            AppHelper.observeLayout(binding.getRoot(), this::setAdVisibility);

        // The retry button is wired before initViews, because initViews can start a category load
        // whose failure shows the error panel.
        setupListeners();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }
            // Clearing the binding makes onResponse return early for server replies that arrive
            // after the screen is closed.
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
