/*
 * Lets the user create or edit a personal profile. The form is prefilled from the logged-in user
 * and, when editing, from a profile passed as JSON. A picked photo can go through a
 * background-eraser step, then a square crop, and is stored as a PNG in the app's profile
 * directory. On save the form is checked, copied into the profile model and posted to the server;
 * the reply fills in the default, active, sync and server-id fields before the local database row
 * is updated or inserted. A new profile may then pass through font download, poster loading and
 * interstitial ads into one of three screens chosen by the isNext extra.
 */
package com.jallezo.brandpost.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.model.ProfileResponse;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.binding.ActivityPersonalprofileBinding;
import com.jallezo.brandpost.binding.RemoveBgAlertBinding;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * The picker, crop, eraser and network callbacks all read and change the same profile object and
 * flags held in these public fields.
 */
public class AddPersonalProfileActivity extends AppCompatActivity {

    public ActivityPersonalprofileBinding binding;


    /**
     * Where to go after a new profile is saved: 1, 2 or 3 picks a screen in openNextActivity, and
     * 0 (the value when the isNext extra is absent) just closes.
     */
    public int nextTarget = 0;
    public DatabaseHelper database;
    /**
     * Model that the form edits and the upload sends; after loadProfileData it is never null,
     * because an empty one is created when no JSON was passed.
     */
    public BusinessProfile2 profile;
    public File profileImageFile;
    public RequestParams requestParams;

    public Bitmap profileBitmap;
    /**
     * Set only after a picked image has been saved, and it gates both the PNG copy in
     * collectFormData and the photo upload.
     */
    public boolean isImageChanged;

    /**
     * 1 when the profile is sent as default: either it already was default or it is the first
     * personal profile.
     */
    public int defaultFlag;
    public AdView adView;

    public String profileJson;

    public File tempFile;
    /**
     * Path of the image the profile had when opened for editing, and empty for a new profile;
     * collectFormData passes it to the image copy.
     */
    public String imagePath = "";

