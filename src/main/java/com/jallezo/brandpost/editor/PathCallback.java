package com.jallezo.brandpost.editor;

/** Gets a path or text result; null means it failed. */
public interface PathCallback {
    /**
     * FileDownloader calls this once per request, on the UI thread.
     */
    void onResult(String result);
}
