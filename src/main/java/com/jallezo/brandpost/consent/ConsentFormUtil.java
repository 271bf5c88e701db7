package com.jallezo.brandpost.consent;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzcs;

/**
 * Static entry points that go through the shared consent SDK instance obtained for the context.
 */
public final class ConsentFormUtil {
    @RecentlyNonNull
    public static ConsentInformation getConsentInformation(@RecentlyNonNull Context context) {
        return zza.zza(context).zzb();
    }

    public static void loadAndShowConsentFormIfRequired(@RecentlyNonNull Activity activity,
                                                        @RecentlyNonNull ConsentForm.DismissListener listener) {
        // When ads can already be requested, the listener is called right away with a null error
        // and no form is loaded.
        if (getConsentInformation(activity).canRequestAds()) {
            listener.onFormClosed(null);
            return;
        }
        zzbo loader = zza.zza(activity).zzc();
        zzcs.zza();
        // Loads the form and then shows it. On a load failure, the listener gets the error
        // directly.
        loader.zzb(new zzbm(activity, listener), listener::onFormClosed);
    }

    public static void loadForm(@RecentlyNonNull Context context,
                                @RecentlyNonNull LoadSuccessListener loadSuccessListener,
                                @RecentlyNonNull LoadFailureListener loadFailureListener) {
        // Load results arrive only through the given listeners, not as a return value.
        zza.zza(context).zzc().zzb(loadSuccessListener, loadFailureListener);
    }

    public static void showForm(@RecentlyNonNull Activity activity,
                                @RecentlyNonNull ConsentForm.DismissListener listener) {
        // Shows the form through the same shared SDK instance, using this Activity.
        zza.zza(activity).zzc().zze(activity, listener);
    }

    public interface LoadSuccessListener {
        void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm form);
    }

    public interface LoadFailureListener {
        void onConsentFormLoadFailure(@RecentlyNonNull ConsentFormError error);
    }
}
