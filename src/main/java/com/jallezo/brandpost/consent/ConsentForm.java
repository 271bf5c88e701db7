package com.jallezo.brandpost.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import androidx.annotation.Nullable;

/**
 * A consent form that has been loaded and can be shown on an Activity.
 */
public interface ConsentForm {

    /** Callback the form calls after it's been dismissed. */
    interface DismissListener {
        /** Called when the form is dismissed, along with an optional error. */
        void onFormClosed(@Nullable ConsentFormError formError);
    }

    /** Shows the consent form. */
    void show(@RecentlyNonNull Activity activity, @RecentlyNonNull DismissListener listener);
}
