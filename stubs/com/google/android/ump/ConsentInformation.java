// Stands in for com.google.android.ump.ConsentInformation of Google's User Messaging Platform SDK,
// which the registry does not serve. Consent is never required here: an update succeeds at once and
// ads may always be requested.
package com.google.android.ump;

import android.app.Activity;

import com.jallezo.brandpost.consent.ConsentFormError;
import com.jallezo.brandpost.consent.ConsentRequestParameters;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ConsentFormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        // Runs before the call returns; the SDK answers asynchronously.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return true;
    }
}
