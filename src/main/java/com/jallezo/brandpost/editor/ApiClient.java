/*
 * Sends form-encoded POST requests to a server and turns the JSON replies into calls on an
 * ApiCallback. Each public post method first checks connectivity. Without a network it shows a
 * no-internet dialog on the UI thread, and the matching continue method either repeats the same
 * post or finishes the activity. postRequest and postRequestParams add a shared block of app and
 * device fields and send to an address built from a stored prefix plus a decrypted method name.
 * They hand a JSON object reply to handleResponse, which rebuilds the static cachedResponse before
 * calling back. The static requesting flag is read by postRequest, postAuthRequest and
 * postRequestParams, so while it is set any of them drops its call; postBasicAuth never reads it.
 */
package com.jallezo.brandpost.editor;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.jallezo.brandpost.dialog.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * All members are static, so the three fields below are shared by every caller and activity in the
 * process. Callbacks get either a JSON object with a code, or null with a code.
 */
public class ApiClient {

    /**
     * Replaced with a new DataStore each time handleResponse gets past the plain fields.
     * storeEncodedJson decrypts with it, so a call to storeEncodedJson before any reply hits a
     * null, and its catch block swallows the error.
     */
    public static DataStore dataStore;
    /**
     * A fresh object is built at the start of every handleResponse, so it reflects only the latest
     * reply. If handleResponse fails partway, this object keeps the fields copied before the
     * failure, while the callback gets null.
     */
    public static JSONObject cachedResponse;
    /**
     * Set in onStart, not at call time, so two calls made before the first onStart can both pass
     * the check. A call made while this is true sends nothing; its callback gets a null result.
     */
    public static boolean requesting = false;

    /**
     * Success reaches the callback through handleResponse with the given reason as the code.
     * Failure and a busy flag give a null result. callback is invoked on every outcome, so it must
     * not be null; params may be null.
     */
    public static void postRequest(final Activity callingActivity, final ApiCallback callback, final String methodName, final HashMap<String, String> params, final int reason) {
        if (!AppHelper.isNetworkAvailable(callingActivity)) {
            // Nothing is sent on this path. The same arguments are captured, so a retry from the
            // dialog starts over with a fresh network check.
            callingActivity.runOnUiThread(() -> showConfirmAndPost(callingActivity, callback, methodName, params, reason));
        } else {
            // The fixed fields are put after the caller's entries, so a caller key with the same
            // name, such as "model", is replaced by the value set below.
            RequestParams requestParams = params != null ? new RequestParams(params) : new RequestParams();
            requestParams.put("use_id", AppHelper.getSignatureSha1(callingActivity));
            requestParams.put("pkg_name", callingActivity.getPackageName());
            requestParams.put("version_code", "77");
            requestParams.put("version_name", "7.6");
            requestParams.put("build_type", "release");
            requestParams.put("os_version", "" + Build.VERSION.SDK_INT);
            // The one GSF id is sent twice, under "did" and under "gsf".
            String gsfId = AppHelper.getGsfAndroidId(callingActivity);
            requestParams.put("did", gsfId);
            requestParams.put("gsf", gsfId);
            requestParams.put("android_id", AppHelper.getAndroidId(callingActivity));
            // Defaults to "0" and is overwritten with "1" only when AppHelper.privateDnsActive is
            // true at the moment of sending.
            requestParams.put("dns_status", "0");
            requestParams.put("device_type", "1");
            if (AppHelper.privateDnsActive) {
                requestParams.put("dns_status", "1");
            }
            // Concatenating with "" means a null value would be sent as the text "null" instead of
            // throwing.
            requestParams.put("country_code", Locale.getDefault().getCountry() + "");
            requestParams.put("lang_code", Locale.getDefault().getLanguage() + "");
            requestParams.put("brand", Build.BRAND + "");
            requestParams.put("model", Build.MODEL + "");
            requestParams.put("lang_name", Locale.getDefault().getDisplayLanguage() + "");
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            // 50 000 ms, that is 50 seconds; postAuthRequest allows 120 seconds.
            asyncHttpClient.setTimeout(50000);
            // When another request is in flight, this call is not sent, and its callback gets the
            // null result of a failure.
            if (!requesting) {
                // The address is the stored prefix and the decrypted method name joined with no
                // separator. The same prefix is used by postRequestParams and postBasicAuth.
                asyncHttpClient.post(AppHelper.getStoredDeviceId(callingActivity) + AppHelper.decryptWithFix(callingActivity, methodName), requestParams, new JsonHttpResponseHandler() {

                    @Override
                    public void onFinish() {
                        // The library calls onFinish after either a success or a failure handler,
                        // so the flag is cleared again here as well.
                        requesting = false;
                    }

                    @Override
                    public void onStart() {
                        requesting = true;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        requesting = false;
                        LoadingDialog.dismiss();
                        // On failure the second argument is the HTTP status code, not reason, so
                        // callers can tell the two apart only by the null result.
                        callback.onResponse(null, statusCode);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        requesting = false;
                        LoadingDialog.dismiss();
                        callback.onResponse(null, statusCode);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        requesting = false;
                        LoadingDialog.dismiss();
                        callback.onResponse(null, statusCode);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // The loading dialog is not dismissed on this path; handleResponse calls
                        // back without touching it.
                        super.onSuccess(statusCode, headers, response);
                        requesting = false;
                        // handleResponse sets no flag of its own. Its exceptions are caught inside
                        // it, so this handler always returns normally.
                        handleResponse(callingActivity, response, callback, reason);
                    }
                });
            } else {
                // Reported later on the main thread, as a failure is, so no screen waits for a
                // reply that never comes.
                new Handler(Looper.getMainLooper()).post(() -> {
                    LoadingDialog.dismiss();
                    callback.onResponse(null, 0);
                });
            }
        }
    }

