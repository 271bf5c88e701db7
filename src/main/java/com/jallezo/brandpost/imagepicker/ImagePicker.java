/*
 * Starts a gallery or camera activity and turns the matching result into one local file for the
 * callback. The caller's type tag is kept in a static field when a pick starts and read back in
 * handleActivityResult, so a second open before the result overwrites the first tag.
 */
package com.jallezo.brandpost.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileUtils;

import java.io.File;
import java.util.Collections;

/**
 * Picks an image from the gallery or the camera (after the EasyImage 1.x API). Callers hand it
 * every activity result; it answers only its own request codes, with the picked file and the
 * caller's type tag.
 */
public final class ImagePicker {
    public enum ImagePickerSource { GALLERY, CAMERA }

    private static final int REQUEST_GALLERY = 0x3A01, REQUEST_CAMERA = 0x3A02;
    private static int pendingType;

    public static void openGallery(Activity activity, int type) {
        pendingType = type;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public static void openCamera(Activity activity, int type) {
        pendingType = type;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, ImagePickerCallback callback) {
        // Foreign request codes return without any callback call.
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) return;
        ImagePickerSource source = requestCode == REQUEST_GALLERY ? ImagePickerSource.GALLERY : ImagePickerSource.CAMERA;
        // A cancelled pick, or a result with no data, reports onCanceled with the stored tag.
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCanceled(source, pendingType);
            return;
        }
        try {
            // Gallery picks are copied to a local path; camera picks save the bitmap from the
            // "data" extra. Any exception, including a null path reaching new File, reports
            // onImagePickerError.
            String path = source == ImagePickerSource.GALLERY ? FileUtils.getPath(activity, data.getData())
                    : AppHelper.saveTempImage(activity, (Bitmap) data.getExtras().get("data"));
            callback.onImagesPicked(Collections.singletonList(new File(path)), source, pendingType);
        } catch (Exception e) {
            callback.onImagePickerError(e, source, pendingType);
        }
    }
}
