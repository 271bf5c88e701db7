package com.jallezo.brandpost.consent;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.ump.ConsentInformation;

/**
 * Static entry points over the consent SDK stand-in, under which consent is never required and no
 * form is ever available.
 */
public final class ConsentFormUtil {
    @RecentlyNonNull
    public static ConsentInformation getConsentInformation(@RecentlyNonNull Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(@RecentlyNonNull Activity activity,
                                                        @RecentlyNonNull ConsentForm.DismissListener listener) {
        // When ads can already be requested, the listener is called right away with a null error
        // and no form is loaded.
        if (getConsentInformation(activity).canRequestAds()) {
            listener.onFormClosed(null);
            return;
        }
        // Loads the form and then shows it. On a load failure, the listener gets the error
        // directly.
        loadForm(activity, form -> form.show(activity, listener), listener::onFormClosed);
    }

    public static void loadForm(@RecentlyNonNull Context context,
                                @RecentlyNonNull LoadSuccessListener loadSuccessListener,
                                @RecentlyNonNull LoadFailureListener loadFailureListener) {
        // Load results arrive only through the given listeners, not as a return value. No form is
        // available, so the failure listener is called.
        loadFailureListener.onConsentFormLoadFailure(
                new ConsentFormError(ConsentFormError.ErrorCode.ERROR_TYPE_THREE,
                        "No consent form is available"));
    }

    public static void showForm(@RecentlyNonNull Activity activity,
                                @RecentlyNonNull ConsentForm.DismissListener listener) {
        // No form is available to show, so the form counts as closed at once without an error.
        listener.onFormClosed(null);
    }

    public interface LoadSuccessListener {
        void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm form);
    }

    public interface LoadFailureListener {
        void onConsentFormLoadFailure(@RecentlyNonNull ConsentFormError error);
    }
}
