/*
 * Lets a user create or edit an NGO profile with profile type 4. The form is prefilled from the
 * stored login details and, when a "data" JSON extra is passed, from an existing profile. Two
 * image slots are filled through a chain of permission, gallery, optional eraser and crop screens
 * that ends in onActivityResult, which saves a PNG copy and records its path on the shared profile
 * object. On submit the form is validated, copied into profile and posted to the server. The JSON
 * reply is parsed and the profile is then updated or inserted in the local database. After an
 * insert, a nonzero "isNext" extra leads through font download, a poster-loading step and an
 * interstitial ad to a follow-up screen; otherwise the activity finishes.
 */
package com.jallezo.brandpost.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.ProfileResponse;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.binding.NgoProfileBinding;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the form state between the asynchronous callbacks: the picker, editor and server replies
 * all read and write the same profile object and flags.
 */
public class AddNGOProfileActivity extends AppCompatActivity {
    /**
     * The profile being edited or created; it is never null after loadProfileForm, and it also
     * carries the picked image paths until upload.
     */
    public BusinessProfile2 profile;
    /**
     * Scratch handle for the source file when a picked image is copied onto an earlier path in
     * fillProfileFromForm.
     */
    public File tempFile;
    /**
     * Logo path loaded from an existing profile; empty for a new one, which decides whether
     * fillProfileFromForm copies the new logo onto it.
     */
    public String logoPath = "";
    /**
     * nextScreenType comes from the "isNext" extra and selects the screen opened after a new
     * profile is saved. pickTarget records which image slot the current pick is for: 0 is the
     * logo, 1 is the person photo.
     */
    public int nextScreenType = 0, pickTarget = 0;
    public NgoProfileBinding binding;
    /**
     * Raw JSON of an existing profile from the "data" extra; null or empty means a new profile.
     */
    public String dataJson;
    /**
     * Person photo path loaded from an existing profile, used the same way as logoPath.
     */
    public String imagePath = "";
    /**
     * Size limit handed to the gallery picker.
     */
    public int imageLimit = 1080;
    public String businessName;
    public DatabaseHelper dbHelper;
    public Intent nextIntent;
    /**
     * Sent as is_default; set to 1 for the first NGO profile or when the profile is already the
     * default, and never reset to 0 here.
     */
    public int primaryFlag;
    /**
     * Set only when a new image is cropped for that slot, so that upload attaches the file and
     * fillProfileFromForm handles its path.
     */
    public boolean hasProfilePhoto = false;
    public boolean hasLogo = false;
    /**
     * Reused for whichever image file is being attached to the request.
     */
    public File photoFile;
    public com.loopj.android.http.RequestParams requestParams;
    public AdView adView;

    private void onCancelClick(View v) {
        finish();
    }

    private void onSubmitClick(View v) {
        // Validation runs the save itself when every check passes.
        validateForm();
    }

    private void onProfilePhotoClick(View v) {
        // The view that opens this pick is imgNgoLogo, and pickTarget 0 routes the cropped result
        // to the logo slot.
        pickTarget = 0;
        openImagePicker();
    }

    private void onLogoClick(View v) {
        // The view that opens this pick is imgPerson, and pickTarget 1 routes the cropped result
        // to the person photo slot.
        pickTarget = 1;
        openImagePicker();
    }

    /**
     * On the Done action of the last field, the Twitter field, the keyboard is hidden and true
     * consumes the event; other actions pass through.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(binding.edtSocialTwitter);
            handled = true;
        }
        return handled;
    }


    /**
     * A result of 1 from the storage permission request opens the gallery; any other value shows
     * the permission dialog instead.
     */
    private void onImageSourceChosen(int result) {
        if (result == 1) {
            ImagePicker.openGallery(this, imageLimit);
        } else {
            AppHelper.showPermissionDialog(this);
        }
    }

    /**
     * A use value of 1 sends the image to the eraser with request code 69, and that result is
     * later forwarded to the crop screen. Any other value goes straight to crop with code 79. Both
     * paths therefore end in the 79 branch of onActivityResult.
     */
    private void openImageEditor(Uri uri, int use) {
        Intent intent;
        int requestCode;
        if (use == 1) {
            intent = new Intent(getApplicationContext(), EraserActivity.class);
            intent.setData(uri);
            intent.putExtra("is_editor", true);
            intent.putExtra("getData", true);
            requestCode = 69;
        } else {
            intent = new Intent(getApplicationContext(), CropActivity.class);
            intent.setData(uri);
            intent.putExtra("isFitImage", true);
            requestCode = 79;
        }
        startActivityIfNeeded(intent, requestCode);
    }

