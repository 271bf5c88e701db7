package com.jallezo.brandpost.editor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Tells a single tap from a double tap: a second tap within 300 ms is a double tap. */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean waiting;

    public abstract void onSingleClick();

    public abstract void onDoubleClick();

    @Override
    public void onClick(View v) {
        // Clearing pending posts first means a second tap within the delay cancels the scheduled
        // single tap, so that pair of taps only reaches onDoubleClick.
        handler.removeCallbacksAndMessages(null);
        if (waiting) {
            waiting = false;
            onDoubleClick();
        } else {
            waiting = true;
            // If no second tap arrives within 300 ms, this resets the state and reports a single
            // tap.
            handler.postDelayed(() -> {
                waiting = false;
                onSingleClick();
            }, 300);
        }
    }
}
