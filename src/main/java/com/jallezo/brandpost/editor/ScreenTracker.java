package com.jallezo.brandpost.editor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

/** Screen-view log: the screen's name, and the class or title callers add. */
public final class ScreenTracker {
    /**
     * Only writes to logcat, joining the names with " / ". The activity is not used.
     */
    public static void logScreen(Activity activity, String... names) {
        Log.i("ScreenTracker", TextUtils.join(" / ", names));
    }
}