    /**
     * The target defaults to JalleZoActivity, so a nextScreenType of 1 or any value other than 2
     * or 3 lands there. For example, 3 opens CustomPostWithFrameActivity. The activity finishes so
     * that back does not return to the form.
     */
    private void openNextScreen() {
        nextIntent = new Intent(getBaseContext(), JalleZoActivity.class);
        if (nextScreenType == 2)
            nextIntent = new Intent(getBaseContext(), CustomPostActivity.class);
        else if (nextScreenType == 3)
            nextIntent = new Intent(getBaseContext(), CustomPostWithFrameActivity.class);
        startActivity(nextIntent);
        finish();
    }


    /**
     * A nonzero local bus_id marks an existing row, which is updated; zero means a new row, which
     * is inserted. In both cases the server's default flag, active flag and id are copied onto
     * profile and issync is set to 1, so a later upload sends profile_id. Any parse failure, for
     * example a reply without profile details, shows "Please try again".
     */
    private void handleSaveResponse(JSONObject response, int result) {
        LoadingDialog.dismiss();
        try {
            Gson parser = new Gson();
            ProfileResponse profileResponse = parser.fromJson(response.toString(), ProfileResponse.class);
            if (profile.getBus_id() != 0) {
                profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                profile.setIsActive(profileResponse.getProfileDetails().getIsActive());
                profile.setIssync(1);
                profile.setServerId(profileResponse.getProfileDetails().getId());
                // The database helper is closed after this single write, so this activity does not
                // use it again.
                boolean isStore = dbHelper.updateProfile(profile);
                dbHelper.close();
                if (isStore) {
                    // The update path finishes only after the interstitial callback, and only if
                    // the row was updated.
                    AdHelper.loadInterstitialAd(this, () -> {
                        onProfileSaved();
                    });
                }
            } else {
                profile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
                profile.setIsActive(profileResponse.getProfileDetails().getIsActive());
                profile.setIssync(1);
                profile.setServerId(profileResponse.getProfileDetails().getId());
                long index = dbHelper.insertProfile(profile);
                dbHelper.close();
                // A positive row id means the insert succeeded. Only then is the new id stored as
                // the primary NGO when the server marked the profile as default, which stops later
                // new profiles from defaulting to primary.
                AppHelper.isEnabled = true;
                if (index > 0) {
                    if (profileResponse.getProfileDetails().getIsDefault() == 1)
                        AppHelper.saveMainIntPref(this, "is_primary_ngo", (int) index);
                    // With a follow-up screen requested, fonts are downloaded first, and their
                    // callback starts the poster step; otherwise the form simply closes.
                    if (nextScreenType != 0) AppHelper.downloadFonts(this, false, (result1) -> {
                        showPermissionDialog(result1);
                    });
                    else
                        finish();
                }
            }
            // The server message is shown for both update and insert.
            Toast.makeText(this, profileResponse.getMsg(), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    private void onProfileSaved() {
        AppHelper.isEnabled = true;
        finish();
    }

    /**
     * A result of 1 from the poster step continues to the ad and the next screen; any other value
     * gives up and closes the form.
     */
    private void onPermissionResult(int result) {
        if (result == 1)
            completeSetup();
        else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * The step argument is not used; the poster-loading flow's result decides what happens next.
     */
    private void showPermissionDialog(int step) {
        PosterLoader.loadPosterFlow(this, (pos) -> {
            onPermissionResult(pos);
        });
    }


    /**
     * Called with the first gallery file; the dialog's choice picks between eraser and crop in
     * openImageEditor.
     */
    public void handleSelectedImage(Uri uri) {
        AppHelper.showImageSourceDialog(this, (c) -> openImageEditor(uri, c));
    }

    public void completeSetup() {
        AppHelper.isEnabled = true;
        AdHelper.loadInterstitialAd(this, () -> {
            openNextScreen();
        });
    }

    /**
     * Builds a multipart request from the profile that fillProfileFromForm has just refreshed.
     * Image files are attached only for slots picked in this session and only if the file exists
     * on disk, so an unchanged image is not sent again. The reply is handled in
     * handleSaveResponse.
     */
    public void uploadProfile(int isDefault) {
        try {
            requestParams = new RequestParams();
            requestParams.put("name", profile.getPerson_name());
            requestParams.put("email", profile.getEmail());
            requestParams.put("website", profile.getWebsite());
            requestParams.put("business_name", profile.getName());
            requestParams.put("business_category", profile.getBusinessName());
            if (hasProfilePhoto) {
                photoFile = new File(profile.getFilepath());
                if (photoFile.exists())
                    requestParams.put("profile_photo", photoFile);
            }
            if (hasLogo) {
                // The logo path is kept in the profile's businessId field.
                photoFile = new File(profile.getBusinessId());
                if (photoFile.exists())
                    requestParams.put("business_logo", photoFile);
            }
            requestParams.put("category_id", "");
            requestParams.put("business_category", "");
            // The form's designation field, used for the registration number, is stored in the
            // profile as businessName and sent as designation.
            requestParams.put("designation", profile.getBusinessName());
            // The server id is sent only for a profile already synced, which lets the server
            // update that record instead of creating one.
            if (profile.getIssync() == 1 && profile.getServerId() != null) {
                requestParams.put("profile_id", profile.getServerId());
            }
            requestParams.put("user_id", AppHelper.getUserId(this));
            requestParams.put("address", profile.getAddress());
            requestParams.put("mobile1", profile.getfMobile());
            requestParams.put("mobile2", profile.getsMobile());
            requestParams.put("profile_type", profile.getProfile_type() + "");
            requestParams.put("insta_id", profile.getSocialeAccount() + "");
            requestParams.put("fb_id", profile.getSocialeAccountFB() + "");
            requestParams.put("twitter_id", profile.getSocialeAccountTwitter() + "");
            // is_default is first set to 0 and then overwritten with 1 when the caller passes 1.
            requestParams.put("is_default", 0);
            if (isDefault == 1)
                requestParams.put("is_default", 1);
            ApiClient.postRequestParams(this, (response, result) -> {
                handleSaveResponse(response, result);
            }, AppHelper.saveProfileKey, requestParams, 1000);

        } catch (Exception ex) {
        }
    }


    /**
     * The loading dialog shown here is dismissed in handleSaveResponse when the reply arrives.
     */
    public void saveProfile() {
        LoadingDialog.show(this, "Please Wait...", false);
        fillProfileFromForm();
        if (profile.getIsdefault() == 1)
            primaryFlag = 1;
        uploadProfile(primaryFlag);


    }

    /**
     * Must run after the binding is inflated. Login details are applied first, so for an existing
     * profile its own name, mobile and email replace them.
     */
    public void loadProfileForm() {
        if (AppHelper.isLoggedIn(this)) {
            String userDetails = AppHelper.getUserDetails2(this);
            Gson parser = new Gson();
            LoginResponse2 loginResponse = parser.fromJson(userDetails, LoginResponse2.class);
            binding.edtFMobile.setText(loginResponse.getUserData().getUserDetails().getMobile());
            binding.edtFMobile.setSelection(binding.edtFMobile.getText().toString().length());
            binding.edtName.setText(loginResponse.getUserData().getUserDetails().getName());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());
            binding.edtEmail.setText(loginResponse.getUserData().getUserDetails().getEmail());
            binding.edtEmail.setSelection(binding.edtEmail.getText().toString().length());
        }
        // isNext defaults to 0, which means the activity finishes after saving.
        nextScreenType = getIntent().getIntExtra("isNext", 0);
        dataJson = getIntent().getStringExtra("data");
        dbHelper = new DatabaseHelper(this);
        binding.imgBack.setOnClickListener(this::onCancelClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.imgNgoLogo.setOnClickListener(this::onProfilePhotoClick);
        binding.imgPerson.setOnClickListener(this::onLogoClick);

        if (dataJson != null && !dataJson.isEmpty()) {
            Gson parser = new Gson();
            profile = parser.fromJson(dataJson, BusinessProfile2.class);
            businessName = profile.getBusinessName();
            binding.edtName.setText(profile.getPerson_name());
            binding.edtName.setSelection(binding.edtName.getText().toString().length());
            // Only the first two lines are shown: "A\nB\nC" fills address 1 with A and address 2
            // with B, while a single line goes into address 1 alone.
            String address = profile.getAddress().trim();
            String[] addressLines = address.split("\n");
            if (addressLines.length > 1) {
                binding.edtAddress.setText(addressLines[0]);
                binding.edtAddress.setSelection(binding.edtAddress.getText().toString().length());
                binding.edtAddress2.setText(addressLines[1]);
                binding.edtAddress2.setSelection(binding.edtAddress2.getText().toString().length());
            } else {
                binding.edtAddress.setText(address);
                binding.edtAddress.setSelection(binding.edtAddress.getText().toString().length());
            }
            binding.edtNgoName.setText(profile.getName());
            binding.edtNgoName.setSelection(binding.edtNgoName.getText().toString().length());
            binding.edtDesignation.setText(profile.getBusinessName());
            binding.edtDesignation.setSelection(binding.edtDesignation.getText().toString().length());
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
            binding.btnSubmit.setText("Update");
            binding.txtTitle.setText("Update NGO & Organization Profile");

            // The stored paths are kept so that a new pick can be copied onto the same files when
            // saving.
            imagePath = profile.getFilepath();
            logoPath = profile.getBusinessId();

            ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(AddNGOProfileActivity.this).load(logoPath).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    binding.imgNgoLogo.setPadding(2, 2, 2, 2);
                    return false;
                }
            }).into(binding.imgNgoLogo);

            ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(AddNGOProfileActivity.this).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    binding.imgPerson.setPadding(2, 2, 2, 2);
                    return false;
                }
            }).into(binding.imgPerson);
        }

        // With no passed profile, a new one is created. If no primary NGO id is stored yet, this
        // first profile becomes the default; the real row id is saved after insert.
        if (profile == null) {
            // The first NGO profile on the device becomes the default: primaryFlag is set and
            // later sent as is_default 1.
            profile = new BusinessProfile2();
            if (AppHelper.getMainIntPref(this, "is_primary_ngo", 0) == 0) {
                primaryFlag = 1;
                profile.setIsdefault(1);
            }
        }


    }

    public void openImagePicker() {
        // The permission helper reports its result to onImageSourceChosen.
        AppHelper.requestStoragePermission(this, (c) -> onImageSourceChosen(c));
    }

    public void validateForm() {
        AppHelper.hideKeyboard(this);
        if (binding.edtName.getText().toString().equalsIgnoreCase("")) {
            binding.edtName.setError("please enter your name");
            binding.edtName.requestFocus();
        } else if (binding.edtNgoName.getText().toString().equalsIgnoreCase("")) {
            binding.edtNgoName.setError("please enter your ngo name");
            binding.edtNgoName.requestFocus();
        } else if (binding.edtDesignation.getText().toString().equalsIgnoreCase("")) {
            binding.edtDesignation.setError("please enter ngo registration number");
            binding.edtDesignation.requestFocus();
        } else if (binding.edtFMobile.getText().toString().equalsIgnoreCase("")) {
            binding.edtFMobile.setError("please enter your primary mobile number");
            binding.edtFMobile.requestFocus();
        } else if (!AppHelper.isValidPhone(binding.edtFMobile.getText())) {
            binding.edtFMobile.setError("please enter valid mobile number");
            binding.edtFMobile.requestFocus();
        } else if (!binding.edtSMobile.getText().toString().equalsIgnoreCase("") && !AppHelper.isValidPhone(binding.edtSMobile.getText().toString())) {
            binding.edtSMobile.setError("please enter valid mobile number");
            binding.edtSMobile.requestFocus();
        } else if (!binding.edtEmail.getText().toString().equalsIgnoreCase("") && !AppHelper.isValidEmail(binding.edtEmail.getText().toString())) {
            binding.edtEmail.setError("please enter valid ngo email");
            binding.edtEmail.requestFocus();
        } else if (binding.edtAddress.getText().toString().equalsIgnoreCase("")) {
            binding.edtAddress.setError("please enter your ngo address line 1");
            binding.edtAddress.requestFocus();
        } else {
            saveProfile();
        }
    }

    public void fillProfileFromForm() {
        profile.setAddress(binding.edtAddress.getText().toString());
        if (!(binding.edtAddress2.getText() == null) && !binding.edtAddress2.getText().toString().equalsIgnoreCase(""))
            profile.setAddress(binding.edtAddress.getText().toString() + "\n" + binding.edtAddress2.getText().toString());
        profile.setName(binding.edtNgoName.getText().toString());
        profile.setPerson_name(binding.edtName.getText().toString());
        profile.setfMobile(binding.edtFMobile.getText().toString());
        profile.setsMobile(binding.edtSMobile.getText().toString());
        profile.setWebsite(binding.edtWebsite.getText().toString());
        profile.setEmail(binding.edtEmail.getText().toString());

        // For an existing profile with a stored logo path, the newly picked file is copied onto
        // that path and the returned path is kept. For a new profile the picked path is used as it
        // is.
        if (hasLogo && profile.getBusinessId() != null && !profile.getBusinessId().equalsIgnoreCase("")) {
            try {
                if (logoPath != null && !logoPath.equalsIgnoreCase("")) {
                    tempFile = new File(profile.getBusinessId());
                    logoPath = AppHelper.copyFileAsPng(tempFile, new File(logoPath));
                    profile.setBusinessId(logoPath);
                } else logoPath = profile.getBusinessId();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (hasProfilePhoto && profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase("")) {
            try {
                if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
                    tempFile = new File(profile.getFilepath());
                    imagePath = AppHelper.copyFileAsPng(tempFile, new File(imagePath));
                    profile.setFilepath(imagePath);
                } else imagePath = profile.getFilepath();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Type 4 marks the profile as an NGO profile.
        profile.setProfile_type(4);
        profile.setBusinessName(binding.edtDesignation.getText().toString());
        profile.setSocialeAccount(binding.edtSocial.getText().toString());
        profile.setSocialeAccountFB(binding.edtSocialFb.getText().toString());
        profile.setSocialeAccountTwitter(binding.edtSocialTwitter.getText().toString());

    }

    public void hideKeyboard(android.widget.EditText edt) {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 79: cropped image returned, 69: eraser result that still needs cropping
        if (requestCode == 79 && resultCode != 0 && data != null) {
            String str = FileUtils.getPath(AddNGOProfileActivity.this, data.getData());
            String fileName = "Profile_" + AppHelper.randomString(16) + ".png";
            File p = new File(AppHelper.getAppSubDirectory(this, "profile"), fileName);
            try {
                if (AppHelper.isLargeFile(new File(str))) {
                    Bitmap bitmap = AppHelper.decodeUriBitmap(AddNGOProfileActivity.this, data.getData());
                    bitmap = AppHelper.scaleBitmapKeepRatio(bitmap, 720);
                    AppHelper.saveBitmapToFile(bitmap, p);
                } else {
                    AppHelper.copyFileAsPng(new File(str), p);
                }
                if (pickTarget == 1) {
                    hasProfilePhoto = true;
                    profile.setFilepath(p.getAbsolutePath());
                    ((RequestBuilder) com.bumptech.glide.Glide.with(AddNGOProfileActivity.this).load(p).diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.imgPerson);
                    binding.imgPerson.setPadding(2, 2, 2, 2);
                } else {
                    hasLogo = true;
                    profile.setBusinessId(p.getAbsolutePath());
                    ((RequestBuilder) com.bumptech.glide.Glide.with(AddNGOProfileActivity.this).load(p).diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.imgNgoLogo);
                    binding.imgNgoLogo.setPadding(2, 2, 2, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 69 && resultCode != 0 && data != null) {
            Intent nextIntent = new Intent(getApplicationContext(), CropActivity.class);
            nextIntent.setData(data.getData());
            nextIntent.putExtra("isFitImage", true);
            startActivityIfNeeded(nextIntent, 79);
        }

        // Every result is also handed to the image picker helper. When it reports picked images,
        // only the first is used and passed on to the editor choice.
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagePickerError(Exception exception, ImagePicker.ImagePickerSource imagePickerSource, int i) {

            }

            @Override
            public void onImagesPicked(List<File> imageFile, ImagePicker.ImagePickerSource imagePickerSource, int i) {
                try {
                    handleSelectedImage(Uri.fromFile(imageFile.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NgoProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listener must be set before the form loads so that Done on the last field hides the
        // keyboard.
        binding.edtSocialTwitter.setOnEditorActionListener((c, id, ev) -> onEditorAction(c, id, ev));
        loadProfileForm();
        // The returned banner is kept so that onDestroy can destroy it.
        adView = AdHelper.loadBannerAd(this, binding.bannerBinding.adView, binding.bannerBinding.txtAdload, binding.bannerBinding.contentLayout);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null)
                adView.destroy();
            // Clearing the binding after the banner is destroyed drops this activity's view
            // references.
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