    /**
     * Posts only the caller's data, without the device fields, to a fixed decrypted address, with
     * no stored prefix. A JSON object reply goes straight to the callback with code 100 and is not
     * cached. Unlike postRequest, it never dismisses the loading dialog.
     */
    public static void postAuthRequest(final Activity context, final ApiCallback callback, final HashMap<String, String> data) {
        if (!AppHelper.isNetworkAvailable(context)) {
            context.runOnUiThread(() -> showConfirmAndAuthPost(context, callback, data));
            return;
        }
        // A 120-second timeout, longer than the 50 seconds used by the other posts.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        RequestParams params = new RequestParams();

        // A null map leaves the empty params created just above.
        if (data != null) {
            params = new RequestParams(data);
        }

        if (!requesting) {
            client.post(AppHelper.decryptWithFix(context, "+CAnA0nEBCYw1SrixXV0WjYHOP640EKsQ7GXtZoBtiU="), params, new JsonHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    callback.onResponse(null, statusCode);
                    requesting = false;
                }

                // Left empty, so the flag is cleared only by the success and failure handlers
                // below.
                @Override
                public void onFinish() {
                }

                @Override
                public void onStart() {
                    // Setting the flag here also blocks postRequest and postRequestParams until
                    // this request ends.
                    requesting = true;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    super.onSuccess(statusCode, headers, response);
                    requesting = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    callback.onResponse(null, statusCode);
                    requesting = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    requesting = false;

                    // The reply is passed on as received, with code 100 in place of a reason.
                    // cachedResponse and dataStore are untouched.
                    callback.onResponse(response, 100);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    callback.onResponse(null, statusCode);
                    requesting = false;
                }
            });
        } else {
            // The busy case is reported after the current work on the main thread, with code 0,
            // and no dialog is dismissed.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(null, 0));
        }
    }

    /**
     * Works like postRequest but takes a ready RequestParams. The fixed fields are written into
     * the caller's object, so it is changed in place and must not be null. A retry through
     * continueParamsIfConfirmed reuses that same object and writes the fields again.
     */
    public static void postRequestParams(final Activity activity, final ApiCallback callbackOrNull, final String str_methodName, final RequestParams requestParams, int reason) {
        if (!AppHelper.isNetworkAvailable(activity)) {
            // The caller's RequestParams object is captured for the retry without being copied.
            activity.runOnUiThread(() -> showConfirmAndPostParams(activity, callbackOrNull, str_methodName, requestParams, reason));
            return;
        }

        // These puts repeat the field block of postRequest. Any key the caller set under these
        // names is overwritten.
        requestParams.put("use_id", AppHelper.getSignatureSha1(activity));
        requestParams.put("pkg_name", activity.getPackageName());
        requestParams.put("version_code", "77");
        requestParams.put("version_name", "7.6");
        requestParams.put("build_type", "release");

        String gsfId = AppHelper.getGsfAndroidId(activity);
        requestParams.put("did", gsfId);
        requestParams.put("gsf", gsfId);
        requestParams.put("android_id", AppHelper.getAndroidId(activity));
        // Overwritten with "1" below when private DNS is reported active.
        requestParams.put("dns_status", "0");

        requestParams.put("device_type", "1");
        if (AppHelper.privateDnsActive) {
            requestParams.put("dns_status", "1");
        }
        requestParams.put("country_code", Locale.getDefault().getCountry() + "");
        requestParams.put("lang_code", Locale.getDefault().getLanguage() + "");

        requestParams.put("brand", Build.BRAND + "");
        requestParams.put("model", Build.MODEL + "");
        requestParams.put("lang_name", Locale.getDefault().getDisplayLanguage() + "");

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // 50 seconds, the same as postRequest.
        asyncHttpClient.setTimeout(50000);
        if (!requesting) {
            // Only a JSON object reply reaches handleResponse and, through it, the callback.
            asyncHttpClient.post(AppHelper.getStoredDeviceId(activity) + AppHelper.decryptWithFix(activity, str_methodName), requestParams, new JsonHttpResponseHandler() {

                @Override
                public void onFinish() {
                    requesting = false;
                }

                @Override
                public void onStart() {
                    requesting = true;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // A plain-text success only clears the flag.
                    super.onSuccess(statusCode, headers, responseString);
                    requesting = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    // An array success also only clears the flag.
                    super.onSuccess(statusCode, headers, response);
                    requesting = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    requesting = false;
                    // A failure gives a null result with the HTTP status code, as in postRequest,
                    // but the loading dialog is not dismissed here.
                    callbackOrNull.onResponse(null, statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    requesting = false;
                    callbackOrNull.onResponse(null, statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    requesting = false;
                    callbackOrNull.onResponse(null, statusCode);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    requesting = false;
                    // reason is forwarded unchanged and becomes the callback's code on success.
                    handleResponse(activity, response, callbackOrNull, reason);
                }
            });
        } else {
            // The busy case gives null with code 0 on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> callbackOrNull.onResponse(null, 0));
        }
    }

    /**
     * Decrypts encoded with dataStore, parses it as a JSON array or object depending on its first
     * token, and stores it in cachedResponse under key. Any failure (decryption, parse, or a
     * null dataStore or cachedResponse) is printed and swallowed, so the key is simply absent.
     */
    public static void storeEncodedJson(String key, String encoded) {
        try {
            // The decrypted bytes are turned into text with the platform default charset.
            String json = new String(dataStore.decrypt(encoded));
            // Reads only the first value to choose the type, then parses the whole text again. For
            // example, "[1,2]" becomes a JSONArray and {"a":1} a JSONObject. A bare value such as
            // 5 goes to the JSONObject constructor, throws, and leaves the key absent.
            Object nextValue = new JSONTokener(json).nextValue();
            if (nextValue instanceof JSONArray) {
                nextValue = new JSONArray(json);
            } else {
                nextValue = new JSONObject(json);
            }
            // The value is stored as a parsed object, unlike most plain fields in handleResponse,
            // which are copied as strings.
            cachedResponse.put(key, nextValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does not read or set requesting, so it can run alongside any other request. It sends the
     * caller's map with an Authorization header to a decrypted path under the stored prefix. A
     * JSON object reply goes to the callback with code 100 and is not cached.
     */
    public static void postBasicAuth(final Activity activity, final HashMap<String, String> hashMap, final ApiCallback callback) {
        if (!AppHelper.isNetworkAvailable(activity)) {
            activity.runOnUiThread(() -> showConfirmAndBasicPost(activity, hashMap, callback));
            return;
        }
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(50000);
        RequestParams requestParams = new RequestParams();
        // A null map leaves the empty RequestParams.
        if (hashMap != null)
            requestParams = new RequestParams(hashMap);

        // The header value is "Basic " followed by the decrypted text, sent as it is.
        asyncHttpClient.addHeader("Authorization", "Basic " + AppHelper.decryptWithFix(activity, "rqQhoAHWBxL3cCxWjxxWs81qrr6ghEbELdf8EAxwIj7A/9EDkExWuvTuIBtz/0UuwJxsxCjeSxVXdlIvBwJ2uIqheBUs3xzNpDs70n6Tvdb="));
        // Unlike postRequest, no device fields are added; only the caller's entries are posted.
        asyncHttpClient.post(AppHelper.getStoredDeviceId(activity) + AppHelper.decryptWithFix(activity, "K69Q4mpKQfdY0g/+mVZhQpgDWmvEUZDbgVcjBZSW6v5D8TQz8zKQUIcBUTEHQ2Mi"), requestParams, new JsonHttpResponseHandler() {
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failures carry the HTTP status, as in the other posts.
                callback.onResponse(null, statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callback.onResponse(null, statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callback.onResponse(null, statusCode);
            }

            // Empty, as is onStart below: this request leaves the shared flag alone.
            public void onFinish() {
            }

            public void onStart() {
            }

            // Text replies produce no callback here.
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
            }

            // Array replies produce no callback here either.
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
            }

            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Same success shape as postAuthRequest: the raw reply with code 100.
                callback.onResponse(response, 100);
            }
        });
    }


    // gate == 1 means the user chose to retry after the no-internet dialog
    public static void continueIfConfirmed(Activity activity, ApiCallback callback, String methodName, HashMap<String, String> params, int reason, int gate) {
        // Any other gate value, such as 0, takes the finish branch.
        if (gate == 1) {
            // Re-entering postRequest repeats the network check, so a retry while still offline
            // shows the dialog again.
            postRequest(activity, callback, methodName, params, reason);
        } else {
            // On this path the callback is never called; the activity closes instead.
            activity.finish();
        }
    }

    /**
     * Runs on the UI thread, because postRequest schedules it with runOnUiThread. The dialog
     * reports the user's choice as gate.
     */
    public static void showConfirmAndPost(Activity activity, ApiCallback callback, String methodName, HashMap<String, String> params, int reason) {
        AppHelper.showNoInternetDialog(activity, (gate) -> {
            continueIfConfirmed(activity, callback, methodName, params, reason, gate);
        });
    }


    /**
     * Same rule for postAuthRequest: gate 1 retries and any other value finishes the activity
     * without a callback.
     */
    public static void continueAuthIfConfirmed(Activity activity, ApiCallback callback, HashMap<String, String> data, int gate) {
        if (gate == 1) {
            postAuthRequest(activity, callback, data);
        } else {
            activity.finish();
        }
    }

    /**
     * Shown on the UI thread when postAuthRequest finds no network.
     */
    public static void showConfirmAndAuthPost(Activity activity, ApiCallback callback, HashMap<String, String> data) {
        AppHelper.showNoInternetDialog(activity, (gate) -> {
            continueAuthIfConfirmed(activity, callback, data, gate);
        });
    }

    /**
     * Retries postRequestParams with the same RequestParams object, which already holds the fixed
     * fields if a previous attempt added them.
     */
    public static void continueParamsIfConfirmed(Activity activity, ApiCallback callback, String str_methodName, RequestParams requestParams, int reason, int gate) {
        if (gate == 1) {
            postRequestParams(activity, callback, str_methodName, requestParams, reason);
        } else {
            activity.finish();
        }
    }

    /**
     * Shown on the UI thread when postRequestParams finds no network.
     */
    public static void showConfirmAndPostParams(Activity activity, ApiCallback callback, String str_methodName, RequestParams requestParams, int reason) {
        AppHelper.showNoInternetDialog(activity, (gate) -> {
            continueParamsIfConfirmed(activity, callback, str_methodName, requestParams, reason, gate);
        });
    }

    /**
     * Same retry-or-finish rule for postBasicAuth. A retry here skips the busy check, because
     * postBasicAuth never reads requesting.
     */
    public static void continueBasicIfConfirmed(Activity activity, HashMap<String, String> hashMap, ApiCallback callback, int gate) {
        if (gate == 1) {
            postBasicAuth(activity, hashMap, callback);
        } else {
            activity.finish();
        }
    }

    /**
     * Shown on the UI thread when postBasicAuth finds no network.
     */
    public static void showConfirmAndBasicPost(Activity activity, HashMap<String, String> hashMap, ApiCallback callback) {
        AppHelper.showNoInternetDialog(activity, (gate) -> {
            continueBasicIfConfirmed(activity, hashMap, callback, gate);
        });
    }

    /**
     * Copies known fields from the server response into a fresh cachedResponse, saves ad keys to
     * preferences, decrypts the encoded payloads, and then calls cb with the given reason.
     * "status" and "msg" are required: if either is missing, the exception is caught here and cb
     * gets a null result, as on a failed request. The same applies to a field with the wrong type,
     * or a null response.
     */
    public static void handleResponse(Activity activity, JSONObject response, ApiCallback cb, int reason) {
        // Replaced before anything is read, so a null response throws on the next line and leaves
        // an empty cachedResponse.
        cachedResponse = new JSONObject();
        boolean parsed = false;
        try {
            // If getInt or getString throws on either of these two required fields, control jumps
            // to the catch block, and none of the later fields or preferences are written.
            cachedResponse.put("status", response.getInt("status"));
            cachedResponse.put("msg", response.getString("msg"));

            if (response.has("app_status")) {
                cachedResponse.put("app_status", response.getString("app_status"));
            }
            if (response.has("today_date")) {
                cachedResponse.put("today_date", response.getString("today_date"));
            }
            if (response.has("app_extra")) {
                cachedResponse.put("app_extra", response.getString("app_extra"));
            }
            if (response.has("v1")) {
                cachedResponse.put("v1", response.getString("v1"));
            }
            if (response.has("login_action")) {
                cachedResponse.put("login_action", response.getInt("login_action"));
            }
            if (response.has("v2")) {
                cachedResponse.put("v2", response.getString("v2"));
            }
            if (response.has("v3")) {
                cachedResponse.put("v3", response.getString("v3"));
            }
            if (response.has("language_list")) {
                cachedResponse.put("language_list", response.getString("language_list"));
            }
            if (response.has("content_update_flag")) {
                cachedResponse.put("content_update_flag", response.getInt("content_update_flag"));
            }
            if (response.has("adu_banner")) {
                // Ad keys go to preferences, not to cachedResponse, so they outlast this reply. A
                // reply without one of these fields keeps the previously saved value.
                AppHelper.saveStringPref(activity, AdHelper.bannerAdKey, response.getString("adu_banner"));
            }
            if (response.has("adu_full")) {
                AppHelper.saveStringPref(activity, AdHelper.fullAdKey, response.getString("adu_full"));
            }
            if (response.has("adu_banner_2")) {
                AppHelper.saveStringPref(activity, AdHelper.banner2AdKey, response.getString("adu_banner_2"));
            }
            if (response.has("adu_full_2")) {
                AppHelper.saveStringPref(activity, AdHelper.fullAd2Key, response.getString("adu_full_2"));
            }
            if (response.has("adu_app_open")) {
                AppHelper.saveStringPref(activity, AdHelper.appOpenAdKey, response.getString("adu_app_open"));
            }
            // Reset to 2 before the check, so a reply without the field stores 2 instead of
            // keeping the earlier value. For example, a reply with is_screen_recording 0 stores 0;
            // the next reply without it stores 2.
            AppHelper.saveMainIntPref(activity, "is_screen_recording", 2);
            if (response.has("is_screen_recording")) {
                AppHelper.saveMainIntPref(activity, "is_screen_recording", response.getInt("is_screen_recording"));
            }
            if (response.has("adu_reward")) {
                AppHelper.saveStringPref(activity, AdHelper.rewardsAdKey, response.getString("adu_reward"));
            }
            if (response.has("adu_native")) {
                AppHelper.saveStringPref(activity, AdHelper.nativeAdKey, response.getString("adu_native"));
            }
            if (response.has("adu_full_reward")) {
                AppHelper.saveStringPref(activity, AdHelper.fullRewardsAdKey, response.getString("adu_full_reward"));
            }

            if (response.has("app_config")) {
                cachedResponse.put("app_config", response.getString("app_config"));
            }
            if (response.has("f_next_page")) {
                cachedResponse.put("f_next_page", response.getString("f_next_page"));
            }
            if (response.has("next_page")) {
                cachedResponse.put("next_page", response.getString("next_page"));
            }
            if (response.has("is_popular_poster")) {
                cachedResponse.put("is_popular_poster", response.getInt("is_popular_poster"));
            }
            if (response.has("regex_para")) {
                cachedResponse.put("regex_para", response.getString("regex_para"));
            }
            // The same default-then-override pattern applies to is_pf_update and is_profile_sync.
            // A reply lacking is_finished yields is_finished 0 in cachedResponse, never a missing
            // key.
            cachedResponse.put("is_finished", 0);
            if (response.has("is_finished")) {
                cachedResponse.put("is_finished", response.getInt("is_finished"));
            }
            if (response.has("data_list")) {
                // Kept as a JSONArray. A non-array value throws and aborts the remaining steps.
                cachedResponse.put("data_list", response.getJSONArray("data_list"));
            }
            cachedResponse.put("is_pf_update", 0);
            if (response.has("is_pf_update")) {
                cachedResponse.put("is_pf_update", response.getInt("is_pf_update"));
            }
            cachedResponse.put("is_profile_sync", 0);
            if (response.has("is_profile_sync")) {
                cachedResponse.put("is_profile_sync", response.getInt("is_profile_sync"));
            }
            // Created after the plain fields and before the encoded ones, which storeEncodedJson
            // decrypts with it. storeEncodedJson catches its own errors, so a bad encoded field
            // only drops that key and the following fields are still processed.
            dataStore = new DataStore(activity);
            if (response.has("trending_bg")) {
                // Each encoded field is stored under its own response key, so readers of
                // cachedResponse use the same names as the server.
                storeEncodedJson("trending_bg", response.getString("trending_bg"));
            }
            if (response.has("sticker_list")) {
                storeEncodedJson("sticker_list", response.getString("sticker_list"));
            }
            if (response.has("party_logo_list")) {
                storeEncodedJson("party_logo_list", response.getString("party_logo_list"));
            }
            if (response.has("plan_type")) {
                storeEncodedJson("plan_type", response.getString("plan_type"));
            }
            if (response.has("fontlist")) {
                storeEncodedJson("fontlist", response.getString("fontlist"));
            }
            if (response.has("user_data")) {
                storeEncodedJson("user_data", response.getString("user_data"));
            }
            if (response.has("poster_category_featured")) {
                storeEncodedJson("poster_category_featured", response.getString("poster_category_featured"));
            }
            if (response.has("frame_details")) {
                storeEncodedJson("frame_details", response.getString("frame_details"));
            }
            if (response.has("users_select_category_bg")) {
                storeEncodedJson("users_select_category_bg", response.getString("users_select_category_bg"));
            }

            if (response.has("custom_featured_poster")) {
                storeEncodedJson("custom_featured_poster", response.getString("custom_featured_poster"));
            }
            if (response.has("poster_category")) {
                storeEncodedJson("poster_category", response.getString("poster_category"));
            }
            if (response.has("profile_details")) {
                storeEncodedJson("profile_details", response.getString("profile_details"));
            }
            if (response.has("featuredposter")) {
                storeEncodedJson("featuredposter", response.getString("featuredposter"));
            }
            if (response.has("personalads")) {
                storeEncodedJson("personalads", response.getString("personalads"));
            }
            if (response.has("data")) {
                storeEncodedJson("data", response.getString("data"));
            }
            if (response.has("shape_crop_data")) {
                storeEncodedJson("shape_crop_data", response.getString("shape_crop_data"));
            }
            if (response.has("encdata_str")) {
                storeEncodedJson("encdata_str", response.getString("encdata_str"));
            }
            if (response.has("gradient_data")) {
                storeEncodedJson("gradient_data", response.getString("gradient_data"));
            }
            if (response.has("party_data_list")) {
                storeEncodedJson("party_data_list", response.getString("party_data_list"));
            }
            if (response.has("pattern_data")) {
                storeEncodedJson("pattern_data", response.getString("pattern_data"));
            }
            if (response.has("sticker_category")) {
                storeEncodedJson("sticker_category", response.getString("sticker_category"));
            }
            if (response.has("bg_category")) {
                storeEncodedJson("bg_category", response.getString("bg_category"));
            }
            if (response.has("shape_category")) {
                storeEncodedJson("shape_category", response.getString("shape_category"));
            }
            if (response.has("textart_category")) {
                storeEncodedJson("textart_category", response.getString("textart_category"));
            }
            if (response.has("extrasrc_category")) {
                storeEncodedJson("extrasrc_category", response.getString("extrasrc_category"));
            }

            // Set just before the callback, so an exception thrown by the callback itself is
            // printed but does not cause a second call with null.
            parsed = true;
            cb.onResponse(cachedResponse, reason);
        } catch (Exception e) {
            e.printStackTrace();
            // The error result carries reason, not an HTTP status, because here the request itself
            // succeeded.
            if (!parsed) cb.onResponse(null, reason);
        }
    }



}
