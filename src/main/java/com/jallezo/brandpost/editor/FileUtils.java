package com.jallezo.brandpost.editor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Picked files as local paths. */
public final class FileUtils {

    /** A file URI's own path; other URIs are copied into the cache under their last name. Null on failure. */
    public static String getPath(Context context, Uri uri) {
        // file: URIs are returned as they are, without a copy.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Only the last segment's final name part is used, so picking a file with the same
            // name replaces the earlier cache copy.
            File file = new File(context.getCacheDir(), new File(uri.getLastPathSegment()).getName());
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        // Copies until read stops returning bytes, which is end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }
}
