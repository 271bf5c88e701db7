package com.google.firebase.crashlytics;

/**
 * Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), the members the app
 * calls. Nothing is collected here, so there are no reports to send.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Empty in this stub; real Crashlytics records it as a non-fatal report.
     */
    public void recordException(Throwable throwable) {
    }

    public void sendUnsentReports() {
    }
}
