package com.jallezo.brandpost.logging;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

/** Error reports: a tag and the parts of the message. */
public final class ErrorLogger {
    /**
     * Logs at error level, joining the parts with " | ". The activity is not used.
     */
    public static void log(Activity activity, String tag, String... parts) {
        Log.e(tag, TextUtils.join(" | ", parts));
    }
}
