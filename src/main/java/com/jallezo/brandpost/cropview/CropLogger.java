package com.jallezo.brandpost.cropview;

import android.util.Log;

/**
 * Logging helper for SimpleCropView.
 * Info messages are written only when {@link #debugEnabled} is true; the other calls do nothing.
 */
public class CropLogger {

    public static final String TAG = "SimpleCropView";
    /**
     * Static and shared by every caller. It is off by default, so nothing is logged.
     */
    public static boolean debugEnabled = false;

    /**
     * The body is empty, so debug messages are always dropped.
     */
    public static void logDebug(String message) {
    }

    public static void logInfo(String message) {
        if (!debugEnabled) return;
        Log.i(TAG, message);
    }

    public static void logInfoWithThrowable(String message, Throwable throwable) {
        if (!debugEnabled) return;
        Log.i(TAG, message, throwable);
    }

    /**
     * The body is empty, so errors are never logged, even when debugging is enabled.
     */
    public static void logError(String message, Throwable throwable) {
    }
}
