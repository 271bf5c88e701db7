/*
 * Runs a Google sign-in screen, sends the signed-in account to the server and acts on the login
 * action in the reply: it stores the user and plan data and syncs profiles, opens registration, or
 * shows the server message. After a login that returns profiles, their images are downloaded, the
 * profiles are saved locally, and preference flags decide whether saved posters get their local
 * profile and party ids replaced by server ids on a background thread. The id lists in the fields
 * are shared by these steps and are cleared by clearLists before each remap. Every completed path
 * ends in navigateAfterLogin, which marks both update flags done and opens the screen chosen by
 * the "type" extra.
 */
package com.jallezo.brandpost.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.binding.LoginBinding;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.logging.ErrorLogger;
import com.jallezo.brandpost.model.BannerCategory;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.setting.TermsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welrovo.FreeTrailActivity;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener, ApiCallback {

    // ==================== Constants ====================
    private static final String TAG = "UserDetails";

    // ==================== Core Components ====================
    public LoginBinding binding;
    /**
     * Local database used to save the server profiles and to read and update saved posters during
     * the remap.
     */
    public DatabaseHelper dbHelper;
    /**
     * Built with enableAutoManage, so the Google client is connected and disconnected with this
     * activity's lifecycle.
     */
    public GoogleApiClient googleApiClient;

    // ==================== Data Lists ====================
    public ArrayList<TemplateInfo> savedProfiles = new ArrayList<>();
    /**
     * Local profiles read from dbHelper.getAllProfiles, the input that buildProfileMappings turns
     * into the two profile id lists.
     */
    public ArrayList<BusinessProfile2> profileSources = new ArrayList<>();
    /**
     * Kept index-aligned with politicalMongoIds: the server id at index i belongs to the mongo id
     * at index i.
     */
    public List<String> politicalCategoryIds = new ArrayList<>();
    /**
     * Kept index-aligned with profileMongoIds. Both are first filled from the server profiles in
     * handleSuccessfulLogin, but clearLists empties them before any remap uses them.
     */
    public List<String> profileServerIds = new ArrayList<>();
    public List<String> profileMongoIds = new ArrayList<>();
    /**
     * Stays null until parsePoliticalCategories parses the server's category JSON.
     */
    public List<BannerCategory> politicalCategories;
    public List<String> politicalMongoIds = new ArrayList<>();
    /**
     * Each entry is the encrypted device key followed by a logo or photo path, handed to
     * FileDownloader as one batch.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    // ==================== State Fields ====================
    public GoogleSignInAccount googleAccount;
    /**
     * Subdirectory path obtained from AppHelper for "profile", used both as the download target
     * and when saving profiles.
     */
    public String profileType;
    /**
     * Taken from the "isFirst" extra; when true, both skipping and finishing login open the
     * dashboard as a new task.
     */
    public boolean isFirstTime;
    /**
     * Empty unless the Google account has a photo; sent to the server and passed on to
     * registration.
     */
    public String profilePicUrl = "";
    /**
     * Taken from the "type" extra, with -1 when it is absent; it selects the destination in
     * navigateAfterLogin and is forwarded to registration.
     */
    public int loginType = -1;

    // ==================== Request Codes ====================
    public int googleSignInRequestCode = 100;

    // ==================== Lifecycle Methods ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must be set before setupClickListeners, because the listeners are attached
        // to its views.
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reads the intent extras before any listener can use isFirstTime or loginType.
        initializeComponents();
        setupGoogleSignIn();
        setupClickListeners();
    }

    private void initializeComponents() {
        dbHelper = new DatabaseHelper(this);
        profileType = AppHelper.getAppSubDirectory(this, "profile");
        isFirstTime = getIntent().getBooleanExtra("isFirst", false);
        loginType = getIntent().getIntExtra("type", -1);
    }

    public final void setupGoogleSignIn() {
        // Requesting the ID token with the web client id is what lets getIdToken return a value,
        // which is later sent as user_app_id.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();

        // This activity is registered as the connection-failure listener, and onConnectionFailed
        // ignores such failures.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    private void setupClickListeners() {
        // Both text views open TermsActivity and differ only in the "type" extra they pass, 1 or
        // 2.
        binding.lnrLogin.setOnClickListener(this::startGoogleSignIn);
        binding.txtPrivacy.setOnClickListener(this::openTermsOfUse);
        binding.txtTerm.setOnClickListener(this::openPrivacyPolicy);
        binding.tvSkip.setOnClickListener(this::skipLogin);
    }

    // ==================== Google Sign-In Methods ====================
    private void startGoogleSignIn(View view) {
        // The dialog stays up through the whole sign-in and server round trip; it is dismissed on
        // failure or in navigateAfterLogin.
        LoadingDialog.show(this, "Please Wait...", false);
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The result comes back to onActivityResult with googleSignInRequestCode (100).
        startActivityIfNeeded(signInIntent, googleSignInRequestCode);
    }

    private void openTermsOfUse(View view) {
        Intent intent = new Intent(getBaseContext(), TermsActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent(getBaseContext(), TermsActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void skipLogin(View view) {
        // Stores the skip choice whether or not this is the first launch.
        AppHelper.saveMainIntPref(this, "is_login_hide", 1);

        if (isFirstTime) {
            navigateToDashboard();
        }
        // When this is not the first launch, the activity finishes without setting a result, so
        // the caller gets RESULT_CANCELED.
        finish();
    }

    // ==================== API Calls ====================
    public final void sendUserDetailsToServer() {
        // Any exception here, such as googleAccount being null, is only printed, so no request is
        // sent and the loading dialog stays shown.
        try {
            if (googleAccount.getPhotoUrl() != null) {
                profilePicUrl = googleAccount.getPhotoUrl().toString();
            }

            HashMap<String, String> params = new HashMap<>();
            // Country is taken from the first configured locale. For a default locale of en_US,
            // lang_code becomes "EN-US".
            String countryCode = getResources().getConfiguration().getLocales().get(0).getCountry();
            params.put("country_code", "" + countryCode);
            params.put("lang_code", "" + Locale.getDefault().toString().replace("_", "-").toUpperCase());

            params.put("user_app_id", googleAccount.getIdToken());
            params.put("gl_token", googleAccount.getId());
            params.put("name", googleAccount.getDisplayName());
            params.put("email", googleAccount.getEmail());
            params.put("profile_picture", profilePicUrl);
            params.put("onesignal_app_id", AppHelper.oneSignalId);
            params.put("onesignal_id", AppHelper.lastValue);
            // The cached OneSignal ids are used when present; when they are empty they are read
            // from the OneSignal user, cached in AppHelper for later logins, and they replace the
            // map entries.
            if (AppHelper.oneSignalId == null || AppHelper.oneSignalId.equalsIgnoreCase("")) {
                AppHelper.oneSignalId = OneSignal.getUser().getPushSubscription().getId();
                params.put("onesignal_app_id", AppHelper.oneSignalId);
            }
            if (AppHelper.lastValue == null || AppHelper.lastValue.equalsIgnoreCase("")) {
                AppHelper.lastValue = OneSignal.getUser().getOnesignalId();
                params.put("onesignal_id", AppHelper.lastValue);
            }

            params.put("is_profile", "1");

            // 1000 is the request type passed back to onResponse.
            ApiClient.postRequest(this, this,
                    AppHelper.apiKeyE,
                    params,
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== API Response Handling ====================
    @Override
    public void onResponse(JSONObject response, int apiType) {
        // Login action 1 means a known user, 2 means an unregistered one, and any other value
        // shows the server's message. A missing user-data object throws and ends in the catch
        // below.
        try {
            if (response != null) {
                LoginResponse2 loginResponse =
                        new Gson().fromJson(response.toString(),
                                LoginResponse2.class);

                if (loginResponse.getUserData().getLoginAction() == 1) {
                    handleSuccessfulLogin(loginResponse, response);
                } else if (loginResponse.getUserData().getLoginAction() == 2) {
                    navigateToRegistration();
                } else {
                    LoadingDialog.dismiss();
                    AppHelper.showMessageDialog(this, loginResponse.getUserData().getMsg());
                }
            } else {
                LoadingDialog.dismiss();
                Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
                ErrorLogger.log(this, TAG, "login service error response is null", "click on login");
            }
        } catch (Exception e) {
            // The catch dismisses the dialog and asks the user to retry; the account email and
            // name are logged only when a Google account was obtained.
            LoadingDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            if (googleAccount != null) {
                ErrorLogger.log(this, TAG,
                        "login service error response is error===" + e.getMessage(),
                        "click on login", googleAccount.getEmail(), googleAccount.getDisplayName());
            }
        }
    }

    /**
     * Purchase state and user flags are first reset to free defaults, so premium settings from a
     * previous account do not carry over.
     */
    private void handleSuccessfulLogin(LoginResponse2 loginResponse, JSONObject response) {
        AppHelper.setPurchased(this, false);
        AppHelper.saveUserFlags(this, false, false, 0);
        AppHelper.setUiState(this, loginResponse.getUserData().getUserDetails().getUstate());
        AppHelper.setScreenRecording(this, loginResponse.getUserData().getUserDetails().getIs_screen_recording());
        // Login data is saved first with 0 as the last argument; premium users with a featured
        // list get it saved again below with their multiple-profile value.
        AppHelper.saveLoginData(this, googleAccount.getEmail(),
                loginResponse.getUserData().getUserDetails().getId(),
                googleAccount.getId(),
                loginResponse.getUserData().getUserDetails().getSessionId(),
                response.toString(), 0);

        if (loginResponse.getUserData().getUserDetails().getIsPremium() == 1) {
            AppHelper.saveStringPref(this, "expiryDate", loginResponse.getUserData().getUserDetails().getExpiryDate());
            AppHelper.setPurchased(this, true);

            // Premium users with no plan details or featured list keep the free flags set above,
            // though they are still marked purchased.
            if (loginResponse.getUserData().getUserDetails().getPlanDetails() != null &&
                    loginResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList() != null) {

                AppHelper.saveLoginData(LoginActivity.this,
                        googleAccount.getEmail(),
                        loginResponse.getUserData().getUserDetails().getId(),
                        googleAccount.getId(),
                        loginResponse.getUserData().getUserDetails().getSessionId(),
                        response.toString(),
                        loginResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
                if (loginResponse.getUserData().getUserDetails().getUser_frame() != null
                        && loginResponse.getUserData().getUserDetails().getUser_frame().size() > 0) {
                    // The custom frame list is stored as JSON only when it is non-empty; otherwise
                    // the stored value is not written.
                    AppHelper.saveStringPref(this, "custom_frame",
                            new Gson().toJson(loginResponse.getUserData().getUserDetails().getUser_frame()));
                }

                // The ad-free and watermark features count as on only when their value is exactly
                // 1.
                AppHelper.saveUserFlags(
                        LoginActivity.this,
                        loginResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getAds_free() == 1,
                        loginResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getWatermark() == 1,
                        loginResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
            }
        }

        if (loginResponse.getUserData().getUserDetails().getUserProfiles() != null &&
                loginResponse.getUserData().getUserDetails().getUserProfiles().size() > 0) {
            LoadingDialog.updateMessage("Data Sync...");
            // Primary-profile flags for all four profile kinds are reset before the server
            // profiles are saved.
            AppHelper.saveMainIntPref(this, "is_primary", 0);
            AppHelper.saveMainIntPref(this, "is_primary_personal", 0);
            AppHelper.saveMainIntPref(this, "is_primary_politics", 0);
            AppHelper.saveMainIntPref(this, "is_primary_ngo", 0);

            // Each profile adds its mongo id and server id at the same index, plus up to two image
            // URLs. For example, three profiles that all have logos and one photo give four URLs.
            for (int p = 0; p < loginResponse.getUserData().getUserDetails().getUserProfiles().size(); p++) {
                BusinessProfile profile = loginResponse.getUserData().getUserDetails().getUserProfiles().get(p);
                profileMongoIds.add(profile.getMongo_id());
                profileServerIds.add(profile.getId());

                if (profile.getBusinessLogo() != null) {
                    imageUrls.add(AppHelper.getEncryptedDeviceKey(this) + profile.getBusinessLogo());
                }
                if (profile.getProfilePhoto() != null) {
                    imageUrls.add(AppHelper.getEncryptedDeviceKey(this) + profile.getProfilePhoto());
                }
            }

            if (imageUrls.size() > 0) {
                // Profiles are saved only after the download callback fires; the callback's result
                // string is not used afterwards.
                FileDownloader.downloadFiles(this, imageUrls,
                        profileType,
                        result -> syncProfilesAndContinue(loginResponse, result));
            } else {
                syncProfilesAndContinue(loginResponse, "");
            }
        } else {
            // With no server profiles, a pending political frame update that the server flag
            // requests is only marked done, and navigation follows.
            int checkUpdate = AppHelper.getMainIntPref(this, "updatePoliticalFrame", 0);
            int checkUpdate2 = AppHelper.getMainIntPref(this, "is_pf_update", 0);
            if (checkUpdate == 0 && checkUpdate2 == 1) {
                AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
            }
            navigateAfterLogin();
        }
    }

    private void syncProfilesAndContinue(LoginResponse2 response, String result) {
        // Every server profile is saved before the update checks run, so the remap reads the
        // freshly saved local profiles.
        for (BusinessProfile profile : response.getUserData().getUserDetails().getUserProfiles()) {
            AppHelper.saveProfile(profile, profileType, dbHelper, this);
        }
        checkUpdatesAndProceed();
    }

    /**
     * The login activity is not finished here, so going back from registration returns to this
     * screen.
     */
    private void navigateToRegistration() {
        LoadingDialog.dismiss();
        Intent intent = new Intent(getBaseContext(), RegisterActivity.class);
        intent.putExtra("type", loginType);
        intent.putExtra("email", googleAccount.getEmail());
        intent.putExtra("glToken", googleAccount.getId());
        intent.putExtra("user_app_id", googleAccount.getIdToken());
        intent.putExtra("display_name", googleAccount.getDisplayName());
        intent.putExtra("profile_pic", profilePicUrl);
        intent.putExtra("isFirst", isFirstTime);
        startActivity(intent);
    }

    // ==================== Frame Update Methods ====================
    public void checkUpdatesAndProceed() {
        try {
            // Returns silently when the activity is closing, because this can run from the
            // download callback after the user has left.
            if (isFinishing() || isDestroyed()) return;

            int updatePolitical = AppHelper.getMainIntPref(this, "updatePoliticalFrame", 0);
            int updateSyn = AppHelper.getMainIntPref(this, "updateProfileSyn", 0);
            int pf_update = AppHelper.getMainIntPref(this, "is_pf_update", 0);
            int is_profile_sync = AppHelper.getMainIntPref(this, "is_profile_sync", 0);

            // The political frame update takes priority. For example, updatePoliticalFrame 0 with
            // is_pf_update 1 runs it; updatePoliticalFrame 1, updateProfileSyn 0 and
            // is_profile_sync 1 runs the profile sync; any other combination navigates straight
            // on.
            if (updatePolitical == 0 && pf_update == 1) {
                handlePoliticalFrameUpdate();
            } else if (updateSyn == 0 && is_profile_sync == 1) {
                handleProfileSyncUpdate();
            } else {
                navigateAfterLogin();
            }
        } catch (Exception e) {
            logError("Update frame error", e);
            ErrorLogger.log(this, TAG, "Update frame error", e.getMessage());
            navigateAfterLogin();
        }
    }

    /**
     * With no saved posters there is nothing to remap, so the update is marked done. With no local
     * profiles it simply navigates, and navigateAfterLogin marks the flags itself.
     */
    public final void handlePoliticalFrameUpdate() {
        try {
            clearLists();

            List<TemplateInfo> allProfiles = dbHelper.getAllPosters();
            if (allProfiles == null || allProfiles.isEmpty()) {
                AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
                navigateAfterLogin();
                return;
            }

            savedProfiles.addAll(allProfiles);
            List<BusinessProfile2> businessProfiles = dbHelper.getAllProfiles();
            if (businessProfiles == null || businessProfiles.isEmpty()) {
                navigateAfterLogin();
                return;
            }

            profileSources.addAll(businessProfiles);
            buildProfileMappings();

            // Only when AppHelper.isSyncPending is set are the political categories fetched from
            // the server; otherwise only profile ids are remapped.
            if (AppHelper.isSyncPending) {
                fetchPoliticalCategories();
            } else {
                updateFramesWithoutPoliticalData();
            }
        } catch (Exception e) {
            logError("Error in handlePoliticalFrameUpdate", e);
            AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
            navigateAfterLogin();
        }
    }

    /**
     * Unlike the political path, a null local profile list is tolerated here, and
     * buildProfileMappings then produces empty id lists.
     */
    public final void handleProfileSyncUpdate() {
        try {
            clearLists();
            List<TemplateInfo> allProfiles = dbHelper.getAllPosters();
            if (allProfiles == null || allProfiles.isEmpty()) {
                AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
                AppHelper.saveMainIntPref(this, "updateProfileSyn", 1);
                navigateAfterLogin();
                return;
            }

            savedProfiles.addAll(allProfiles);
            // This path remaps profile ids only, using mappings rebuilt from the local profiles.
            List<BusinessProfile2> businessProfiles = dbHelper.getAllProfiles();
            if (businessProfiles != null) {
                profileSources.addAll(businessProfiles);
            }
            buildProfileMappings();
            updateFramesWithoutPoliticalData();
        } catch (Exception e) {
            logError("Error in handleProfileSyncUpdate", e);
            AppHelper.saveMainIntPref(this, "updateProfileSyn", 1);
            navigateAfterLogin();
        }
    }

    /**
     * Asks for content_type 1. The request type 1 comes back as the callback's second argument,
     * and failures fall back to a profile-only remap.
     */
    public final void fetchPoliticalCategories() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("content_type", "1");

            ApiClient.postRequest(this,
                    (response, statusCode) -> onPoliticalCategoriesResult(response, statusCode),
                    "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=",
                    params, 1);

        } catch (Exception e) {
            logError("Error fetching political categories", e);
            updateFramesWithoutPoliticalData();
        }
    }

    /**
     * The callback may arrive off the main thread, so handling moves to the UI thread. The status
     * argument is ignored.
     */
    public final void onPoliticalCategoriesResult(JSONObject response, int statusCode) {
        runOnUiThread(() -> handlePoliticalCategoriesResponse(response));
    }

    private void handlePoliticalCategoriesResponse(JSONObject response) {
        try {
            if (response != null) {
                parsePoliticalCategories(response);
            } else {
                logError("Political categories response is null", null);
                updateFramesWithoutPoliticalData();
            }
        } catch (Exception e) {
            logError("Error handling political categories response", e);
            updateFramesWithoutPoliticalData();
        }
    }

    /**
     * getString throws when the key is missing, which leads to the catch and a profile-only remap.
     */
    public final void parsePoliticalCategories(JSONObject response) {
        try {
            String jsonString = response.getString("extrasrc_category");
            // The raw text is stored in AppHelper even when it later fails to parse or is empty.
            AppHelper.politicalPartyCategories = jsonString;

            if (jsonString != null && !jsonString.isEmpty()) {
                Type listType = new TypeToken<List<BannerCategory>>() {
                }.getType();
                // The text parsed here is the same text stored in AppHelper.politicalPartyCategories
                // just above.
                politicalCategories = new Gson().fromJson(AppHelper.politicalPartyCategories, listType);
                if (politicalCategories != null && !politicalCategories.isEmpty()) {
                    applyPoliticalData();
                } else {
                    updateFramesWithoutPoliticalData();
                }
            } else {
                updateFramesWithoutPoliticalData();
            }
        } catch (Exception e) {
            logError("Error processing political categories", e);
            updateFramesWithoutPoliticalData();
        }
    }

    /**
     * Categories with a null mongo id or server id are skipped, so the two political lists stay
     * index-aligned.
     */
    public final void applyPoliticalData() {
        try {
            politicalMongoIds.clear();
            politicalCategoryIds.clear();

            for (BannerCategory category : politicalCategories) {
                if (category != null) {
                    String mongoId = category.getMongo_category_id();
                    String serverId = category.getId();
                    if (mongoId != null && serverId != null) {
                        politicalMongoIds.add(mongoId);
                        politicalCategoryIds.add(serverId);
                    }
                }
            }

            startFrameUpdate(true);
        } catch (Exception e) {
            logError("Error updating frames with political data", e);
            updateFramesWithoutPoliticalData();
        }
    }

    public final void updateFramesWithoutPoliticalData() {
        try {
            // Marks the political update done before starting, since this path has no political
            // data to apply.
            AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
            startFrameUpdate(false);
        } catch (Exception e) {
            logError("Error updating frames without political data", e);
            navigateAfterLogin();
        }
    }

    /**
     * The database writes run on a new thread; completion or failure is posted back to the UI
     * thread. savedProfiles and the id lists are read by that thread and must not change until it
     * finishes.
     */
    public final void startFrameUpdate(boolean hasPoliticalData) {
        new Thread(() -> updateFramesInBackground(hasPoliticalData)).start();
    }

    private void updateFramesInBackground(boolean hasPoliticalData) {
        try {
            // Templates with a null profile id are left untouched.
            for (TemplateInfo template : savedProfiles) {
                if (template != null && template.getProfileId() != null) {
                    updateSingleFrame(template, hasPoliticalData);
                }
            }
            runOnUiThread(() -> onFramesUpdated(hasPoliticalData));
        } catch (Exception e) {
            logError("Error updating frames in background", e);
            runOnUiThread(this::onFramesUpdateFailed);
        }
    }

    // Replaces a saved template's local profile and party ids with their server ids
    public final void updateSingleFrame(TemplateInfo template, boolean hasPoliticalData) {
        try {
            String selectedProfileCategoryId = "";
            String selectedPartyId = "";

            if (profileMongoIds.contains(template.getProfileId())) {
                int profileIndex = profileMongoIds.indexOf(template.getProfileId());
                if (profileIndex >= 0 && profileIndex < profileServerIds.size()) {
                    selectedProfileCategoryId = profileServerIds.get(profileIndex);
                }
            }

            // The party id is looked up only when political data was applied; otherwise an empty
            // party id is written.
            if (hasPoliticalData && template.getPartyFrameId() != null &&
                    !template.getPartyFrameId().isEmpty() &&
                    politicalMongoIds.contains(template.getPartyFrameId())) {
                int politicalIndex = politicalMongoIds.indexOf(template.getPartyFrameId());
                if (politicalIndex >= 0 && politicalIndex < politicalCategoryIds.size()) {
                    selectedPartyId = politicalCategoryIds.get(politicalIndex);
                }
            }

            if (template.getSaved_id() != 0) {
                dbHelper.updatePosterExtras(template.getSaved_id(), selectedProfileCategoryId, selectedPartyId);
            }
        } catch (Exception e) {
            logError("Error updating single frame: " + template.getSaved_id(), e);
        }
    }

    /**
     * Only the political path marks the profile sync done here, though navigateAfterLogin then
     * sets both flags anyway.
     */
    private void onFramesUpdated(boolean hasPoliticalData) {
        AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
        if (hasPoliticalData) {
            AppHelper.saveMainIntPref(this, "updateProfileSyn", 1);
        }
        navigateAfterLogin();
    }

    /**
     * An error anywhere in the loop stops the remaining templates, and navigation still goes
     * ahead.
     */
    private void onFramesUpdateFailed() {
        AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
        navigateAfterLogin();
    }

    // Maps local business profile ids to their server ids
    public final void buildProfileMappings() {
        try {
            for (BusinessProfile2 profile : profileSources) {
                if (profile != null) {
                    String mongoId = profile.getBus_id() + "";
                    String serverId = profile.getServerId();
                    if (mongoId != null && serverId != null) {
                        profileMongoIds.add(mongoId);
                        profileServerIds.add(serverId);
                    }
                }
            }
        } catch (Exception e) {
            logError("Error building profile mappings", e);
        }
    }

    /**
     * imageUrls and politicalCategories are not cleared here.
     */
    public final void clearLists() {
        savedProfiles.clear();
        profileSources.clear();
        profileMongoIds.clear();
        profileServerIds.clear();
        politicalMongoIds.clear();
        politicalCategoryIds.clear();
    }

    // ==================== Navigation ====================
    public void navigateAfterLogin() {
        try {
            // Both flags are set to 1 on every completed login path, so the next
            // checkUpdatesAndProceed will not run the remap again.
            AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
            AppHelper.saveMainIntPref(this, "updateProfileSyn", 1);
            LoadingDialog.dismiss();
            // A server-side profile update flag of "1" resets the local counterpart to 0.
            if (AppHelper.getMainStringPrefDefault(this, "is_profile_update", "0").equalsIgnoreCase("1")) {
                AppHelper.saveMainIntPref(this, "is_profile_update_local", 0);
            }
            if (isFirstTime) {
                navigateToDashboard();
            } else {
                // Types 3 to 6 open the matching add-profile screen; 1000, 10001 and 11111 open
                // chat, refer-and-earn and the free trial. Any other type, including -1, returns
                // RESULT_OK to the caller.
                if (loginType == 3) {
                    startActivity(new Intent(getBaseContext(), AddBusinessProfileActivity.class));
                } else if (loginType == 4) {
                    startActivity(new Intent(getBaseContext(), AddPersonalProfileActivity.class));
                } else if (loginType == 5) {
                    startActivity(new Intent(getBaseContext(), AddPoliticalProfileActivity.class));
                } else if (loginType == 6) {
                    startActivity(new Intent(getBaseContext(), AddNGOProfileActivity.class));
                } else if (loginType == 1000) {
                    Intent intent1 = new Intent(getBaseContext(), ChatActivity.class);
                    intent1.putExtra("isFirst", true);
                    startActivity(intent1);
                } else if (loginType == 10001) {
                    startActivity(new Intent(getBaseContext(), ReferAndEarnActivity.class));
                } else if (loginType == 11111) {
                    Intent intent1 = new Intent(getBaseContext(), FreeTrailActivity.class);
                    intent1.putExtra("isLogin", true);
                    startActivity(intent1);
                } else {
                    setResult(RESULT_OK, new Intent());
                }
            }

            // If starting the next screen throws, the catch shows a toast and the activity stays
            // open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Login Error.", Toast.LENGTH_LONG).show();
            ErrorLogger.log(this, "Login Error", "start activity error=" + e.getMessage(), "setValue Error");
        }
    }

    private void navigateToDashboard() {
        Intent intent = new Intent(getApplicationContext(), DashBroadActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the existing back stack, so the dashboard
        // becomes the only screen in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // ==================== Google Sign-In Callback ====================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null or unsuccessful sign-in result dismisses the dialog and asks for a retry; only a
        // success sends the account to the server.
        if (requestCode == googleSignInRequestCode) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result != null && result.isSuccess()) {
                googleAccount = result.getSignInAccount();
                sendUserDetailsToServer();
            } else {
                LoadingDialog.dismiss();
                ErrorLogger.log(this, TAG, "Google login service error response is error===",
                        "click on Google login", "Else with null value coditon with", "inside");
                Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other request code reaching this activity is also treated as a failed sign-in.
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            ErrorLogger.log(this, TAG, "Google login service error response is error===",
                    "click on Google login", "Else coditon with",
                    "outside");
            LoadingDialog.dismiss();
        }
    }

    /**
     * Connection failures are ignored; a failed sign-in shows up in onActivityResult instead.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    // ==================== Utility Methods ====================
    public final void logError(String message, Exception e) {
        // When no exception is given, "Unknown error" is logged as the detail.
        ErrorLogger.log(this, TAG, message,
                e != null ? e.getMessage() : "Unknown error");
    }
}
