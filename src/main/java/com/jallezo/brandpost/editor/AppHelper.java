/*
 * Gathers static helpers that the screens share, most of them thin wrappers over a single private
 * SharedPreferences file. Login, plan flags and counters live in that file under fixed keys, and
 * the three clear methods remove different key sets from it. Other groups handle profile storage
 * and sync through DatabaseHelper and ApiClient, bitmap transforms that return new bitmaps, view
 * captures, dialogs, and date and text formatting. Asynchronous results reach callers through
 * ItemClickListener2 as small int codes, mostly 1 for success or yes and 0 otherwise. A few public
 * static fields carry state between screens, so whatever sets them must run before whatever reads
 * them.
 */
package com.jallezo.brandpost.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Layout;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.AlertReviewBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.setting.FeedbackActivity;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.text.TextSticker;
import com.loopj.android.http.RequestParams;
import com.welrovo.PaymentActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The app's shared helper: one preference store, login and plan state, device ids, files,
 * bitmaps, dialogs and the state screens hand to each other. Callbacks take
 * {@link ItemClickListener2} (one int).
 */
public class AppHelper {

    // Endpoint names go to the server as written (hidden strings decode nothing).
    public static String apiKeyM = "apiKeyM", apiKeyE = "apiKeyE", apiKeyT = "apiKeyT", feedbackKey = "feedbackKey",
            frameApiUrl = "frameApiUrl", framesEndpoint = "framesEndpoint", framesUrl = "framesUrl",
            profileApiUrl = "profileApiUrl", profileSyncKey = "profileSyncKey", saveProfileKey = "saveProfileKey",
            referralHistoryKey = "referralHistoryKey", PROFILE_ENDPOINT = "PROFILE_ENDPOINT", PRICING_API = "PRICING_API",
            PURCHASE_API = "PURCHASE_API", PLAN_HISTORY_API = "PLAN_HISTORY_API", REWARD_ORDERS_API = "REWARD_ORDERS_API",
            REFERRAL_LINK_API = "REFERRAL_LINK_API";
    // OneSignal "premium_status" tag values, and the cached OneSignal ids (null or "" = read again).
    public static String premiumOn = "premium", premiumOff = "free", premiumStatus = "pricing", oneSignalId, lastValue;
    /**
     * Resolved once when the class loads, from the shared DCIM and Documents directories plus a
     * fixed folder name; the folders are not created here.
     */
    public static String posterDcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Brand Post";
    public static String posterDocsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Brand Post";

    // State the screens hand to each other.
    public static String templateType = "", politicalPartyCategories = "";
    /**
     * Plain static fields shared by screens; none of them is saved, so they reset when the process
     * restarts.
     */
    public static float designWidth, designHeight, stickerWidth, stickerHeight;
    public static int lastSelection, retryCount, pendingCount, pickedColor, loadCount;
    public static Bitmap cachedBitmap, selectedBitmap, sharedBitmap, previewBitmap;
    public static boolean privateDnsActive, isEnabled, isDownloading, isSessionExpired, isVerified, isBusy, isSaving,
            isSyncPending, isUpgradePending, isStickerCrop, fontsChanged, fontsUpdated, isRecording, isCropFromEditor,
            cropReplaceSticker, replaceSticker;
    public static ArrayList<String> tempUrls = new ArrayList<>(), fontFileNames = new ArrayList<>(),
            addedPosterIds = new ArrayList<>(), addedTemplateIds = new ArrayList<>(), fontNames = new ArrayList<>(),
            loadedFrameIds = new ArrayList<>(), defaultFonts = new ArrayList<>(), downloadedFonts = new ArrayList<>();

    // Keys the daily clear keeps: the login, and the lifetime counters.
    private static final List<String> PLAN_KEYS = Arrays.asList("is_purchased", "ads_free", "watermark_off", "expiryDate", "custom_frame");
    /**
     * Login keys: clearPrefs keeps these along with every "lifetime_" key, and clearUserData
     * removes them.
     */
    private static final List<String> LOGIN_KEYS = Arrays.asList("email", "user_id", "gl_token", "session_id", "userdetails", "multiple_profile", "ustate");

    private final Context context;

    public AppHelper(Context context) {
        this.context = context;
    }

    // ---- Preferences: one store ----

    private static SharedPreferences prefs(Context c) {
        // Every preference helper in this class reads and writes this one private file, so key
        // names must be unique across the whole app.
        return c.getSharedPreferences("brandpost", Context.MODE_PRIVATE);
    }

