package com.jallezo.brandpost.editor;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files into folders, keeping each file's own name, on a background thread. The
 * callback runs on the UI thread with the local path (lists: the first folder), or null when a
 * download failed.
 */
public final class FileDownloader {
    /**
     * One shared worker thread, so downloads from every call run one at a time, in the order they
     * were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void downloadFile(Activity activity, String dir, String url, PathCallback cb) {
        EXECUTOR.execute(() -> {
            String path = fetch(url, dir);
            activity.runOnUiThread(() -> cb.onResult(path));
        });
    }

    /** Each url into the folder at the same index. */
    public static void downloadFiles(Activity activity, ArrayList<String> urls, ArrayList<String> dirs, PathCallback cb) {
        EXECUTOR.execute(() -> {
            // The reported path is the first folder, whichever file is in it.
            String result = dirs.isEmpty() ? "" : dirs.get(0);
            for (int i = 0; i < urls.size(); i++) {
                // A failure turns the result into null, but the loop still fetches the remaining
                // urls. dirs needs at least urls.size() entries.
                if (fetch(urls.get(i), dirs.get(i)) == null) result = null;
            }
            String done = result;
            activity.runOnUiThread(() -> cb.onResult(done));
        });
    }

    public static void downloadFiles(Activity activity, ArrayList<String> urls, String dir, PathCallback cb) {
        // nCopies repeats the one folder once per url, e.g. 3 urls give [dir, dir, dir].
        downloadFiles(activity, urls, new ArrayList<>(Collections.nCopies(urls.size(), dir)), cb);
    }

    public static void downloadFileList(Activity activity, ArrayList<String> urls, ArrayList<String> dirs, PathCallback cb) {
        downloadFiles(activity, urls, dirs, cb);
    }

    private static String fetch(String url, String dir) {
        new File(dir).mkdirs();
        // The file is named after the url's last path segment, so two urls that end alike write
        // the same file in one folder.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(in, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // The partly written file is deleted, so a failed download leaves nothing under its
            // name.
            file.delete();
            return null;
        }
    }
}
