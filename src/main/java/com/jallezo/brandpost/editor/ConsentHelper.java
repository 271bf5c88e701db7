/*
 * Runs the ad-consent flow for an activity and starts the Mobile Ads SDK once the consent state
 * allows ad requests. requestConsent builds debug request parameters and asks for a consent
 * information update. On success, loadConsentForm hands off to ConsentFormUtil, whose callback
 * goes to handleConsentResult; on failure, logFormError logs the error. Both handleConsentResult
 * and the end of requestConsent call initializeAds only when canRequestAds() is true.
 */
package com.jallezo.brandpost.editor;

import android.app.Activity;
import android.util.Log;

import com.jallezo.brandpost.consent.ConsentFormError;
import com.jallezo.brandpost.consent.ConsentFormUtil;
import com.jallezo.brandpost.consent.ConsentRequestParameters;
import com.jallezo.brandpost.consent.DebugSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

public class ConsentHelper {
    public static String TAG = "GDPR Msg";

    public static void initializeAds(Activity activity) {
        MobileAds.initialize(activity);
    }

    /**
     * Runs from the consent form callback. A null error means there is nothing to log, and ads
     * start whenever the consent state permits requests.
     */
    public static void handleConsentResult(ConsentInformation consentInformation, Activity activity, ConsentFormError error) {
        if (error != null) {
            Log.w(TAG, String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }
        if (consentInformation.canRequestAds()) {
            initializeAds(activity);
        }
    }

    public static void loadConsentForm(Activity activity, ConsentInformation consentInformation) {
        ConsentFormUtil.loadAndShowConsentFormIfRequired(activity, error -> handleConsentResult(consentInformation, activity, error));
    }

    /**
     * Logs the code and message in the same format as handleConsentResult. The error is
     * dereferenced directly, so callers must pass a non-null one.
     */
    public static void logFormError(ConsentFormError error) {
        Log.w(TAG, String.format("%s: %s", error.getErrorCode(), error.getMessage()));
    }

    public static void requestConsent(Activity activity) {
        DebugSettings debugSettings = new DebugSettings.Builder(activity)
                .setDebugGeography(1) // EEA
                .addTestDeviceHashedId("1DE615BD53050250DF67318866AC9198")
                .addTestDeviceHashedId("D77CCACADCA44E01EF7F9B9A18AFC38A")
                .addTestDeviceHashedId("E57A505185CDB045AC3A305DBAE7CC60")
                .addTestDeviceHashedId("2F1143D3D2476FD34B3BC6DE8B85E8AB")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setDebugSettings(debugSettings)
                .build();

        ConsentInformation consentInformation = ConsentFormUtil.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> loadConsentForm(activity, consentInformation),
                error -> logFormError(error));

        // Checked at once without waiting for the asynchronous update, so ads can start from the
        // consent state consentInformation already holds.
        if (consentInformation.canRequestAds()) {
            initializeAds(activity);
        }
    }
}
