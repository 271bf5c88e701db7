/*
 * Registers a user by phone number and then uploads their locally stored profiles before moving to
 * the next screen. The submit button validates the number, shows a loading dialog and looks up the
 * location by IP address. submitRegistration then posts the registration with this activity as the
 * callback. A successful reply in onResponse stores the login data and calls startSync. startSync
 * builds one upload request per local profile into two parallel lists, which syncNextProfile and
 * handleSyncResponse send one at a time. openNextScreen dismisses the dialog and routes by the
 * "type" extra. A referral code comes either from a saved preference or from a Firebase dynamic
 * link.
 */
package com.jallezo.brandpost.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.binding.ActivityRegisterBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.ProfileResponse;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements ApiCallback {
    public ActivityRegisterBinding binding;
    /**
     * Filled from the launching intent's extras in onCreate, apart from the three location fields,
     * which fetchLocation sets and which stay null if the lookup fails.
     */
    public String email, glToken, userAppId, displayName, profilePic, userCity, userState, userCountry;
    /**
     * currentProfile, profileBitmap, imageFile and requestParams are scratch fields that
     * addProfilesToSync and handleSyncResponse overwrite on each step; they carry nothing between
     * calls.
     */
    public BusinessProfile2 currentProfile;
    public Bitmap profileBitmap;
    public File imageFile;
    public boolean isFirst;
    public ProfileResponse profileResponse;
    public RequestParams requestParams;
    /**
     * Parallel to profileList: entry i here is the upload request for profileList entry i, since
     * both lists get their items at the end of the same loop pass.
     */
    public ArrayList<RequestParams> requestList = new ArrayList<>();
    /**
     * Read from the "type" intent extra with -1 as the default; openNextScreen maps 3 to 6 to a
     * profile editor and any other value to the dashboard.
     */
    public int profileType;
    /**
     * Index of the request now in flight. It only moves forward, so each profile is sent once per
     * sync run.
     */
    public int syncIndex = 0;
    public ArrayList<BusinessProfile2> profileList = new ArrayList<>();
    /**
     * Used by handleSyncResponse to write the server's reply back into the local profile row.
     */
    public DatabaseHelper dbHelper;

    /**
     * Runs after each profile upload. It relies on profileList and requestList being filled in the
     * same order, so syncIndex points at the same profile in both. If anything here throws, the
     * chain moves on to the next profile, or to openNextScreen after the last one.
     */
    private void handleSyncResponse(JSONObject response, int code) {
        // Saved before the try, so the catch can move exactly one step past this profile no matter
        // where the failure happened.
        int sentIndex = syncIndex;
        try {
            // The profile reply must carry profile details. If they are missing, the getters below
            // throw and the catch skips ahead without marking this profile as synced.
            profileResponse = new Gson().fromJson(response.toString(), ProfileResponse.class);
            // This is the profile whose request was just sent, because syncIndex only moves
            // forward after its reply has been handled.
            currentProfile = profileList.get(syncIndex);
            currentProfile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
            currentProfile.setIsActive(profileResponse.getProfileDetails().getIsActive());
            currentProfile.setIssync(1);
            currentProfile.setServerId(profileResponse.getProfileDetails().getId());
            // Marks the local row as synced and stores the server id and default/active flags, so
            // later syncs can tell it has already been uploaded.
            dbHelper.updateProfile(currentProfile);

            syncIndex++;
            if (syncIndex < requestList.size()) {
                syncNextProfile();
            } else {
                // Only the last reply's message is shown; earlier uploads in the chain show
                // nothing.
                Toast.makeText(this, profileResponse.getMsg(), Toast.LENGTH_LONG).show();
                openNextScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Worked case: the reply for index 2 fails after syncIndex has already become 3 (for
            // example inside syncNextProfile). Resetting from sentIndex gives 3 again rather than
            // 4, so no profile is skipped twice.
            syncIndex = sentIndex + 1;
            syncNextProfile();
        }
    }

    /**
     * Success listener for the dynamic-link lookup. The data is null when the app was not opened
     * from a link, and then nothing changes.
     */
    private void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null) {
            Uri deepLink = pendingDynamicLinkData.getLink();
            // Takes the referral code from the link's "ref" query parameter and shows the clear
            // icon so the user can remove it.
            binding.edtReferCode.setText(deepLink.getQueryParameter("ref"));
            binding.imgClose.setVisibility(View.VISIBLE);
            // Saved so onCreate can restore the code on a later launch without asking Firebase
            // again. onResponse clears it after a successful registration.
            AppHelper.saveStringPref(this, "ref", deepLink.getQueryParameter("ref"));
        }
    }

    /**
     * Static so it can be passed as a method reference. A failed lookup only logs, and
     * registration goes on without a referral code.
     */
    public static void logDynamicLinkError(Exception e) {
        Log.e("DynamicLink", "Error getting dynamic link", e);
    }

    /**
     * Submit handler. It rejects an empty number first, then one that AppHelper.isValidPhone
     * refuses; only a number that passes both starts the network steps.
     */
    private void onNextClicked(View v) {
        if (binding.searchView.getText().toString().equalsIgnoreCase("")) {
            binding.searchView.setError("Please enter mobile number");
            binding.searchView.requestFocus();
        } else if (!AppHelper.isValidPhone(binding.searchView.getText().toString())) {
            binding.searchView.setError("Please enter valid mobile number");
            binding.searchView.requestFocus();
        } else {
            // Hides the keyboard using the phone field's window token so the loading dialog is not
            // covered.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchView.getWindowToken(), 0);
            // The dialog stays up through the location lookup, registration and profile sync.
            // openNextScreen or a failed registration reply dismisses it.
            LoadingDialog.show(this, "Please Wait...", false);
            fetchLocation();
        }
    }

    /**
     * Clearing the field fires the TextWatcher with no inserted characters, which hides this close
     * icon again.
     */
    private void clearReferralCode(View v) {
        binding.edtReferCode.setText("");
    }

    /**
     * Sends the request at syncIndex and returns at once. The next request is only sent from
     * handleSyncResponse, so uploads never overlap. When the index is past the end, it goes
     * straight to openNextScreen.
     */
    public void syncNextProfile() {
        if (syncIndex < requestList.size()) {
            ApiClient.postRequestParams(this, (response, code) -> {
                handleSyncResponse(response, code);
            }, AppHelper.saveProfileKey, requestList.get(syncIndex), 1000);
        } else {
            openNextScreen();
        }
    }

    /**
     * Asks Firebase Dynamic Links to resolve the launching intent. Both listeners are tied to this
     * activity, so they are dropped if it stops first.
     */
    public void fetchDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, this::handleDynamicLink)
                .addOnFailureListener(this, RegisterActivity::logDynamicLinkError);
    }

    // Looks up city, region and country from the IP address, then registers either way
    public void fetchLocation() {
        // An IP-geolocation lookup; its outcome only decides whether the location fields are set
        // before registration is sent.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://ipinfo.io/json?token=YOUR_IPINFO_TOKEN")
                .build();

        // OkHttp runs these callbacks on a background thread, so both paths switch to the UI
        // thread before submitRegistration reads the phone and referral views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A network failure still registers the user, just without city, region and
                // country.
                runOnUiThread(this::submitAfterFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Registration is only sent from here when the body is present.
                if (response.body() != null) {
                    String jsonResponse = response.body().string();
                    try {
                        org.json.JSONObject obj = new org.json.JSONObject(jsonResponse);
                        // optString gives "" for a missing key, so an absent field becomes an
                        // empty string rather than null. A malformed body leaves the previous
                        // values and still registers below.
                        userCity = obj.optString("city").toLowerCase();
                        userState = obj.optString("region").toLowerCase();
                        userCountry = obj.optString("country").toLowerCase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(this::submitAfterLocation);
                }
            }

            private void submitAfterFailure() {
                submitRegistration();
            }

            private void submitAfterLocation() {
                submitRegistration();
            }
        });
    }


    // ---------------- API Callbacks ----------------
    @Override
    public void onResponse(JSONObject response, int code) {
        // The registration reply. A null response is ignored.
        if (response != null) {
            try {
                LoginResponse2 responseModel = new Gson().fromJson(response.toString(), LoginResponse2.class);
                // Status 1 means success; any other status shows the server message and dismisses
                // the dialog so the user can try again.
                if (responseModel.getStatus() == 1) {
                    AppHelper.setScreenRecording(this, 2);
                    Toast.makeText(this, responseModel.getMsg(), Toast.LENGTH_LONG).show();
                    // Resets the ad-free, watermark and multiple-profile flags first. They are
                    // only set again below when the user is premium and the plan lists its
                    // features.
                    AppHelper.saveUserFlags(this, false, false, 0);
                    AppHelper.setUiState(this, responseModel.getUserData().getUserDetails().getUstate());
                    // Stored once with 0 as the last argument. For a premium user with a feature
                    // list it is stored again below with the plan's multiple-profile value.
                    AppHelper.saveLoginData(RegisterActivity.this, email, responseModel.getUserData().getUserDetails().getId(), glToken, responseModel.getUserData().getUserDetails().getSessionId(), response.toString(), 0);
                    if (responseModel.getUserData().getUserDetails().getIsPremium() == 1) {
                        AppHelper.setPurchased(this, true);
                        if (responseModel.getUserData().getUserDetails().getPlanDetails() != null) {
                            if (responseModel.getUserData().getUserDetails().getPlanDetails().getFeaturedList() != null) {
                                AppHelper.saveLoginData(RegisterActivity.this, email, responseModel.getUserData().getUserDetails().getId(), glToken, responseModel.getUserData().getUserDetails().getSessionId(), response.toString(), responseModel.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
                                if (responseModel.getUserData().getUserDetails().getUser_frame() != null && responseModel.getUserData().getUserDetails().getUser_frame().size() > 0) {
                                    // The user's custom frames are saved as JSON only when the
                                    // list is non-empty.
                                    AppHelper.saveStringPref(this, "custom_frame", new Gson().toJson(responseModel.getUserData().getUserDetails().getUser_frame()));
                                }
                                AppHelper.saveUserFlags(
                                        this,
                                        responseModel.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getAds_free() == 1,
                                        responseModel.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getWatermark() == 1,
                                        responseModel.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile()
                                );
                            }
                        }
                    }
                    // Clears the saved referral code so a later registration does not reuse it.
                    AppHelper.saveStringPref(this, "ref", "");
                    AppHelper.saveMainIntPref(this, "updatePoliticalFrame", 1);
                    AppHelper.saveMainIntPref(this, "updateProfileSyn", 1);
                    // Hands control to the profile upload; the loading dialog stays open until
                    // openNextScreen.
                    startSync();
                } else {
                    // A failed registration ends the flow here, leaving the user on this screen.
                    LoadingDialog.dismiss();
                    Toast.makeText(this, responseModel.getMsg(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoadingDialog.dismiss();
            }
        }
    }


    /**
     * Runs on the UI thread from fetchLocation, because it reads text from the views.
     */
    public void submitRegistration() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_app_id", userAppId);
        params.put("gl_token", glToken);
        params.put("name", displayName);
        params.put("email", email);
        params.put("profile_picture", profilePic);
        params.put("mobile", binding.searchView.getText().toString());
        // The default here is replaced below when AppHelper.isPurchased reports a purchase,
        // because a HashMap put with the same key overwrites the earlier value.
        params.put("is_premium", "0");
        params.put("is_profile", "1");
        params.put("ustate", userState);
        params.put("ucity", userCity);
        params.put("ucountry", userCountry);
        params.put("onesignal_app_id", AppHelper.oneSignalId);
        params.put("onesignal_id", AppHelper.lastValue);
        // When the cached OneSignal ids are missing, they are read from the OneSignal SDK. The
        // assignment inside the put also caches them in AppHelper for later calls.
        if (AppHelper.oneSignalId == null || AppHelper.oneSignalId.equalsIgnoreCase("")) {
            params.put("onesignal_app_id", AppHelper.oneSignalId = OneSignal.getUser().getPushSubscription().getId());
        }
        if (AppHelper.lastValue == null || AppHelper.lastValue.equalsIgnoreCase("")) {
            params.put("onesignal_id", AppHelper.lastValue = OneSignal.getUser().getOnesignalId());
        }

        // The referral code is sent only when the field is non-empty.
        if (!binding.edtReferCode.getText().toString().equalsIgnoreCase("")) {
            params.put("referral_code", binding.edtReferCode.getText().toString());
        }
        // A purchase made before registration is passed on with its stored dates, plan id and plan
        // details.
        if (AppHelper.isPurchased(this)) {
            params.put("is_premium", "1");
            params.put("expiry_date", AppHelper.getMainStringPref(this, "expiryDate"));
            params.put("purchase_date", AppHelper.getMainStringPref(this, "purchase_date"));
            params.put("is_purchase_type", "2");
            params.put("pricing_id", AppHelper.getMainStringPref(this, "user_plan_id"));
            params.put("plan_details", AppHelper.getMainStringPref(this, "plan_details"));
        }

        // This activity is the callback, so the reply arrives in onResponse.
        ApiClient.postRequest(this, this, AppHelper.profileSyncKey, params, 10000);

    }

    /**
     * Builds one multipart upload request per profile and appends it to requestList, with the
     * profile at the same position in profileList. An exception stops the remaining profiles of
     * this call, but the lists stay aligned because both adds come last.
     */
    public void addProfilesToSync(List<BusinessProfile2> profiles, int primaryId) {
        try {
            for (int i = 0; i < profiles.size(); i++) {
                currentProfile = profiles.get(i);
                requestParams = new RequestParams();
                requestParams.put("user_id", AppHelper.getUserId(this));
                requestParams.put("category_id", currentProfile.getBusinessId());
                requestParams.put("name", currentProfile.getPerson_name());
                requestParams.put("email", currentProfile.getEmail());
                requestParams.put("website", currentProfile.getWebsite());
                requestParams.put("business_name", currentProfile.getName());
                requestParams.put("business_category", currentProfile.getBusinessName());
                // Each profile type maps the shared profile fields to different request keys. For
                // type 4, the file path read from getBusinessId is sent as business_logo and
                // getBusinessName as designation.
                if (currentProfile.getProfile_type() == 4) {
                    imageFile = new File(currentProfile.getFilepath());
                    if (imageFile.exists()) {
                        // A file that AppHelper.isLargeFile flags is decoded, rescaled with
                        // scaleBitmapKeepRatio and written back over the same file before it is
                        // attached. The local image is changed for good.
                        if (AppHelper.isLargeFile(imageFile)) {
                            profileBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(imageFile));
                            profileBitmap = AppHelper.scaleBitmapKeepRatio(profileBitmap, 720);
                            AppHelper.saveBitmapToFile(profileBitmap, imageFile);
                        }
                        requestParams.put("profile_photo", imageFile);
                    }
                    imageFile = new File(currentProfile.getBusinessId());
                    if (imageFile.exists()) {
                        if (AppHelper.isLargeFile(imageFile)) {
                            profileBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(imageFile));
                            profileBitmap = AppHelper.scaleBitmapKeepRatio(profileBitmap, 720);
                            AppHelper.saveBitmapToFile(profileBitmap, imageFile);
                        }
                        requestParams.put("business_logo", imageFile);
                    }
                    // These puts replace the values set above for the same keys, so type 4 sends
                    // empty category fields.
                    requestParams.put("category_id", "");
                    requestParams.put("business_category", "");
                    requestParams.put("designation", currentProfile.getBusinessName());
                } else if (currentProfile.getProfile_type() == 3) {
                    requestParams.put("website", "");
                    requestParams.put("email", "");
                    requestParams.put("designation", currentProfile.getEmail());
                    imageFile = new File(currentProfile.getFilepath());
                    if (imageFile.exists()) {
                        if (AppHelper.isLargeFile(imageFile)) {
                            Bitmap bit = AppHelper.decodeUriBitmap(this, Uri.fromFile(imageFile));
                            Bitmap scaleBitmapKeepRatio = AppHelper.scaleBitmapKeepRatio(bit, 720);
                            AppHelper.saveBitmapToFile(scaleBitmapKeepRatio, imageFile);
                        }
                        requestParams.put("profile_photo", imageFile);
                    }
                    imageFile = new File(currentProfile.getWebsite());
                    if (imageFile.exists()) {
                        if (AppHelper.isLargeFile(imageFile)) {
                            Bitmap bit = AppHelper.decodeUriBitmap(this, Uri.fromFile(imageFile));
                            Bitmap scaleBitmapKeepRatio = AppHelper.scaleBitmapKeepRatio(bit, 720);
                            AppHelper.saveBitmapToFile(scaleBitmapKeepRatio, imageFile);
                        }
                        requestParams.put("business_logo", imageFile);
                    }
                } else if (currentProfile.getProfile_type() == 2) {
                    imageFile = new File(currentProfile.getFilepath());
                    if (imageFile.exists()) {
                        if (AppHelper.isLargeFile(imageFile)) {
                            Bitmap bit = AppHelper.decodeUriBitmap(this, Uri.fromFile(imageFile));
                            Bitmap scaleBitmapKeepRatio = AppHelper.scaleBitmapKeepRatio(bit, 720);
                            AppHelper.saveBitmapToFile(scaleBitmapKeepRatio, imageFile);
                        }
                        requestParams.put("profile_photo", imageFile);
                    }
                } else {
                    imageFile = new File(currentProfile.getFilepath());
                    if (imageFile.exists()) {
                        if (AppHelper.isLargeFile(imageFile)) {
                            Bitmap bit = AppHelper.decodeUriBitmap(this, Uri.fromFile(imageFile));
                            Bitmap scaleBitmapKeepRatio = AppHelper.scaleBitmapKeepRatio(bit, 720);
                            AppHelper.saveBitmapToFile(scaleBitmapKeepRatio, imageFile);
                        }
                        requestParams.put("business_logo", imageFile);
                    }
                }
                requestParams.put("address", currentProfile.getAddress());
                requestParams.put("mobile1", currentProfile.getfMobile());
                requestParams.put("mobile2", currentProfile.getsMobile());
                requestParams.put("profile_type", "" + currentProfile.getProfile_type());
                requestParams.put("insta_id", "" + currentProfile.getSocialeAccount());
                requestParams.put("fb_id", "" + currentProfile.getSocialeAccountFB());
                requestParams.put("twitter_id", "" + currentProfile.getSocialeAccountTwitter());
                // Starts at 0 and is overwritten for the default profile. With primaryId 0 the
                // first profile in the list wins; otherwise the profile whose bus_id equals
                // primaryId does. For example, primaryId 7 marks the profile with bus_id 7.
                requestParams.put("is_default", 0);
                if (primaryId == 0 && i == 0) {
                    requestParams.put("is_default", 1);
                } else if (currentProfile.getBus_id() == primaryId) {
                    requestParams.put("is_default", 1);
                }
                profileList.add(currentProfile);
                requestList.add(requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the flow. It dismisses the loading dialog and opens either a profile editor or the
     * dashboard, depending on profileType.
     */
    public void openNextScreen() {

        try {
            // If the stored "is_profile_update" flag is "1", the local flag
            // "is_profile_update_local" is reset to 0.
            if (AppHelper.getMainStringPrefDefault(this, "is_profile_update", "0").equalsIgnoreCase("1")) {
                AppHelper.saveMainIntPref(RegisterActivity.this, "is_profile_update_local", 0);
            }
            LoadingDialog.dismiss();
            if (profileType == 3) {
                startActivity(new Intent(getBaseContext(), AddBusinessProfileActivity.class));
            } else if (profileType == 4) {
                startActivity(new Intent(getBaseContext(), AddPersonalProfileActivity.class));
            } else if (profileType == 5) {
                startActivity(new Intent(getBaseContext(), AddPoliticalProfileActivity.class));
            } else if (profileType == 6) {
                startActivity(new Intent(getBaseContext(), AddNGOProfileActivity.class));
            } else {
                // The dashboard is opened in a new task with the old task cleared, so back does
                // not return to login screens.
                Intent fgProfileActivity = new Intent(getApplicationContext(), DashBroadActivity.class);
                fgProfileActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fgProfileActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(fgProfileActivity);
            }
            // Closes registration for every route, so back from a profile editor does not reopen
            // it.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues profiles of types 1 to 4 in that order. Each type has its own stored primary id; type
     * 1 defaults to 1 and the others to 0.
     */
    public void startSync() {
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(this);
            addProfilesToSync(databaseHelper.getProfilesByType(1), AppHelper.getMainIntPref(this, "is_primary", 1));
            addProfilesToSync(databaseHelper.getProfilesByType(2), AppHelper.getMainIntPref(this, "is_primary_personal", 0));
            addProfilesToSync(databaseHelper.getProfilesByType(3), AppHelper.getMainIntPref(this, "is_primary_politics", 0));
            addProfilesToSync(databaseHelper.getProfilesByType(4), AppHelper.getMainIntPref(this, "is_primary_ngo", 0));
            // With no local profiles, nothing is uploaded and the flow ends at once.
            if (requestList != null && requestList.size() > 0) {
                LoadingDialog.updateMessage("Data Sync...");
                syncNextProfile();
            } else {
                openNextScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the views, the referral code and the intent values. No network work starts until the
     * submit button is tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        dbHelper = new DatabaseHelper(this);
        // A saved code is shown directly. Only when none is saved is the dynamic link checked.
        if (AppHelper.getMainStringPrefDefault(this, "ref", "").equalsIgnoreCase("")) {
            fetchDynamicLink();
        } else {
            binding.imgClose.setVisibility(View.VISIBLE);
            binding.edtReferCode.setText(AppHelper.getMainStringPrefDefault(this, "ref", ""));
        }
        email = getIntent().getStringExtra("email");
        glToken = getIntent().getStringExtra("glToken");
        userAppId = getIntent().getStringExtra("user_app_id");
        displayName = getIntent().getStringExtra("display_name");
        profilePic = getIntent().getStringExtra("profile_pic");
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        profileType = getIntent().getIntExtra("type", -1);

        binding.btnSubmit.setOnClickListener(this::onNextClicked);
        binding.imgClose.setOnClickListener(this::clearReferralCode);

        binding.edtReferCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this change. Any insertion shows
                // the close icon, and a change that inserts none, such as clearing the field,
                // hides it.
                if (count > 0) {
                    binding.imgClose.setVisibility(View.VISIBLE);
                } else {
                    binding.imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });

    }

}