    public static void saveStringPref(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).apply();
    }

    public static String getMainStringPrefDefault(Context c, String key, String def) {
        return prefs(c).getString(key, def);
    }

    public static String getMainStringPref(Context c, String key) {
        // A missing key reads as "", and isLoggedIn and isStateEmpty depend on that default.
        return getMainStringPrefDefault(c, key, "");
    }

    public static void saveMainIntPref(Context c, String key, int value) {
        prefs(c).edit().putInt(key, value).apply();
    }

    public static int getMainIntPref(Context c, String key, int def) {
        return prefs(c).getInt(key, def);
    }

    public static String getPrefString(Context c, String key) { return getMainStringPref(c, key); }
    public static String getPrefString(Context c, String key, String def) { return getMainStringPrefDefault(c, key, def); }
    public static String getStoredString(Context c, String key) { return getMainStringPref(c, key); }
    public static void putPrefString(Context c, String key, String value) { saveStringPref(c, key, value); }
    public static void putPref(Context c, String key, String value) { saveStringPref(c, key, value); }
    public static int getMainIntPrefValue(Context c, String key, int def) { return getMainIntPref(c, key, def); }
    public static int getPrefInt(Context c, String key, int def) { return getMainIntPref(c, key, def); }
    public static int getIntPref(Context c, String key, int def) { return getMainIntPref(c, key, def); }
    public static void putPrefInt(Context c, String key, int value) { saveMainIntPref(c, key, value); }
    public static void saveIntPref(Context c, String key, int value) { saveMainIntPref(c, key, value); }

    /** A counter the daily clear leaves alone (the daily one of the same name is reset). */
    public static int getLifetimeInt(Context c, String key, int def) {
        // The "lifetime_" prefix is what lets clearPrefs skip this value, so a key passed here is
        // stored apart from a daily counter of the same name.
        return getMainIntPref(c, "lifetime_" + key, def);
    }

    public static void setLifetimeInt(Context c, String key, int value) {
        saveMainIntPref(c, "lifetime_" + key, value);
    }

    /** Clears every preference except the login and the lifetime counters. */
    /** A start-up without a signed-in user, or a return to login: the plan state goes; the login and the config stay. */
    public static void clearPrefsKeepLogin(Context c) {
        // Only the five plan keys go; the login, counters and config all stay.
        SharedPreferences.Editor e = prefs(c).edit();
        for (String key : PLAN_KEYS) e.remove(key);
        e.apply();
    }

    /** Once a day: wipes every preference but the login; the caller writes back what it keeps. */
    public void clearPrefs(Context c) {
        SharedPreferences.Editor e = prefs(c).edit();
        // Iterates a snapshot from getAll while removals pile up in the editor, so nothing is
        // removed until apply; for example "lifetime_x" survives but "x" is removed.
        for (String key : prefs(c).getAll().keySet()) {
            if (!LOGIN_KEYS.contains(key) && !key.startsWith("lifetime_")) e.remove(key);
        }
        e.apply();
    }

    /** Sign-out: the login and the plan state go; the config stays. */
    public static void clearUserData(Context c) {
        // Both key lists go in one editor and one apply, so the sign-out lands as a single write.
        SharedPreferences.Editor e = prefs(c).edit();
        for (String key : LOGIN_KEYS) e.remove(key);
        for (String key : PLAN_KEYS) e.remove(key);
        e.apply();
    }

    /** A rising order value, so the font used last sorts first. */
    public static int nextFontOrder(Context c) {
        // Stored before it is returned, so successive calls give 1, 2, 3 and a later choice always
        // gets a higher value than an earlier one.
        int order = getMainIntPref(c, "font_order", 0) + 1;
        saveMainIntPref(c, "font_order", order);
        return order;
    }

    public String getString(String key) { return getMainStringPref(context, key); }
    public String getString(String key, String def) { return getMainStringPrefDefault(context, key, def); }
    public int getInt(String key, int def) { return getMainIntPref(context, key, def); }
    public void savePrefString(String key, String value) { saveStringPref(context, key, value); }
    public void saveIntValue(String key, int value) { saveMainIntPref(context, key, value); }
    public String getPrefString(String key) { return getString(key); }
    public String getStoredFlag(String key) { return getString(key); }
    public String getPrefStringDefault(String key, String def) { return getString(key, def); }
    public int getPrefIntDefault(String key, int def) { return getInt(key, def); }
    public int getPrefInt(String key, int def) { return getInt(key, def); }
    public int getPrefInt(String key) { return getInt(key, 0); }
    public void saveStringValue(String key, String value) { savePrefString(key, value); }
    public void savePrefInt(String key, int value) { saveIntValue(key, value); }

    // ---- Login and user ----

    public static void saveLoginData(Context c, String email, String userId, String glToken, String sessionId, String userJson, int multipleProfile) {
        // All six login values go in one apply, so readers see either the old login or the new
        // one, never a mix.
        prefs(c).edit().putString("email", email).putString("user_id", userId).putString("gl_token", glToken)
                .putString("session_id", sessionId).putString("userdetails", userJson).putInt("multiple_profile", multipleProfile).apply();
    }

    public static void saveLogin(Context c, String email, String userId, String glToken, String sessionId, String userJson, int multipleProfile) {
        saveLoginData(c, email, userId, glToken, sessionId, userJson, multipleProfile);
    }

    public static boolean isLoggedIn(Context c) {
        // Logged in means only that a non-empty user id is stored; the token and session are not
        // checked.
        return !getUserId(c).equals("");
    }

    public static String getUserId(Context c) {
        return getMainStringPref(c, "user_id");
    }

    /** The stored login JSON. */
    public static String getUserDetails2(Context c) {
        return getMainStringPref(c, "userdetails");
    }

    public static String getUserAppId(Context c) {
        return getMainStringPref(c, "session_id");
    }

    public static String getGlToken2(Context c) {
        return getMainStringPref(c, "gl_token");
    }

    public static void setUiState(Context c, String state) {
        saveStringPref(c, "ustate", state);
    }

    public static boolean isStateEmpty(Context c) {
        return getMainStringPref(c, "ustate").equals("");
    }

    // ---- Plan and purchase state, as the server and purchases stored it ----

    public static void setPurchased(Context c, boolean purchased) {
        // Stored as a boolean, unlike most values here, so it must be read with getBoolean as
        // isPurchased does.
        prefs(c).edit().putBoolean("is_purchased", purchased).apply();
    }

    public static boolean isPurchased(Context c) {
        return prefs(c).getBoolean("is_purchased", false);
    }

    public static boolean isPremium(Context c) { return isPurchased(c); }

    public static void saveUserFlags(Context c, boolean adsFree, boolean watermarkOff, int multipleProfile) {
        prefs(c).edit().putBoolean("ads_free", adsFree).putBoolean("watermark_off", watermarkOff).putInt("multiple_profile", multipleProfile).apply();
    }

    public static boolean isAdsFree(Context c) {
        return prefs(c).getBoolean("ads_free", false);
    }

    /** True when the plan includes removing the watermark. */
    public static boolean shouldShowWatermark(Context c) {
        return prefs(c).getBoolean("watermark_off", false);
    }

    public static boolean isMultipleProfile(Context c) {
        // Any positive count enables multiple profiles; a missing key reads as 0.
        return getMainIntPref(c, "multiple_profile", 0) > 0;
    }

    public static String getWatermarkText() {
        return "Brand Post";
    }

    public static void setScreenRecording(Context c, int value) {
        saveMainIntPref(c, "is_screen_recording", value);
    }

    /** True when the server asks for screens to be kept out of screenshots (callers set FLAG_SECURE). */
    public static boolean isScreenRecordingAllowed(Context c) {
        // The default of 2 is not 1, so this returns false until the server has stored a value.
        return getMainIntPref(c, "is_screen_recording", 2) == 1;
    }

    // ---- Network, server and device ----

    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Link properties and private DNS exist only from API 28; below that the flag is always
        // set to false.
        LinkProperties lp = Build.VERSION.SDK_INT >= 28 ? cm.getLinkProperties(cm.getActiveNetwork()) : null;
        // Updates the static privateDnsActive field on each call as a side effect of the
        // connectivity check.
        privateDnsActive = lp != null && lp.isPrivateDnsActive();
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected means only that the active network reports connected; reachability of the
        // server is not tested.
        return info != null && info.isConnected();
    }

    /** Retry calls back 1, exit 0. */
    public static void showNoInternetDialog(Activity a, ItemClickListener2 cb) {
        // The dialog cannot be cancelled, so the callback always gets exactly one of 1 or 0.
        new AlertDialog.Builder(a).setMessage("No internet connection.").setCancelable(false)
                .setPositiveButton("Retry", (d, w) -> cb.onIndexSelected(1))
                .setNegativeButton("Exit", (d, w) -> cb.onIndexSelected(0)).show();
    }

    /** Hidden strings decode nothing: the string goes on as the code wrote it. */
    public static String decryptWithFix(Context c, String text) {
        // Returns the input unchanged, so callers receive the string exactly as they passed it.
        return text;
    }

    /** The API base URL (ends with "/"), from the base_url string resource. */
    public static String getStoredDeviceId(Context c) {
        // Despite the method name, the value comes from the base_url string resource.
        return c.getString(R.string.base_url);
    }

    /** The media base that relative image, font, sticker and frame paths are appended to. */
    public static String getEncryptedDeviceKey(Context c) {
        // Relative media paths are appended to this, so the base URL must end with "/" for the
        // join to be correct.
        return getStoredDeviceId(c) + "files/";
    }

    /** SHA-1 of the package's signing certificate, upper-case hex. */
    public static String getSignatureSha1(Context c) {
        try {
            // Uses the first signer of the installed package; a failure here or in hashing gives
            // "".
            byte[] cert = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder hex = new StringBuilder();
            // Two upper-case hex digits per byte, so the 20-byte SHA-1 digest becomes 40
            // characters.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(cert)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context c) {
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The Google Services Framework id, or "" where the device has none. */
    public static String getGsfAndroidId(Context c) {
        // The column at index 1 holds the id in decimal and is returned as lower-case hex, so
        // "255" becomes "ff"; an empty cursor or a parse failure gives "".
        try (Cursor q = c.getContentResolver().query(Uri.parse("content://com.google.android.gsf.gservices"), null, null, new String[]{"android_id"}, null)) {
            return q != null && q.moveToFirst() ? Long.toHexString(Long.parseLong(q.getString(1))) : "";
        } catch (Exception e) {
            return "";
        }
    }

    // ---- Profiles ----

    /** Stores a profile from the server; its images are expected in dir under their own names. */
    public static void saveProfile(BusinessProfile s, String dir, DatabaseHelper db, Activity a) {
        int type = s.getProfileType();
        // Personal (2) and political (3) profiles keep a designation and a profile photo where the
        // other types keep an email and a logo.
        boolean designation = type == 2 || type == 3;
        BusinessProfile2 p = new BusinessProfile2();
        p.setServerId(s.getId());
        p.setMongo_id(s.getMongo_id());
        p.setBusinessId(s.getCategoryId());
        p.setPerson_name(s.getName());
        p.setName(s.getBusinessName());
        p.setBusinessName(s.getBusinessCategory());
        // For designation types the email slot holds the designation; syncProfile reverses this
        // mapping.
        p.setEmail(designation ? s.getDesignation() : s.getEmail());
        // Political profiles store the local logo path in the website slot, which syncProfile
        // uploads as business_logo.
        p.setWebsite(type == 3 ? localFile(dir, s.getBusinessLogo()) : s.getWebsite());
        p.setFilepath(localFile(dir, designation ? s.getProfilePhoto() : s.getBusinessLogo()));
        p.setProfilePhoto(localFile(dir, s.getProfilePhoto()));
        p.setAddress(s.getAddress());
        p.setfMobile(s.getMobile1());
        p.setsMobile(s.getMobile2());
        p.setProfile_type(type);
        p.setSocialeAccount(s.getInstaId());
        p.setSocialeAccountFB(s.getFbId());
        p.setSocialeAccountTwitter(s.getTwitterId());
        p.setIsdefault(s.getIsDefault());
        p.setIsActive(s.getIsActive());
        p.setIssync(1);
        // If insertProfile returns no positive id, the id is taken from the row already stored
        // with the same server id, when there is one.
        long id = db.insertProfile(p);
        BusinessProfile2 saved = id > 0 ? null : db.getProfileByServerId(p.getServerId());
        if (saved != null) id = saved.getBus_id();
        if (s.getIsDefault() == 1 && id > 0 && type >= 1 && type <= 4) {
            // The type picks the key by index: type 3 writes the row id under
            // "is_primary_politics", and types outside 1..4 were already excluded.
            saveMainIntPref(a, new String[]{"is_primary", "is_primary_personal", "is_primary_politics", "is_primary_ngo"}[type - 1], (int) id);
            if (type == 1) savePrimaryBusiness(a, p);
        }
    }

    /** The primary business's category, which the home screen's "select your business" shows and searches. */
    public static void savePrimaryBusiness(Context c, BusinessProfile2 p) {
        saveStringPref(c, "business_name", p.getBusinessName());
        saveStringPref(c, "category_id", p.getBusinessId());
    }

    private static String localFile(String dir, String serverPath) {
        // Only the server path's last segment is kept: "a/b/logo.png" becomes dir + "/logo.png";
        // null or empty gives "".
        return serverPath == null || serverPath.equals("") ? "" : dir + "/" + new File(serverPath).getName();
    }

    /**
     * Sends a local profile to the server as a primary-account change flips it (the callers flip
     * the local flag right after), and takes the server id back. designation: the email slot holds
     * the designation and the photo is the profile photo (personal and political forms).
     * Calls back 1 on success, 0 otherwise.
     */
    public static void syncProfile(BusinessProfile2 p, Activity a, boolean designation, ItemClickListener2 cb) {
        RequestParams params = new RequestParams();
        // Putting a File can throw when the file cannot be opened; the callback then gets 0 and no
        // request is sent.
        try {
            params.put("user_id", getUserId(a));
            params.put("profile_id", p.getServerId());
            params.put("category_id", p.getBusinessId());
            params.put("name", p.getPerson_name());
            params.put("business_name", p.getName());
            params.put("business_category", p.getBusinessName());
            // designation moves the email slot's value into the designation field and blanks email
            // and website, mirroring saveProfile.
            params.put("email", designation ? "" : p.getEmail());
            params.put("website", designation ? "" : p.getWebsite());
            params.put("designation", designation ? p.getEmail() : "");
            params.put("address", p.getAddress());
            params.put("mobile1", p.getfMobile());
            params.put("mobile2", p.getsMobile());
            params.put("profile_type", "" + p.getProfile_type());
            params.put("insta_id", "" + p.getSocialeAccount());
            params.put("fb_id", "" + p.getSocialeAccountFB());
            params.put("twitter_id", "" + p.getSocialeAccountTwitter());
            // Sends the opposite of the local flag, since the callers flip the local value only
            // after this call.
            params.put("is_default", p.getIsdefault() == 1 ? 0 : 1);
            // A file is attached only if it still exists on disk; otherwise the request goes
            // without it.
            if (p.getFilepath() != null && new File(p.getFilepath()).exists()) params.put(designation ? "profile_photo" : "business_logo", new File(p.getFilepath()));
            if (designation && p.getWebsite() != null && new File(p.getWebsite()).exists()) params.put("business_logo", new File(p.getWebsite()));
        } catch (Exception e) {
            cb.onIndexSelected(0);
            return;
        }
        ApiClient.postRequestParams(a, (json, code) -> {
            // Success is judged only by the profile_details object being present; the status code
            // is not examined.
            JSONObject d = json == null ? null : json.optJSONObject("profile_details");
            if (d != null) {
                // The new server id is written into p only; storing it in the database is left to
                // the caller.
                p.setServerId(d.optString("id"));
                p.setIssync(1);
            }
            cb.onIndexSelected(d != null ? 1 : 0);
        }, saveProfileKey, params, 1000);
    }

    /** Deletes a profile on the server; calls back 1 when the server confirms. */
    public static void requestProfileDetail(Activity a, String serverId, ItemClickListener2 cb) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", getUserId(a));
        params.put("profile_id", serverId);
        // Anything other than a status of 1, including no response, calls back 0.
        ApiClient.postRequest(a, (json, code) -> cb.onIndexSelected(json != null && json.optInt("status") == 1 ? 1 : 0), "deleteProfile", params, 1000);
    }

    public static void showLogoutDialog(Activity a) {
        new AlertDialog.Builder(a).setMessage("Do you want to logout?").setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton("Logout", (d, w) -> signOut(a)).show();
    }

    public static void showDeleteAccountDialog(Activity a) {
        new AlertDialog.Builder(a).setMessage("Delete your account and all its data?").setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.delete, (d, w) -> {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", getUserId(a));
                    params.put("session_id", getUserAppId(a));
                    ApiClient.postRequest(a, (json, code) -> {
                        // A response with status 1 signs out; any other response shows its msg,
                        // and no response shows nothing.
                        if (json != null && json.optInt("status") == 1) signOut(a);
                        else if (json != null) Toast.makeText(a, json.optString("msg"), Toast.LENGTH_LONG).show();
                    }, "deleteAccount", params, 1000);
                }).show();
    }

    private static void signOut(Activity a) {
        // Preferences and local profiles are cleared before login starts; the new-task and
        // clear-task flags remove the whole back stack, so Back cannot return to a signed-in
        // screen.
        clearUserData(a);
        new DatabaseHelper(a).clearProfiles();
        a.startActivity(new Intent(a, LoginActivity.class).putExtra("isFirst", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    // ---- Files ----

    /** An app directory (created if missing); "" gives the root. */
    public static String getAppSubDirectory(Context c, String sub) {
        // mkdirs is called on every lookup, so the path exists after the call; the creation result
        // is not checked.
        File dir = new File(c.getFilesDir(), sub);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getGraphicsDir(Context c, String sub) { return getAppSubDirectory(c, sub); }
    public static String getDirectory(Context c, String sub) { return getAppSubDirectory(c, sub); }
    public static String getDirectoryPath(Context c, String sub) { return getAppSubDirectory(c, sub); }
    public static String getStoragePath(Context c, String sub) { return getAppSubDirectory(c, sub); }

    /** Writes src as a PNG into dst and returns dst's path. */
    public static String copyFileAsPng(File src, File dst) {
        // The source is decoded fully and re-encoded, so any image format BitmapFactory reads
        // comes out as PNG.
        saveBitmapToFile(BitmapFactory.decodeFile(src.getPath()), dst);
        return dst.getAbsolutePath();
    }

    /** Files above 1 MB are scaled down before use or upload. */
    public static boolean isLargeFile(File f) {
        // Strictly more than 1,048,576 bytes; a file of exactly 1 MB is not large.
        return f.length() > 1024 * 1024;
    }

    /** Saves the bitmap as a temporary PNG and returns its path. */
    public static String saveTempImage(Context c, Bitmap b) {
        // Twelve random characters from a 62-character set make the cache file names unique in
        // practice; nothing deletes these files here.
        File f = new File(c.getCacheDir(), "temp_" + randomString(12) + ".png");
        saveBitmapToFile(b, f);
        return f.getAbsolutePath();
    }

    public static void saveBitmapToFile(Bitmap b, File f) {
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality of 100 has no effect; a failure is only printed and
            // may leave a partial file.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scanImage(File f, Context c) {
        MediaScannerConnection.scanFile(c, new String[]{f.getAbsolutePath()}, null, null);
    }

    public static String readAssetText(String name, Context c) {
        try (InputStream in = c.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copy(in, out);
            // The asset is decoded as UTF-8, and any failure, including a missing asset, gives "".
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder s = new StringBuilder();
        Random random = new Random();
        while (s.length() < length) s.append(chars.charAt(random.nextInt(chars.length())));
        return s.toString();
    }

    /** The image upright (by its EXIF orientation) in a temp file, or null on failure. */
    public static Uri getRotatedImageUri(Context c, String path) {
        try {
            // Decoding, rotating and saving happen in one try, so any failure along the way gives
            // null rather than an exception.
            return Uri.fromFile(new File(saveTempImage(c, rotateFromExif(new File(path), BitmapFactory.decodeFile(path)))));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- Bitmaps and views ----

    public static Bitmap decodeUriBitmap(Context c, Uri uri) {
        try (InputStream in = c.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(Context c, Uri uri) { return decodeUriBitmap(c, uri); }
    public static Bitmap uriToBitmap(Context c, Uri uri) { return decodeUriBitmap(c, uri); }

    public static Bitmap loadScaledBitmapMatrix(Context c, Uri uri, int width, int height) {
        // Widths and heights are raised to at least 1, since a zero-sized scaled bitmap cannot be
        // created.
        return scaleBitmap(Math.max(1, width), Math.max(1, height), decodeUriBitmap(c, uri));
    }

    public static Bitmap drawableToBitmap(Drawable d) {
        // A BitmapDrawable's own bitmap is returned as is, so the caller shares it with the
        // drawable.
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) return ((BitmapDrawable) d).getBitmap();
        // Drawables without an intrinsic size report -1, which becomes a 1x1 bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(canvas);
        return b;
    }

    /** {width, height} with the larger side equal to maxSide, keeping the ratio. */
    public static int[] computeScaledSize(Bitmap b, int maxSide) {
        // Integer arithmetic: 4000x3000 with maxSide 1080 gives {1080, 810}, and the smaller side
        // never drops below 1.
        return b.getWidth() >= b.getHeight()
                ? new int[]{maxSide, Math.max(1, b.getHeight() * maxSide / b.getWidth())}
                : new int[]{Math.max(1, b.getWidth() * maxSide / b.getHeight()), maxSide};
    }

    /** Scales down so the larger side is at most maxSide. */
    public static Bitmap scaleBitmapKeepRatio(Bitmap b, int maxSide) {
        // Never scales up, and returns the same instance when no scaling is needed.
        if (Math.max(b.getWidth(), b.getHeight()) <= maxSide) return b;
        int[] size = computeScaledSize(b, maxSide);
        return scaleBitmap(size[0], size[1], b);
    }

    public static Bitmap scaleBitmap(int width, int height, Bitmap b) {
        return Bitmap.createScaledBitmap(b, width, height, true);
    }

    /**
     * Always draws onto a new ARGB_8888 bitmap of the same size, leaving the input untouched.
     */
    private static Bitmap paint(Bitmap b, Paint p) {
        Bitmap out = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(b, 0, 0, p);
        return out;
    }

    public static Bitmap tintBitmap(Bitmap b, int color) {
        Paint p = new Paint();
        // SRC_IN keeps each pixel's alpha and replaces its colour, so the shape stays and takes
        // the tint.
        p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return paint(b, p);
    }

    /** Rotates the hue by the given degrees. */
    public static Bitmap colorFilterBitmap(Bitmap b, int hue) {
        float r = (float) Math.toRadians(hue), cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        Paint p = new Paint();
        // Each colour row mixes red, green and blue with the standard luminance weights, rotated
        // by cos and sin of the angle; the last row leaves alpha unchanged, and 0 degrees gives
        // the identity.
        p.setColorFilter(new ColorMatrixColorFilter(new float[]{
                .213f + cos * .787f - sin * .213f, .715f - cos * .715f - sin * .715f, .072f - cos * .072f + sin * .928f, 0, 0,
                .213f - cos * .213f + sin * .143f, .715f + cos * .285f + sin * .140f, .072f - cos * .072f - sin * .283f, 0, 0,
                .213f - cos * .213f - sin * .787f, .715f - cos * .715f + sin * .715f, .072f + cos * .928f + sin * .072f, 0, 0,
                0, 0, 0, 1, 0}));
        return paint(b, p);
    }

    /** alpha is a 0..100 opacity. */
    public static Bitmap applyAlpha(Bitmap b, int alpha) {
        Paint p = new Paint();
        // Maps 0..100 onto 0..255 with integer division: 50 gives 127, and 100 gives 255.
        p.setAlpha(alpha * 255 / 100);
        return paint(b, p);
    }

    public static Bitmap toCircleBitmap(Bitmap b) {
        // The shader is anchored at the bitmap's origin, so a non-square image contributes its
        // top-left square to the circle.
        int size = Math.min(b.getWidth(), b.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, p);
        return out;
    }

    /** Blurs by scaling down by the radius and back up with filtering. */
    public static Bitmap blurBitmap(Context c, float radius, Bitmap b) {
        int f = Math.max(1, Math.round(radius));
        // Radius 4 on a 400x300 bitmap shrinks it to 100x75 and scales it back up with filtering;
        // a radius below 1 still uses a factor of 1.
        return scaleBitmap(b.getWidth(), b.getHeight(), scaleBitmap(Math.max(1, b.getWidth() / f), Math.max(1, b.getHeight() / f), b));
    }

    public static Bitmap flipBitmap(Bitmap b, boolean horizontal, boolean vertical) {
        Matrix m = new Matrix();
        // A negative scale mirrors the image; createBitmap with the matrix places the result back
        // at the origin.
        m.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    public static Bitmap rotateFromExif(File f, Bitmap b) {
        try {
            int o = new ExifInterface(f.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix m = new Matrix();
            // Only the three pure rotations are applied; mirrored orientations and a missing tag
            // give 0 degrees, and an unreadable file returns the input.
            m.postRotate(o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
            return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        } catch (Exception e) {
            return b;
        }
    }

    /** over (if any: a post without a watermark passes none) drawn on base, both stretched to width x height. */
    public static Bitmap mergeBitmaps(Bitmap base, Bitmap over, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Rect r = new Rect(0, 0, width, height);
        // A null source rect draws the whole bitmap stretched into r, so base and over fill the
        // output whatever their own sizes.
        canvas.drawBitmap(base, null, r, null);
        if (over != null) canvas.drawBitmap(over, null, r, null);
        return out;
    }

    public static Bitmap mergeBitmaps(Bitmap base, Bitmap over) {
        return mergeBitmaps(base, over, base.getWidth(), base.getHeight());
    }

    public static Bitmap overlayBitmap(Bitmap base, Bitmap over) { return mergeBitmaps(base, over); }

    /** The view drawn at the given scale into a width x height bitmap. */
    public static Bitmap captureScaledViewBitmap(View v, float scale, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The canvas is scaled before the view draws, so a scale of 2 renders the view at twice
        // its size into the output.
        canvas.scale(scale, scale);
        v.draw(canvas);
        return out;
    }

    public static Bitmap captureView(View v, float scale, int width, int height) { return captureScaledViewBitmap(v, scale, width, height); }

    /** The view scaled to the given width. */
    public static Bitmap captureScaledView(int width, View v) {
        // A view 540 wide captured at 1080 gets a scale of 2, so a height of 960 becomes 1920.
        float scale = (float) width / v.getWidth();
        return captureScaledViewBitmap(v, scale, width, Math.round(v.getHeight() * scale));
    }

    public static Bitmap viewToBitmap(View v) {
        return captureScaledViewBitmap(v, 1, v.getWidth(), v.getHeight());
    }

    public static int dpToPx(float dp) {
        // Uses the system display density rather than any context's, so dpToPx(8) is 16 at a
        // density of 2.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void clearViewCache(View v) {
        v.destroyDrawingCache();
        v.invalidate();
    }

    public static Drawable tintDrawable(Drawable d, int color) {
        // mutate keeps the tint from spreading to other drawables that share the same state.
        Drawable tinted = d.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return tinted;
    }

    /** The lookup key of a font path: "fonts/" and its lower-case file name. */
    public static String getFontAssetPath(String path) {
        // Lower-cases only the file name: "/x/Open-Sans.TTF" gives "fonts/open-sans.ttf".
        return "fonts/" + new File(path).getName().toLowerCase();
    }

    private static float[] matrixValues(Sticker s) {
        float[] values = new float[9];
        s.getMatrix().getValues(values);
        return values;
    }

    /** The text layer as saved with a poster; fields the sticker does not hold are kept from its last settings. */
    public static LayerSettings buildTextSettings(TextSticker t) {
        // The Gson round trip copies the previous settings, so the sticker's own stickerInfo is
        // left unchanged while the copy is overwritten.
        LayerSettings l = t.stickerInfo == null ? new LayerSettings() : new Gson().fromJson(new Gson().toJson(t.stickerInfo), LayerSettings.class);
        float[] m = matrixValues(t);
        l.setMatrix(m);
        // The translation entries of the 3x3 matrix are truncated to whole pixels for the position
        // fields; the full matrix is saved as well.
        l.setxPos((int) m[Matrix.MTRANS_X]);
        l.setyPos((int) m[Matrix.MTRANS_Y]);
        l.setText(t.getText());
        // Drops the alpha byte: 0xFF112233 becomes "#112233".
        l.setColor(String.format("#%06X", 0xFFFFFF & t.getTextColor()));
        l.setFontPath(t.getFontFamily());
        l.setFontName(t.getFontFamily());
        l.setSize(t.getTextSize());
        l.setWidth(t.getWidth());
        l.setHeight(t.getHeight2());
        l.setAngle(t.getRotation());
        l.setOpacity(t.getAlpha());
        l.setIsBold(t.isBold() ? 1 : 0);
        l.setIsItalic(t.isItalic() ? 1 : 0);
        // Alignment codes: 1 normal, 2 centre, 3 opposite.
        l.setAlignment(t.getAlignment() == Layout.Alignment.ALIGN_CENTER ? 2 : t.getAlignment() == Layout.Alignment.ALIGN_OPPOSITE ? 3 : 1);
        l.setIsLock(t.isLocked() ? 1 : 0);
        l.setIsUnderLine(t.isUnderlined() ? 1 : 0);
        l.setIsStrikeThrough(t.isStrikeThrough() ? 1 : 0);
        l.setShadowEnable(t.isShadowEnabled() ? 1 : 0);
        l.setShadowColor(t.getShadowColor());
        l.setShadowXPos(t.getShadowDx());
        l.setShadowYPos(t.getShadowDy());
        l.setShadowBlur(t.getShadowRadius());
        l.setShadowOpacity(t.getShadowAlpha());
        l.setStrokeEnable(t.isOutlineEnabled() ? 1 : 0);
        l.setStrokecolor(t.getStrokeColor());
        l.setStrokesize(t.getStrokeWidth());
        l.setLetterSpacing(t.getLetterSpacing());
        l.setLineSpacing(t.getLineSpacingPx());
        return l;
    }

    /** An image layer as saved with a poster. */
    public static StickerItem buildStickerState(ImageSticker s) {
        StickerItem item = new StickerItem();
        float[] m = matrixValues(s);
        item.setMatrix(m);
        item.setxPos((int) m[Matrix.MTRANS_X]);
        item.setyPos((int) m[Matrix.MTRANS_Y]);
        item.setStickerImage(s.getFilePath());
        item.setWidth(s.getWidth());
        item.setHeight(s.getHeight());
        item.setAngle(s.getRotation());
        item.setOpacity(s.getOpacity());
        item.setColor(s.getColor());
        item.setIslock(s.isLocked() ? 1 : 0);
        item.setxFlip(s.isXFlip());
        item.setyFlip(s.isYFlip());
        return item;
    }

    /** A frame photo slot as saved with a poster. */
    public static StickerData buildElementStateFromSticker(ImageSticker s) {
        StickerData data = new StickerData();
        float[] m = matrixValues(s);
        data.setValues(m);
        data.setXPos(m[Matrix.MTRANS_X]);
        data.setYPos(m[Matrix.MTRANS_Y]);
        data.setStickerImage(s.getFilePath());
        data.setWidth(s.getWidth());
        data.setHeight(s.getHeight());
        data.setAngle(s.getRotation());
        data.setOpacity(s.getOpacity());
        return data;
    }

    // ---- Dialogs, permissions, navigation and ads ----

    /** The error panel's contact buttons. */
    public static void showErrorState(TextView mail, TextView description, View exit, ImageView whatsapp) {
        mail.setOnClickListener(v -> sendSupportEmail(v.getContext()));
        whatsapp.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), FeedbackActivity.class)));
        // finishAffinity closes every activity in the task; the cast needs the button to sit in an
        // Activity's views.
        exit.setOnClickListener(v -> ((Activity) v.getContext()).finishAffinity());
    }

    /** Mail to the help desk address the maintenance message gives. */
    public static void sendSupportEmail(Context c) {
        c.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help.desk@example.com")).putExtra(Intent.EXTRA_SUBJECT, c.getString(R.string.app_name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void showMessageDialog(Activity a, String message) {
        new AlertDialog.Builder(a).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showPermissionDialog(Activity a) {
        new AlertDialog.Builder(a).setMessage("Please allow the storage permission in Settings to continue.")
                .setNegativeButton(R.string.btn_cancel, null).setPositiveButton("Settings", (d, w) -> openAppSettings(a)).show();
    }

    public static void openAppSettings(Activity a) {
        a.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.getPackageName(), null)));
    }

    /** Asks for image storage access; calls back 1 when granted, 0 when refused. */
    public static void requestStoragePermission(Activity a, ItemClickListener2 cb) {
        // From API 33 image access is granted by READ_MEDIA_IMAGES, below it by
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(a, permission) == PackageManager.PERMISSION_GRANTED) {
            cb.onIndexSelected(1);
        } else {
            ((ComponentActivity) a).getActivityResultRegistry().register("storage", new ActivityResultContracts.RequestPermission(),
                    granted -> cb.onIndexSelected(granted ? 1 : 0)).launch(permission);
        }
    }

    public static void hideKeyboard(Activity a) {
        View focus = a.getCurrentFocus();
        // Without a focused view there is no window token, and nothing is hidden.
        if (focus != null) ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    private static void choose(Activity a, ItemClickListener2 cb, String... items) {
        // Items are numbered from 1, so the first row reports 1 as the dialogs' own comments
        // describe.
        new AlertDialog.Builder(a).setItems(items, (d, which) -> cb.onIndexSelected(which + 1)).show();
    }

    /** 1 = remove the background, 2 = crop. */
    public static void showImageSourceDialog(Activity a, ItemClickListener2 cb) {
        choose(a, cb, "Remove Background", "Crop");
    }

    /** 1 = gallery, 2 = camera. */
    public static void showImagePickerDialog(Activity a, ItemClickListener2 cb) {
        choose(a, cb, "Gallery", "Camera");
    }

    /** The profile type: 1 business, 2 personal, 3 political, 4 NGO. */
    public static void showShareDialog(Activity a, ItemClickListener2 cb) {
        choose(a, cb, "Business", "Personal", "Political", "NGO");
    }

    /** Shown once (prefKey marks it); a rating of 4 or more opens the store page. Either way the screen closes. */
    public static void showRatingDialog(Activity a, String prefKey) {
        // Marked as shown before the dialog appears, so it is not shown again even if it is
        // dismissed.
        saveStringPref(a, prefKey, "1");
        AlertReviewBinding b = AlertReviewBinding.inflate(a.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(a).setView(b.getRoot()).create();
        b.txtNothanks.setOnClickListener(v -> a.finish());
        b.btnSubmit.setOnClickListener(v -> {
            // Opens the store page through the market: scheme; both buttons finish the activity.
            if (b.ratingbar.getRating() >= 4) a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName())));
            a.finish();
        });
        dialog.show();
    }

    /** Back presses go to the callback (with 0). */
    public static void registerBackCallback(ComponentActivity a, ItemClickListener2 cb) {
        // Tied to the activity's lifecycle and enabled from the start, so it replaces the default
        // Back behaviour while the activity lives.
        a.getOnBackPressedDispatcher().addCallback(a, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cb.onIndexSelected(0);
            }
        });
    }

    /** Reports View.GONE while the keyboard covers the layout, View.VISIBLE otherwise. */
    public static void observeLayout(View root, ItemClickListener2 cb) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = root.getRootView().getHeight();
            // A covered bottom of more than a quarter of the root height counts as keyboard: with
            // height 2000 and visible bottom 1200, 800 is over 500, giving GONE.
            cb.onIndexSelected(height - r.bottom > height / 4 ? View.GONE : View.VISIBLE);
        });
    }

    /** The interstitial gate: show an already loaded ad (show) or load one first, then call back 1. */
    public static void downloadFonts(Activity a, boolean show, ItemClickListener2 cb) {
        // Either way the callback gets 1 only when AdHelper runs the given action.
        if (show) AdHelper.showInterstitialAd(a, () -> cb.onIndexSelected(1));
        else AdHelper.loadInterstitialAd(a, () -> cb.onIndexSelected(1));
    }

    /** A premium template: the plan screen unless purchased. */
    public static void openTemplate(Activity a, String json, int isLike) {
        if (isPurchased(a)) openTemplateEditor(a, json, isLike);
        else a.startActivity(new Intent(a, PaymentActivity.class));
    }

    public static void openTemplateEditor(Activity a, String json, int isLike) {
        // The template JSON goes through the "template" preference instead of the intent, so it
        // must be written before the editor starts.
        saveStringPref(a, "template", json);
        a.startActivity(new Intent(a, PosterEditViewActivity.class).putExtra("is_like", isLike));
    }

    private static void count(Context c, String key) {
        // Read, add one, write; two calls at the same moment could both read the same value.
        saveMainIntPref(c, key, getMainIntPref(c, key, 0) + 1);
    }

    public static void incrementCategoryCount(Activity a) { count(a, "category_save_count"); }
    public static void incrementEditCount(Activity a) { count(a, "editor_open_count"); }
    public static void incrementSelectionCount(Activity a) { count(a, "custom_save_count"); }
    public static void onBeforeSave(Activity a) { count(a, "frame_save_count"); }
    public static void onSaveStarted(Activity a) { count(a, "save_started_count"); }

    // ---- Text and dates ----

    private static String date(String pattern, Date d) {
        // Locale.US keeps month names in English and digits Western whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    private static Date parseDate(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s);
        } catch (Exception e) {
            // An unparsable date falls back to now, so the formatters never throw.
            return new Date();
        }
    }

    /** Today plus the offset, as festival dates are written (yyyy-MM-dd). */
    public static String getDateStringOffset(int days) {
        // The long literal keeps days times 86400000 from overflowing int; every day is taken as
        // exactly 24 hours.
        return date("yyyy-MM-dd", new Date(System.currentTimeMillis() + days * 86400000L));
    }

    public static String getDateOffsetLabel(int days) {
        return date("dd MMM", new Date(System.currentTimeMillis() + days * 86400000L));
    }

    public static String formatDateShort(String s) {
        return date("dd MMM", parseDate(s));
    }

    public static String formatDateLong(String s) {
        return date("dd MMM yyyy", parseDate(s));
    }

    public static String formatTimestamp(int seconds) {
        // Multiplies by 1000L so the seconds are widened to long before the multiplication.
        return date("dd MMM yyyy", new Date(seconds * 1000L));
    }

    /** "N Days" until the date, counting today. */
    public static String daysUntil(String s) {
        // Dates parse to midnight and the division truncates: 2.5 days ahead gives "3 Days", a
        // date earlier today still gives "1 Days", and older dates stop at "0 Days".
        return Math.max(0, (parseDate(s).getTime() - System.currentTimeMillis()) / 86400000L + 1) + " Days";
    }

    public static String toTitleCase(String s) {
        if (s == null) return "";
        StringBuilder out = new StringBuilder();
        // Splits on runs of whitespace, so repeated spaces collapse to one and the rest of each
        // word is lower-cased.
        for (String word : s.trim().split("\\s+")) {
            if (!word.isEmpty()) out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase()).append(' ');
        }
        return out.toString().trim();
    }

    /** A font file name as a title: "open-sans_bold.ttf" gives "Open Sans Bold". */
    public static String toHyphenTitle(String name) {
        // Strips only the last extension and turns hyphens and underscores into spaces before the
        // title case.
        return toTitleCase(name.replaceAll("\\.[^.]*$", "").replaceAll("[-_]", " "));
    }

    public static boolean hasLineBreak(String s) {
        return s.contains("\n");
    }

    public static boolean isValidEmail(String s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    /** A 10-digit mobile number. */
    public static boolean isValidPhone(CharSequence s) {
        // The trimmed text must be exactly ten digits, with no plus sign, spaces or country code.
        return s != null && s.toString().trim().matches("[0-9]{10}");
    }
}
