/*
 * Runs the launch screen: it may first look up the user's city, region and country by IP, then
 * resets day-scoped preferences and posts a startup request. From the reply it stores the
 * configuration and user data and opens the next screen. Control runs from onCreate through
 * fetchLocation or resetDailyPreferences to loadSplashData, postSplashRequest and the onResponse
 * callback, then handleSplashResponse, which hands off on the UI thread to routeAfterUpdateCheck
 * or showUpdateDialog. The location fields written by fetchLocation are read by postSplashRequest,
 * and startResponse set in handleSplashResponse is read by navigateToNextScreen. Failures show the
 * error container, whose retry button starts loadSplashData again.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.jallezo.brandpost.model.AppConfigResponse;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.login.ReferAndEarnActivity;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.setting.HowToUseActivity;
import com.jallezo.brandpost.setting.MaintenanceActivity;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.binding.ActivitySplashBinding;
import com.jallezo.brandpost.binding.AlertUpdateDialogBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.welrovo.PaymentActivity;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

/**
 * Registers itself as the ApiCallback of the startup request, so the reply to request id 1 comes
 * back through onResponse.
 */
public class SplashActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Preference helper created in onCreate; most steps read or write through it, and onDestroy
     * sets it to null.
     */
    public AppHelper prefs;
    public ApiClient apiClient;
    public OkHttpClient httpClient;
    /**
     * Holds the intent for the screen chosen last; each branch of navigateToNextScreen,
     * openMaintenance and openLogin overwrites it before starting it.
     */
    public Intent nextIntent;
    /**
     * Keeps the latest reply as text; handleSplashResponse overwrites it with the copy that has
     * app_config removed.
     */
    public String responseJson;
    public Gson jsonConverter;
    /**
     * Lowercased IP lookup results; they stay null unless fetchLocation succeeds, and null or
     * empty values are left out of the request.
     */
    public String userCity, userState, userCountry;
    /**
     * Parsed startup reply; navigateToNextScreen reads its app status, so it must be set before
     * that method runs.
     */
    public AppConfigResponse startResponse;
    public DatabaseHelper localDatabase;
    public SimpleDateFormat dateFormat;
    /**
     * Collects the logo and photo entries for one batch download; entries are only added, never
     * removed, within the activity's life.
     */
    public ArrayList<String> logoUrls = new ArrayList<>();
    /**
     * Subdirectory path named "profile" from getAppSubDirectory, used as the download target and
     * passed when each profile is saved.
     */
    public String profileKey;
    /**
     * View binding; onDestroy sets it to null, and late callbacks test that to decide whether to
     * do anything.
     */
    public ActivitySplashBinding binding;

    /**
     * Result handler for the no-internet dialog: code 1 runs the load again, and any other code
     * closes the activity.
     */
    private void handleDialogResult(int requestCode) {
        if (requestCode == 1) {
            loadSplashData();   // Retry
        } else {
            finish();           // Exit
        }
    }

    /**
     * Despite its name, this only shows the no-internet dialog and routes its result to
     * handleDialogResult.
     */
    private void askForPermissions() {
        AppHelper.showNoInternetDialog(this, this::handleDialogResult);
    }

    /**
     * Used when the reply is null or its status is not 1; it swaps the progress views for the
     * error container that holds the retry button.
     */
    private void showApiErrorLayout() {
        binding.error.container.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.imgIcon.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
    }

    /**
     * Used when reading the status throws; it gives the same layout as an API error.
     */
    private void showParseErrorLayout() {
        binding.error.container.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.imgIcon.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
    }

    /**
     * Download-complete callback: it saves every profile from the login data into the local
     * database, whatever the downloader returns.
     */
    private void saveUserProfiles(LoginResponse2 resp, String files) {
        for (BusinessProfile profile : resp.getUserData().getUserDetails().getUserProfiles()) {
            AppHelper.saveProfile(profile, profileKey, localDatabase, SplashActivity.this);
        }
    }

    /**
     * Decides the route once the reply has passed the "7.6" check, on the UI thread. Maintenance
     * comes first, then a pending sync, then normal navigation.
     */
    private void routeAfterUpdateCheck(int pfUpdate, int profileSync) {
        // Opens the maintenance screen only when the flag is "1" and maintenance_alert is not
        // "show"; with "show", the app continues as if no maintenance were set.
        if (prefs.getPrefString("is_under_maintenance").equalsIgnoreCase("1")
                && !prefs.getPrefString("maintenance_alert").equalsIgnoreCase("show")) {
            openMaintenance();
        } else {

            // Local completion markers, both 0 by default, are compared with the server's request
            // flags passed in.
            int localPfUpdate = AppHelper.getMainIntPref(SplashActivity.this, "updatePoliticalFrame", 0);
            int localProfileSync = AppHelper.getMainIntPref(SplashActivity.this, "updateProfileSyn", 0);

            // If sync required and not completed
            if ((profileSync == 1 && localProfileSync == 0) ||
                    (pfUpdate == 1 && localPfUpdate == 0)) {

                // Example: the server sends is_profile_sync 1 while the local updateProfileSyn is
                // still 0, so the user is sent to login with stored data cleared. Once both local
                // markers are 1, the flags are ignored.
                openLogin();

            } else {
                // Normal flow
                navigateToNextScreen();
            }
        }
    }

    /**
     * Shown when handleSplashResponse throws, for example on a missing is_pf_update key or a
     * failed parse of app_config.
     */
    private void showLoadError() {
        binding.error.container.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.imgIcon.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
    }

    /**
     * Restores the loading views and hides the error container before loading again, so a second
     * failure can show the container afresh.
     */
    private void onRetryClicked(View v) {
        binding.imgIcon.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.txtTitle.setVisibility(View.VISIBLE);
        binding.error.container.setVisibility(View.GONE);
        loadSplashData();
    }

    /**
     * Cancel on the update dialog closes the dialog and the activity, leaving the app.
     */
    private void onExitDialogDismiss(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    /**
     * Update button: it tries the store app first and falls back to the web listing, then finishes
     * in either case.
     */
    private void onRateDialogClick(AlertDialog dialog, View view) {
        try {
            dialog.dismiss();
            // Builds the market URI from this app's package name, so the listing always matches
            // the installed package.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Limiting the intent to the store package makes startActivity throw when that app is
            // missing, which sends control to the web fallback below.
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (Exception e) {
            // Fallback when the store app cannot handle the URI; it opens the same listing in any
            // browser.
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(webIntent);
        }
        // Runs after either path, so the splash screen never stays behind the store page.
        finish();
    }

    /**
     * Runs once per start on the UI thread, from onCreate or after the location lookup. It wipes
     * preferences on the first launch of a new day and clears per-launch keys on every launch. It
     * ends by starting the load.
     */
    public void resetDailyPreferences() {
        // The date is formatted as yyyy-MM-dd in the US locale, so the value changes once per
        // calendar day, whatever the device language.
        String currentDate = dateFormat.format(new Date());
        ScreenTracker.logScreen(this, "SplashActivity");


        // When the stored date differs from today's, or no date is stored yet, every key that must
        // survive is read into locals before clearPrefs erases them.
        if (!currentDate.equalsIgnoreCase(prefs.getPrefString("date"))) {
            // The -1 and 0 defaults below are the values written back when a key was never set, so
            // an absent key returns as that default and not as absent.
            String storedFirstTimeFlag = prefs.getStoredFlag("isShowFirstTime");
            String storedSaveAlert = prefs.getStoredFlag("isSaveAlert");
            String storedAlertHelp = prefs.getStoredFlag("isAlertHelp");
            int updateFlag = prefs.getPrefIntDefault("is_update_flag", -1);
            String isPersonalProfile = prefs.getPrefString("personal_profile");
            int isPrimaryPolitics = prefs.getPrefIntDefault("is_primary_politics", 0);
            int isPrimaryPersonal = prefs.getPrefIntDefault("is_primary_personal", 0);
            // The value read from current_flag is written back under is_update_stciker_flag, not
            // current_flag; handleSplashResponse then sets current_flag again from the reply.
            int currentFlag = prefs.getPrefIntDefault("current_flag", -1);
            boolean flag2 = AppHelper.isPurchased(SplashActivity.this);
            String isTrialShowNew = prefs.getPrefString("is_trial_show_new");
            int setProfile = prefs.getPrefInt("set_profile_update");
            int deleteDb = prefs.getPrefInt("delete_db");
            int pfUpdate = AppHelper.getMainIntPref(SplashActivity.this, "updatePoliticalFrame", 0);
            int profileSync = AppHelper.getMainIntPref(SplashActivity.this, "updateProfileSyn", 0);
            int localProfileSync = AppHelper.getMainIntPref(SplashActivity.this, "is_profile_update_local", 1);
            String isUnderMaintenance = prefs.getPrefString("is_under_maintenance");
            String maintenanceMsg = prefs.getPrefString("maintenance_msg");
            String ref = prefs.getPrefString("ref");
            int isPrimary = prefs.getPrefIntDefault("is_primary", 0);
            // Wipes the stored preferences; the writes below put back only the keys captured
            // above, and every other key starts empty for the new day.
            prefs.clearPrefs(SplashActivity.this);
            prefs.saveIntValue("is_primary_politics", isPrimaryPolitics);
            prefs.saveIntValue("is_primary_personal", isPrimaryPersonal);
            prefs.savePrefString("is_under_maintenance", isUnderMaintenance);
            prefs.savePrefString("maintenance_msg", maintenanceMsg);
            prefs.savePrefInt("is_update_stciker_flag", currentFlag);
            prefs.savePrefString("date", currentDate);
            prefs.savePrefInt("is_update_flag", updateFlag);
            prefs.savePrefInt("is_primary", isPrimary);
            prefs.savePrefString("isSaveAlert", storedSaveAlert);
            prefs.savePrefString("isShowFirstTime", storedFirstTimeFlag);
            prefs.savePrefString("isAlertHelp", storedAlertHelp);
            prefs.savePrefString("personal_profile", isPersonalProfile);
            prefs.savePrefString("ref", ref);
            prefs.savePrefString("is_trial_show_new", isTrialShowNew);
            prefs.savePrefInt("set_profile_update", setProfile);
            // These keys go back through the main-preference helpers they were read from,
            // separately from the prefs instance.
            AppHelper.saveMainIntPref(SplashActivity.this, "delete_db", deleteDb);
            AppHelper.saveMainIntPref(SplashActivity.this, "updatePoliticalFrame", pfUpdate);
            AppHelper.saveMainIntPref(SplashActivity.this, "updateProfileSyn", profileSync);
            AppHelper.saveMainIntPref(SplashActivity.this, "is_profile_update_local", localProfileSync);
            AppHelper.setPurchased(SplashActivity.this, flag2);
        }
        // Cleared on every launch, not just daily, so these poster details, party, in-app id and
        // expiry never carry over to a new start.
        AppHelper.saveStringPref(SplashActivity.this, "poster_details_frame", "");
        AppHelper.saveStringPref(SplashActivity.this, "poster_details_story", "");
        AppHelper.saveStringPref(SplashActivity.this, "poster_details_personal", "");
        AppHelper.saveStringPref(SplashActivity.this, "poster_details_political", "");
        prefs.savePrefString("political_party", "");
        prefs.savePrefString("in_app_id", "");
        AppHelper.saveStringPref(SplashActivity.this, "expiryDate", "");
        // Set initial state
        binding.error.container.setVisibility(View.GONE);
        // Both are hidden here; loadSplashData makes them visible again only when a network is
        // available.
        binding.progressBar.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
        // Starts the startup request; without a network it shows the no-internet dialog.
        loadSplashData();
    }

    /**
     * Reply handler for the startup request. A status of 1 is processed, while any other status, a
     * null object or a failure reading status shows the error layout on the UI thread.
     */
    @Override
    public void onResponse(JSONObject json, int requestId) {
        // A reply that arrives after the screen is gone is ignored.
        if (binding == null) return;
        try {
            // getInt throws when status is absent or not numeric, which sends control to the
            // parse-error branch.
            if (json != null && json.getInt("status") == 1) {
                responseJson = json.toString();
                handleSplashResponse(json);
            } else {
                // UI changes go through runOnUiThread, so this handler works from any thread.
                runOnUiThread(this::showApiErrorLayout);
            }
        } catch (Exception e) {
            // Only a failure reading status lands here; handleSplashResponse catches its own
            // errors and shows showLoadError instead.
            runOnUiThread(this::showParseErrorLayout);
        }
    }

    /**
     * Shows the loading views and sends the request only when a network is available; otherwise it
     * asks the user to retry or exit.
     */
    public void loadSplashData() {
        if (AppHelper.isNetworkAvailable(SplashActivity.this)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.txtTitle.setVisibility(View.VISIBLE);
            postSplashRequest();
        } else {
            // Wrapped in runOnUiThread because this method is also reached from dialog and button
            // callbacks.
            runOnUiThread(this::askForPermissions);
        }

    }

    /**
     * Builds and posts the startup request with request id 1. A user who is not logged in sends an
     * empty parameter map.
     */
    public void postSplashRequest() {
        HashMap<String, String> params = new HashMap<>();
        // Every key below is added only for a logged-in user; the user id, token and session come
        // from stored login data.
        if (AppHelper.isLoggedIn(SplashActivity.this)) {
            params.put("user_id", AppHelper.getUserId(SplashActivity.this));
            params.put("gl_token", AppHelper.getGlToken2(SplashActivity.this));
            params.put("session_id", AppHelper.getUserAppId(SplashActivity.this));
            // Defaults to "0" and becomes "1" below only when a profile update is pending.
            params.put("is_profile", "0");
            if (userState != null && !userState.equalsIgnoreCase("")) {
                params.put("ustate", userState);
            }
            if (userCity != null && !userCity.equalsIgnoreCase("")) {
                params.put("ucity", userCity);
            }
            if (userCountry != null && !userCountry.equalsIgnoreCase("")) {
                params.put("ucountry", userCountry);
            }
            // The cached OneSignal ids are put first; an empty cache is filled from the SDK and
            // the map entry is overwritten with the new value.
            params.put("onesignal_app_id", AppHelper.oneSignalId);
            params.put("onesignal_id", AppHelper.lastValue);
            // Refreshes the static cache too, so later requests in the same process reuse the id
            // without asking the SDK again.
            if (AppHelper.oneSignalId == null || AppHelper.oneSignalId.equalsIgnoreCase("")) {
                AppHelper.oneSignalId = OneSignal.getUser().getPushSubscription().getId();
                params.put("onesignal_app_id", AppHelper.oneSignalId);
            }
            if (AppHelper.lastValue == null || AppHelper.lastValue.equalsIgnoreCase("")) {
                AppHelper.lastValue = OneSignal.getUser().getOnesignalId();
                params.put("onesignal_id", AppHelper.lastValue);
            }
            // Example: is_profile_update is "1" and is_profile_update_local is 1 (the default), so
            // this request sends is_profile "1" and stores 0. Later launches then send "0" until
            // the local marker is set back to 1.
            String updateProfile = AppHelper.getMainStringPrefDefault(this, "is_profile_update", "0");
            int hasUpdatedLocally = AppHelper.getMainIntPref(this, "is_profile_update_local", 1);
            if (updateProfile.equalsIgnoreCase("1") && hasUpdatedLocally == 1) {
                params.put("is_profile", "1");
                // Clearing the marker as the request is built means a failed request does not
                // resend the profile on retry.
                AppHelper.saveMainIntPref(this, "is_profile_update_local", 0);
            }
        }
        // The endpoint is passed as the stored string; request id 1 is the one onResponse
        // receives.
        ApiClient.postRequest(SplashActivity.this, SplashActivity.this, "QITHgqKAFDlPC58Zvg/OfRGWQv1MzZqIPCIBOchWSHvxH2lKjGxj9mcle8mBzz6l", params, 1);
    }

    /**
     * Runs only for a logged-in user with no stored state. It fetches IP-based location, fills the
     * three location fields and then continues to resetDailyPreferences.
     */
    public void fetchLocation() {
        Request request = new Request.Builder().url("https://ipinfo.io/json?token=YOUR_IPINFO_TOKEN").build();
        // enqueue runs the call on an OkHttp worker thread, so each path below returns to the UI
        // thread before touching views.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure does not block launch; the flow goes on with the location
                // fields left null.
                e.printStackTrace();
                // Continue without location data
                runOnUiThread(this::openHomeScreen);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a response with a body continues the flow from this callback.
                if (response.body() != null) {
                    // string() reads the body once; the text is kept in a local so the parse below
                    // can use it.
                    String json = response.body().string();
                    try {
                        JSONObject obj = new JSONObject(json);
                        // optString returns an empty string for a missing key, so an absent field
                        // becomes "" and postSplashRequest leaves it out.
                        userCity = obj.optString("city").toLowerCase();
                        userState = obj.optString("region").toLowerCase();
                        userCountry = obj.optString("country").toLowerCase();
                        // Refers to the callback's own openHomeScreen, which runs
                        // resetDailyPreferences only while the binding exists.
                        runOnUiThread(this::openHomeScreen);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that is not JSON, such as an error reply, continues without
                        // location data, as a failed lookup does.
                        runOnUiThread(this::openHomeScreen);
                    }
                }
            }

            // Shared continuation for every completed lookup, so success, parse failure and
            // network failure all reach the same daily reset and load.
            private void openHomeScreen() {
                // A lookup that ends after the screen is gone starts nothing.
                if (binding != null) resetDailyPreferences();
            }
        });
    }

    /**
     * Picks the next screen from notification_type when app status is 1. It falls back to an
     * offer, login or the dashboard, and a failure shows a toast and keeps the splash open.
     */
    public void navigateToNextScreen() {
        try {
            // A missing extra reads as 0, which matches no notification branch and falls to the
            // offer/login/dashboard checks.
            int type = getIntent().getIntExtra("notification_type", 0);
            // Any app status other than 1 skips all routing and opens the web page built at the
            // end.
            if (startResponse.getAppStatus() == 1) {
                // Notification types: 1: Poster, 2: Chat, 3: In-App, 4: How To Use, 7: Refer
                if (type == 1) {
                    String dynamicCategoryId = getIntent().getStringExtra("categoryId");
                    String dynamicCategoryName = getIntent().getStringExtra("title");
                    if (dynamicCategoryId != null && !dynamicCategoryId.equalsIgnoreCase("")) {
                        // A poster notification with a category id opens that category directly;
                        // without an id it goes to the dashboard.
                        nextIntent = new Intent(getBaseContext(), SelectBackgroundActivity.class);
                        nextIntent.putExtra("title", dynamicCategoryName);
                        nextIntent.putExtra("categoryId", dynamicCategoryId);
                        nextIntent.putExtra("is_notification", true);
                        nextIntent.putExtra("categoryType", 1);
                    } else {
                        nextIntent = new Intent(getBaseContext(), DashBroadActivity.class);
                    }
                } else if (type == 2) {
                    // For Chat
                    if (AppHelper.isLoggedIn(SplashActivity.this)) {
                        // Chat needs a logged-in user; otherwise login opens with type 1000.
                        nextIntent = new Intent(getBaseContext(), ChatActivity.class);
                        nextIntent.putExtra("isFirst", true);
                    } else {
                        nextIntent = new Intent(getBaseContext(), LoginActivity.class);
                        nextIntent.putExtra("type", 1000);
                    }
                } else if (type == 3) {
                    // For In-App
                    nextIntent = new Intent(getBaseContext(), PaymentActivity.class);
                    nextIntent.putExtra("isFirst", true);
                    // isExplore carries the current purchase state to the payment screen.
                    nextIntent.putExtra("isExplore", AppHelper.isPurchased(SplashActivity.this));
                } else if (type == 4) {
                    // For Help
                    nextIntent = new Intent(getBaseContext(), HowToUseActivity.class);
                    nextIntent.putExtra("isBack", true);
                } else if (type == 5 || type == 8 || type == 9 || type == 10) {
                    // Types 5, 8, 9 and 10 share one screen and differ only in the static
                    // templateType: 5 gives "1", 8 gives "6", 9 gives "9" and 10 gives "8".
                    AppHelper.templateType = "1";
                    if (type == 8) {
                        AppHelper.templateType = "6";
                    } else if (type == 9) {
                        AppHelper.templateType = "9";
                    } else if (type == 10) {
                        AppHelper.templateType = "8";
                    }
                    // templateType is static, so it must be set before this screen starts; the
                    // screen does not receive it in the intent.
                    nextIntent = new Intent(getBaseContext(), NewTabCategoryPosterActivity.class);
                    nextIntent.putExtra("isBack", true);

                } else if (type == 6) {
                    // Type 6 opens the custom post screen with a back option.
                    nextIntent = new Intent(getBaseContext(), SelectCustomPostActivity.class);
                    nextIntent.putExtra("isBack", true);
                } else if (type == 7) {
                    // For Refer
                    if (AppHelper.isLoggedIn(SplashActivity.this)) {
                        nextIntent = new Intent(getBaseContext(), ReferAndEarnActivity.class);
                        nextIntent.putExtra("isBack", true);
                    } else {
                        nextIntent = new Intent(getBaseContext(), LoginActivity.class);
                        // Refer needs a logged-in user; otherwise login opens with type 10001.
                        nextIntent.putExtra("type", 10001);
                    }
                } else if (type == 11) {
                    // Type 11 also uses templateType "1", as type 5 does, but opens the category
                    // poster screen.
                    AppHelper.templateType = "1";
                    nextIntent = new Intent(getBaseContext(), CategoryPosterActivity.class);
                    nextIntent.putExtra("isBack", true);
                } else if (AppHelper.getMainStringPref(SplashActivity.this, "is_show_offer_banner").equalsIgnoreCase("0") &&
                        !(AppHelper.isPurchased(SplashActivity.this)) &&
                        prefs.getPrefString("is_show_purchase").equalsIgnoreCase("1") && prefs.getPrefString("is_show_purchase_dialog_once_day").equalsIgnoreCase("1") &&
                        prefs.getPrefStringDefault("isshow", "1").equalsIgnoreCase("1")) {
                    // The offer opens only when all five conditions hold, and writing isshow "0"
                    // blocks it on later launches until the daily reset clears isshow and its
                    // default "1" applies again.
                    prefs.savePrefString("isshow", "0");
                    nextIntent = new Intent(getBaseContext(), PaymentActivity.class);
                    nextIntent.putExtra("isFirst", true);
                    nextIntent.putExtra("isExplore", AppHelper.isPurchased(SplashActivity.this));

                } else if (!(AppHelper.isLoggedIn(SplashActivity.this)) && AppHelper.getMainIntPref(SplashActivity.this, "is_login_hide", 0) != 1) {
                    // A user who is not logged in sees login unless is_login_hide is 1, in which
                    // case the dashboard opens.
                    nextIntent = new Intent(getBaseContext(), LoginActivity.class);
                    nextIntent.putExtra("isFirst", true);
                } else {
                    // Default destination for a logged-in user with no notification type and no
                    // offer to show.
                    nextIntent = new Intent(getBaseContext(), DashBroadActivity.class);
                }
            } else {
                // Non-active app status: a view intent on a web address that includes this app's
                // package name.
                nextIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://app-host.example/new_app/" + getPackageName()));
            }
            // Reached only after a branch above has set nextIntent; finishing removes the splash
            // from the back stack.
            startActivity(nextIntent);
            finish();
        } catch (Exception e) {
            // startActivity, a null startResponse or a null preference string can throw here; the
            // activity then stays open with this message.
            Toast.makeText(getApplicationContext(), "Something went wrong" + "\nPlease try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses the startup reply, stores its configuration and flags, and syncs login, profile and
     * premium data when one of V1, V2 or V3 equals "7.6". It then queues routing or the update
     * dialog on the UI thread; any exception shows the load error.
     */
    public void handleSplashResponse(JSONObject json) {
        try {
            // Parses from text so Gson fills the whole AppConfigResponse; its fields feed
            // everything below.
            startResponse = jsonConverter.fromJson(json.toString(), AppConfigResponse.class);
            prefs.saveIntValue("current_flag", startResponse.getContent_update_flag());
            // app_config is a JSON string nested in the reply; each of its keys becomes a string
            // preference of the same name.
            if (startResponse.getApp_config() != null && !startResponse.getApp_config().equalsIgnoreCase("")) {
                JSONObject config = new JSONObject(startResponse.getApp_config());
                Iterator<String> keys = config.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = config.optString(key);
                    // db_del is the one key renamed, stored as current_flag_bd.
                    if (key.equalsIgnoreCase("db_del")) {
                        prefs.saveStringValue("current_flag_bd", value);
                    } else {
                        prefs.saveStringValue(key, value);
                    }
                }
            }
            // Both flags are required: a missing key throws and sends control to showLoadError
            // before anything is stored or routed.
            int pfUpdate = json.getInt("is_pf_update");
            int profileSync = json.getInt("is_profile_sync");
            prefs.saveIntValue("is_pf_update", pfUpdate);
            prefs.saveIntValue("is_profile_sync", profileSync);
            // Removing app_config before storing main_data keeps the configuration out of the
            // cached reply; its values were already saved above.
            json.remove("app_config");
            responseJson = json.toString();
            prefs.saveStringValue("main_data", responseJson);

            Runnable runnable;
            // Unless one of the three fields equals "7.6" exactly, the update dialog is shown and
            // no user data is synced.
            if (startResponse.getV2().equalsIgnoreCase("7.6") || startResponse.getV3().equalsIgnoreCase("7.6") || startResponse.getV1().equalsIgnoreCase("7.6")) {

                if (startResponse.getUserData() != null) {
                    // Login data is applied only when login action is 1 and user details are
                    // present; otherwise stored data is cleared but the login is kept.
                    if (startResponse.getUserData().getLoginAction() == 1 && startResponse.getUserData().getUserDetails() != null) {
                        LoginResponse2 resp = new LoginResponse2();
                        resp.setUserData(startResponse.getUserData());
                        resp.setLoginAction(startResponse.getUserData().getLoginAction());
                        // Purchase and feature flags are first set to false and zero, so the
                        // premium branch below is the only place that grants them.
                        AppHelper.setPurchased(this, false);
                        AppHelper.saveUserFlags(SplashActivity.this, false, false, 0);
                        AppHelper.setScreenRecording(this, resp.getUserData().getUserDetails().getIs_screen_recording());
                        AppHelper.setUiState(this, resp.getUserData().getUserDetails().getUstate());
                        // The primary markers are set to 0 only when the reply carries at least
                        // one profile; profile saving follows from here.
                        if (resp.getUserData().getUserDetails().getUserProfiles() != null && resp.getUserData().getUserDetails().getUserProfiles().size() > 0) {
                            // These four markers are reset before the profiles are saved, so the
                            // saved set decides them afresh.
                            AppHelper.saveMainIntPref(SplashActivity.this, "is_primary", 0);
                            AppHelper.saveMainIntPref(SplashActivity.this, "is_primary_personal", 0);
                            AppHelper.saveMainIntPref(SplashActivity.this, "is_primary_politics", 0);
                            AppHelper.saveMainIntPref(SplashActivity.this, "is_primary_ngo", 0);
                            for (BusinessProfile business : resp.getUserData().getUserDetails().getUserProfiles()) {
                                if (business.getBusinessLogo() != null) {
                                    // Each non-null logo and photo adds one entry, the value of
                                    // getEncryptedDeviceKey followed by the path. A profile with
                                    // both adds two.
                                    logoUrls.add(AppHelper.getEncryptedDeviceKey(SplashActivity.this) + business.getBusinessLogo());
                                }
                                if (business.getProfilePhoto() != null) {
                                    logoUrls.add(AppHelper.getEncryptedDeviceKey(SplashActivity.this) + business.getProfilePhoto());
                                }
                            }
                            // With entries to fetch, profiles are saved in the download callback
                            // after files arrive; with none, they are saved at once below.
                            if (logoUrls.size() > 0) {
                                FileDownloader.downloadFiles(SplashActivity.this, logoUrls, profileKey, files -> {
                                    saveUserProfiles(resp, files);
                                });
                            } else {
                                for (BusinessProfile profile : resp.getUserData().getUserDetails().getUserProfiles()) {
                                    AppHelper.saveProfile(profile, profileKey, localDatabase, SplashActivity.this);
                                }
                            }
                        }
                        if (resp.getUserData().getUserDetails().getIsPremium() == 1) {
                            // Premium users get the premium tag and the purchased flag, and their
                            // expiry and any custom frames are stored.
                            OneSignal.getUser().addTag("premium_status", AppHelper.premiumOn);
                            AppHelper.saveStringPref(SplashActivity.this, "custom_frame", "");
                            AppHelper.setPurchased(SplashActivity.this, true);
                            AppHelper.saveStringPref(SplashActivity.this, "expiryDate", resp.getUserData().getUserDetails().getExpiryDate());
                            // custom_frame was set to "" just above, so it holds frame JSON only
                            // when the list is non-empty.
                            if (resp.getUserData().getUserDetails().getUser_frame() != null && resp.getUserData().getUserDetails().getUser_frame().size() > 0) {
                                AppHelper.saveStringPref(SplashActivity.this, "custom_frame", jsonConverter.toJson(resp.getUserData().getUserDetails().getUser_frame()));
                            }
                            // With a plan feature list, its multiple-profile value goes to
                            // saveLoginData, and ads-free and watermark become true only when
                            // their value is 1.
                            if (resp.getUserData().getUserDetails().getPlanDetails() != null && resp.getUserData().getUserDetails().getPlanDetails().getFeaturedList() != null) {
                                AppHelper.saveLoginData(SplashActivity.this, startResponse.getUserData().getUserDetails().getEmail(), resp.getUserData().getUserDetails().getId(), startResponse.getUserData().getUserDetails().getGlToken(), resp.getUserData().getUserDetails().getSessionId(), json.toString(), resp.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
                                AppHelper.saveUserFlags(SplashActivity.this, resp.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getAds_free() == 1, resp.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getWatermark() == 1, resp.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
                            } else {
                                // Without a plan feature list, login data is saved with 0 as the
                                // multiple-profile value.
                                AppHelper.saveLoginData(SplashActivity.this, startResponse.getUserData().getUserDetails().getEmail(), resp.getUserData().getUserDetails().getId(), startResponse.getUserData().getUserDetails().getGlToken(),
                                        resp.getUserData().getUserDetails().getSessionId(), json.toString(), 0);
                            }
                        } else {
                            // A non-premium user gets the off tag and an empty custom frame.
                            OneSignal.getUser().addTag("premium_status", AppHelper.premiumOff);
                            AppHelper.saveStringPref(SplashActivity.this, "custom_frame", "");
                            AppHelper.saveLoginData(SplashActivity.this, startResponse.getUserData().getUserDetails().getEmail(), resp.getUserData().getUserDetails().getId(), startResponse.getUserData().getUserDetails().getGlToken(),
                                    resp.getUserData().getUserDetails().getSessionId(), json.toString(), 0);
                        }
                    } else {
                        // Both fallbacks tag the user as not premium and clear stored data while
                        // keeping the login.
                        OneSignal.getUser().addTag("premium_status", AppHelper.premiumOff);
                        AppHelper.clearPrefsKeepLogin(SplashActivity.this);
                    }
                } else {
                    OneSignal.getUser().addTag("premium_status", AppHelper.premiumOff);
                    AppHelper.clearPrefsKeepLogin(SplashActivity.this);
                }
                // Routing reads the server flags captured above and runs after the account data
                // has been written.
                runnable = () -> routeAfterUpdateCheck(pfUpdate, profileSync);
            } else {
                // Any reply whose fields do not equal "7.6" offers the update dialog.
                runnable = this::showUpdateDialog;
            }
            // The chosen step goes to the UI thread, because it starts activities or shows a
            // dialog.
            runOnUiThread(runnable);

        } catch (Exception e) {
            // Catches failures in parsing, missing keys and the sync steps above, and shows the
            // error container with retry.
            runOnUiThread(this::showLoadError);
        }
    }

    /**
     * Wires the retry button and hands the error layout's mail, description, exit and WhatsApp
     * views to showErrorState for setup.
     */
    public void setupClickListeners() {
        // Retry button
        binding.error.btnRefresh.setOnClickListener(this::onRetryClicked);
        AppHelper.showErrorState(
                binding.error.txtMail,
                binding.error.txtDescription,
                binding.error.btnExit,
                binding.error.imgWhatsapp
        );
    }

    /**
     * Opens the maintenance screen and removes the splash from the back stack.
     */
    public void openMaintenance() {
        nextIntent = new Intent(this, MaintenanceActivity.class);
        startActivity(nextIntent);
        finish();
    }

    /**
     * Shows the update prompt, which cannot be dismissed by back or an outside tap. The user must
     * choose update or cancel, and either choice finishes the activity.
     */
    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertUpdateDialogBinding dialogBinding = AlertUpdateDialogBinding.inflate(getLayoutInflater());

        builder.setView(dialogBinding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Clears the stored splash_data while the update prompt is shown.
        prefs.saveStringValue("splash_data", "");

        // Cancel closes the app; update opens the store listing.
        dialogBinding.btnCancel.setOnClickListener(v -> onExitDialogDismiss(dialog, v));
        dialogBinding.btnUpdate.setOnClickListener(v -> onRateDialogClick(dialog, v));

        dialog.show();
    }

    /**
     * Clears stored data except the login, then opens login as a first run so pending sync steps
     * can finish there.
     */
    public void openLogin() {
        AppHelper.clearPrefsKeepLogin(SplashActivity.this);
        nextIntent = new Intent(getBaseContext(), LoginActivity.class);
        nextIntent.putExtra("isFirst", true);
        startActivity(nextIntent);
        finish();
    }

    /**
     * Sets up the activity and starts the flow; the order matters because later steps use the
     * fields set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupClickListeners and any method that changes view
        // visibility.
        binding =
                ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before any branch below reads or writes preferences.
        prefs = new AppHelper(this);
        // Initialize Views
        setupClickListeners();
        // Database and profile directory are needed when profiles are saved after the reply.
        localDatabase = new DatabaseHelper(this);
        profileKey = AppHelper.getAppSubDirectory(SplashActivity.this, "profile");
        jsonConverter = new Gson();

        // Client used only by fetchLocation, so it must exist before that call.
        httpClient = new OkHttpClient();
        // Needed by resetDailyPreferences, which both branches below reach.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The lookup runs only for a logged-in user with no stored state; everyone else skips
        // straight to the daily reset and load.
        if (AppHelper.isLoggedIn(SplashActivity.this) && AppHelper.isStateEmpty(SplashActivity.this)) {
            fetchLocation();
        } else {
            resetDailyPreferences();
        }
    }

    /**
     * Runs when the activity is destroyed; binding is the field that onResponse and the location
     * callback check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped on destroy; the callbacks that arrive later check binding and
        // return.
        binding = null;
        prefs = null;
        nextIntent = null;
        startResponse = null;
        apiClient = null;
    }

    /**
     * Resets the loading views on each resume and shows them again only when a network is
     * available, without sending another request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onCreate has set binding by now, so it is not null here.
        binding.progressBar.setVisibility(View.GONE);
        binding.txtTitle.setVisibility(View.GONE);
        if (AppHelper.isNetworkAvailable(SplashActivity.this)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.txtTitle.setVisibility(View.VISIBLE);
        }
    }

}
