/*
 * Runs doInBackground on a new thread each time execute or startThread is called, then posts
 * onFinished to the activity's UI thread; if doInBackground throws, onFinished is not posted.
 */
package com.jallezo.brandpost.editor;

import android.app.Activity;

public abstract class BackgroundTask {
    public Activity activity;

    public BackgroundTask(Activity activity1) {
        this.activity = activity1;
    }

    public abstract void doInBackground();

    public abstract void onFinished();

    private void runInBackground() {
        doInBackground();
        activity.runOnUiThread(this::onFinished);
    }

    public void execute() {
        startThread();
    }

    public final void startThread() {
        new Thread(() -> {
            runInBackground();
        }).start();
    }
}