    /**
     * Size handed to the gallery picker; the camera path passes 0 instead.
     */
    public int pickerSize = 400;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalprofileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.edtSocialTwitter.setOnEditorActionListener(this::onEditorAction);
        database = new DatabaseHelper(this);
        nextTarget = getIntent().getIntExtra("isNext", 0);
        profileJson = getIntent().getStringExtra("data");
        binding.imgBack.setOnClickListener(this::onCloseClick);
        // Kept so onDestroy can release the banner.
        adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);

        // Must run last, because it fills the form and creates the profile that the click handlers
        // use.
        loadProfileData();
    }

    /**
     * Offers two paths for a freshly picked image: the remove button goes through the eraser
     * (request code 100) and the cancel button goes straight to the crop (request code 79); both
     * results come back to onActivityResult.
     */
    public void showCropDialog(Uri data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonalProfileActivity.this);
        RemoveBgAlertBinding inflate = RemoveBgAlertBinding.inflate(getLayoutInflater());
        builder.setView(inflate.getRoot());
        AlertDialog alert = builder.create();
        alert.setCancelable(true);

        inflate.btnRemove.setOnClickListener(view -> openEraser(alert, data, view));
        inflate.btnCancel.setOnClickListener(view -> openCrop(alert, data, view));


        alert.show();

    }

    private void openEraser(AlertDialog alert, Uri data, View view) {
        alert.dismiss();
        Intent intent = new Intent(getApplicationContext(), EraserActivity.class);
        intent.setData(data);
        intent.putExtra("is_editor", true);
        intent.putExtra("getData", true);
        // Request code 100 makes onActivityResult forward the erased image to the crop screen.
        startActivityIfNeeded(intent, 100);
    }

    private void openCrop(AlertDialog alert, Uri data, View view) {
        alert.dismiss();
        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
        intent.setData(data);
        // Crop settings travel through static AppHelper fields, so they must be set before the
        // crop screen starts; 720 by 720 gives a square crop.
        AppHelper.isVerified = true;
        AppHelper.designWidth = 720;
        AppHelper.designHeight = 720;
        startActivityIfNeeded(intent, 79);
    }

    private boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.edtSocialTwitter);
        }
        // Returning false keeps the editor's default handling of the action.
        return false;
    }

    private void onCloseClick(View view) {
        finish();
    }

    public void showImageSourceDialog() {

        AppHelper.showImagePickerDialog(this, this::handleImageSource);
    }

    /**
     * Type 1 opens the gallery, and any other value opens the camera.
     */
    private void handleImageSource(int type) {
        if (type == 1) {
            ImagePicker.openGallery(this, this.pickerSize);
        } else {
            ImagePicker.openCamera(this, 0);
        }
    }

    private void onImageClick(View v) {
        showImageSourceDialog();
    }

    private void onSaveClick(View v) {
        AppHelper.hideKeyboard(this);
        // Checks run in order and stop at the first failure: a name is required, a mobile number
        // is optional but must pass isValidPhone if typed, and an image path must be set. For
        // example, an empty mobile field skips the phone check entirely.
        if (binding.edtName.getText().toString().equalsIgnoreCase("")) {
            binding.edtName.setError("Please enter your name");
            binding.edtName.requestFocus();
        } else if (!(binding.edtMobile.getText().toString().equalsIgnoreCase("")) && !(AppHelper.isValidPhone(binding.edtMobile.getText()))) {
            binding.edtMobile.setError("please enter valid mobile number");
            binding.edtMobile.requestFocus();
        }  else if (profile.getFilepath() == null || profile.getFilepath() != null && profile.getFilepath().equalsIgnoreCase("")) {
            Snackbar.make(binding.btnSubmit, "Please select your image", Snackbar.LENGTH_LONG).show();
        } else {
            // The dialog stays up until onSaveResponse dismisses it.
            LoadingDialog.show(AddPersonalProfileActivity.this, "Please Wait...", false);
            // An existing default profile stays default on update; otherwise the flag is set only
            // for a first profile in loadProfileData.
            if (profile.getIsdefault() == 1)
                defaultFlag = 1;
            // The form values must be in the profile before uploadProfile reads them.
            collectFormData();
            uploadProfile(defaultFlag);
        }
    }

    /**
     * Reached only for a new profile with a non-zero target, at the end of the ad chain; the
     * activity finishes in every case, including an unknown target.
     */
    private void openNextActivity() {
        Intent intent;
        if (nextTarget == 1) {
            intent = new Intent(getBaseContext(), JalleZoActivity.class);
            startActivity(intent);
        } else if (nextTarget == 2) {
            intent = new Intent(getBaseContext(), CustomPostActivity.class);
            startActivity(intent);
        } else if (nextTarget == 3) {
            intent = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Used after an update; it sets the shared isEnabled flag before closing.
     */
    private void finishAfterSave() {
        AppHelper.isEnabled = true;
        finish();
    }

    /**
     * Called by the poster loader: 1 continues to the interstitial and the next screen, and any
     * other value shows a retry message and closes.
     */
    private void onInterstitialResult(int result) {
        if (result == 1) {
            onProfileSaved();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * The flag from the font download is not read; control passes straight to the poster loader.
     */
    private void proceedAfterInterstitial(int flag) {
        PosterLoader.loadPosterFlow(this, this::onInterstitialResult);
    }

    /**
     * bus_id tells a profile that already has a local row (non-zero, updated) from a new one
     * (zero, inserted). Both branches copy default, active and server id from the reply and mark
     * the row synced. Any exception, such as a reply without profile details, ends in the catch
     * and shows a retry message.
     */
    private void onSaveResponse(JSONObject response, int requestCode) {
        LoadingDialog.dismiss();
        try {
            ProfileResponse responseObject = new Gson().fromJson(response.toString(), ProfileResponse.class);

            if (profile.getBus_id() != 0) {
                profile.setIsdefault(responseObject.getProfileDetails().getIsDefault());
                profile.setIsActive(responseObject.getProfileDetails().getIsActive());
                profile.setIssync(1);
                profile.setServerId(responseObject.getProfileDetails().getId());
                boolean isDataUpdated = database.updateProfile(profile);
                database.close();
                // On a failed update no ad is loaded and the screen stays open with only the
                // toast.
                if (isDataUpdated) {

                    AdHelper.loadInterstitialAd(this, this::finishAfterSave);
                }

            } else {
                profile.setIsdefault(responseObject.getProfileDetails().getIsDefault());
                profile.setIsActive(responseObject.getProfileDetails().getIsActive());
                profile.setIssync(1);
                profile.setServerId(responseObject.getProfileDetails().getId());

                long insertId = database.insertProfile(profile);
                database.close();
                AppHelper.isEnabled = true;
                // insertId is the new local row id; only a positive id goes on to the
                // primary-profile and navigation steps.
                if (insertId > 0) {
                    if (responseObject.getProfileDetails().getIsDefault() == 1) {
                        // Stores the local row id as the primary personal profile.
                        AppHelper.saveMainIntPref(AddPersonalProfileActivity.this, "is_primary_personal", (int) insertId);
                    }
                    if (nextTarget != 0) {

                        // Chain for a new profile with a target: fonts, then
                        // proceedAfterInterstitial, poster loading, onInterstitialResult,
                        // onProfileSaved, and finally openNextActivity.
                        AppHelper.downloadFonts(this, false, this::proceedAfterInterstitial);
                    } else {
                        finish();
                    }
                }
            }
            // The server message is shown whichever branch ran, before any of the asynchronous ad
            // steps finish.
            Toast.makeText(this, responseObject.getMsg(), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    public void onProfileSaved() {
        AdHelper.loadInterstitialAd(this, this::openNextActivity);
    }

    /**
     * Builds the request from the profile. Fields with no form input are sent as empty strings,
     * and the designation is carried in the model's email slot. The reply goes to onSaveResponse,
     * with 1000 as the request code.
     */
    public void uploadProfile(int defaultFlag) {
        try {
            requestParams = new RequestParams();
            requestParams.put("category_id", profile.getBusinessId());
            requestParams.put("name", profile.getPerson_name());
            requestParams.put("email", "");
            requestParams.put("website", "");
            requestParams.put("business_name", profile.getName());
            requestParams.put("business_category", profile.getBusinessName());
            // The photo is attached only when a new image was picked and its file is on disk, so
            // an edit without a new image sends no photo.
            if (isImageChanged) {
                profileImageFile = new File(profile.getFilepath());
                if (profileImageFile.exists()) {
                    requestParams.put("profile_photo", profileImageFile);
                }
            }
            // Only a profile that already has a server id sends profile_id.
            if (profile.getServerId() != null)
                requestParams.put("profile_id", profile.getServerId());
            requestParams.put("user_id", AppHelper.getUserId(AddPersonalProfileActivity.this));
            requestParams.put("address", profile.getAddress());
            requestParams.put("mobile1", profile.getfMobile());
            requestParams.put("mobile2", profile.getsMobile());
            requestParams.put("designation", profile.getEmail());
            // Concatenation with an empty string turns a null value into the text null; after
            // collectFormData these hold the form's text, which is never null.
            requestParams.put("profile_type", "" + profile.getProfile_type());
            requestParams.put("insta_id", "" + profile.getSocialeAccount());
            requestParams.put("fb_id", "" + profile.getSocialeAccountFB());
            requestParams.put("twitter_id", "" + profile.getSocialeAccountTwitter());
            // is_default starts as 0 and becomes 1 when defaultFlag is 1, since a second put under
            // the same key overrides the first.
            requestParams.put("is_default", 0);
            if (defaultFlag == 1) {
                requestParams.put("is_default", 1);
            }

            ApiClient.postRequestParams(this, this::onSaveResponse, AppHelper.saveProfileKey, requestParams, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form in two passes: login details first, then, when profile JSON was passed, the
     * profile's own values, which overwrite name and mobile. Each setSelection puts the cursor at
     * the end of the text just set.
     */
    public void loadProfileData() {

        if (AppHelper.isLoggedIn(AddPersonalProfileActivity.this)) {

            String loginObj = AppHelper.getUserDetails2(AddPersonalProfileActivity.this);
            LoginResponse2 loginResponse = new Gson().fromJson(loginObj, LoginResponse2.class);
            binding.edtMobile.setText(loginResponse.getUserData().getUserDetails().getMobile());
            binding.edtMobile.setSelection(binding.edtMobile.getText().toString().length());
            binding.edtName.setText(loginResponse.getUserData().getUserDetails().getName());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());
        }

        // A non-empty data extra means editing, so the button and title switch to update mode.
        if (profileJson != null && !profileJson.isEmpty()) {
            profile = new Gson().fromJson(profileJson, BusinessProfile2.class);
            binding.edtName.setText(profile.getPerson_name());
            binding.edtName.setSelection(binding.edtName.getText().length());
            binding.edtMobile.setText(profile.getfMobile());
            binding.edtMobile.setSelection(binding.edtMobile.getText().length());
            binding.edtDesignation.setText(profile.getEmail());
            binding.edtDesignation.setSelection(binding.edtDesignation.getText().length());
            binding.edtSocial.setText(profile.getSocialeAccount());
            binding.edtSocial.setSelection(binding.edtSocial.getText().toString().length());
            binding.edtSocialFb.setText(profile.getSocialeAccountFB());
            binding.edtSocialFb.setSelection(binding.edtSocialFb.getText().toString().length());
            binding.edtSocialTwitter.setText(profile.getSocialeAccountTwitter());
            binding.edtSocialTwitter.setSelection(binding.edtSocialTwitter.getText().toString().length());
            binding.btnSubmit.setText("Update");
            binding.txtTitle.setText(getString(R.string.edit_personal));

            // imagePath keeps the current image path for collectFormData. Glide skips both caches,
            // so a file replaced at the same path is drawn again.
            if (profile.getFilepath() != null) {
                try {
                    imagePath = profile.getFilepath();
                    binding.imgBusiness.setPadding(2, 2, 2, 2);
                    Glide.with(this)
                            .load(profile.getFilepath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(binding.imgBusiness);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
        binding.imgBusiness.setOnClickListener(this::onImageClick);
        binding.btnSubmit.setOnClickListener(this::onSaveClick);
        // No "data" extra means a new profile. If no primary personal profile is recorded
        // (preference 0), this one becomes the default. The preference is written only after insert.
        if (profile == null) {
            profile = new BusinessProfile2();
            if (AppHelper.getMainIntPref(AddPersonalProfileActivity.this, "is_primary_personal", 0) == 0) {
                defaultFlag = 1;
                this.profile.setIsdefault(1);
            }
        }
    }

    /**
     * Copies the form into the profile; it runs only after the checks pass, so the name is
     * non-empty.
     */
    public void collectFormData() {

        profile.setPerson_name(binding.edtName.getText().toString());
        profile.setfMobile(binding.edtMobile.getText().toString());


        // Only a newly picked image is copied. When editing, the new file and the earlier path go
        // to copyFileAsPng, and the path it returns becomes both imagePath and the profile's file
        // path. For a new profile imagePath is empty, so the picked path is kept. If the copy
        // throws, the picked path stays in place.
        if (isImageChanged && profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase("")) {
            try {
                if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
                    tempFile = new File(profile.getFilepath());
                    File newTempFile = new File(imagePath);
                    imagePath = AppHelper.copyFileAsPng(tempFile, newTempFile);
                    profile.setFilepath(imagePath);
                } else {
                    imagePath = profile.getFilepath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The profile type is fixed at 2 for every profile saved here.
        profile.setProfile_type(2);
        profile.setEmail(binding.edtDesignation.getText().toString());
        profile.setSocialeAccount(binding.edtSocial.getText().toString());
        profile.setSocialeAccountFB(binding.edtSocialFb.getText().toString());
        profile.setSocialeAccountTwitter(binding.edtSocialTwitter.getText().toString());

    }

    public void hideKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Stores the cropped image in the app's profile directory as Profile_ plus 16 random
     * characters plus .png. A file that AppHelper deems large is decoded and scaled to 720 with
     * its aspect ratio kept; any other file is copied as a PNG.
     */
    public void saveProfileImage(Uri data) {
        try {
            String realPathFromURI = FileUtils.getPath(this, data);
            String string = "Profile_" + AppHelper.randomString(16) + ".png";
            File file = new File(AppHelper.getAppSubDirectory(this, "profile"), string);
            File file2 = new File(realPathFromURI);
            if (AppHelper.isLargeFile(file2)) {


                profileBitmap = AppHelper.decodeUriBitmap(AddPersonalProfileActivity.this, data);
                profileBitmap = AppHelper.scaleBitmapKeepRatio(profileBitmap, 720);
                AppHelper.saveBitmapToFile(profileBitmap, file);
            } else {
                AppHelper.copyFileAsPng(file2, file);
            }
            // The path and the change flag are set only after the file is written, so on an
            // exception the earlier image stays.
            profile.setFilepath(file.getAbsolutePath());
            isImageChanged = true;
            Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imgBusiness);
            binding.imgBusiness.setPadding(2, 2, 2, 2);
        } catch (Exception e) {
            // A failed save only flushes pending crash reports, and the user sees no message.
            FirebaseCrashlytics.getInstance().sendUnsentReports();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 79 is the crop result, which is saved as the profile image; code 100 is the eraser
        // result, which is sent on to the same 720 by 720 crop.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 79) {
            saveProfileImage(data.getData());
        } else if (resultCode == Activity.RESULT_OK && data != null && requestCode == 100) {
            Intent intent = new Intent(getApplicationContext(), CropActivity.class);
            intent.setData(data.getData());
            AppHelper.isVerified = true;
            AppHelper.designWidth = 720;
            AppHelper.designHeight = 720;
            startActivityIfNeeded(intent, 79);
        }
        // Every result is also passed to the image picker; only the first picked file is used, and
        // it goes to the eraser-or-crop dialog.
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> list, ImagePicker.ImagePickerSource source, int type) {
                try {
                    showCropDialog(Uri.fromFile(list.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onImagePickerError(Exception e, ImagePicker.ImagePickerSource imagePickerSource, int type) {
                // Picker errors are ignored.
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The banner is destroyed and the binding is dropped, so the views are not held after
            // the activity ends.
            if (adView != null) {
                adView.destroy();
            }
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
