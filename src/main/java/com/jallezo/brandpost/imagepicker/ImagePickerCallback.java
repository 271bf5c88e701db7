/*
 * Subclasses must handle picked files and errors; handling a cancel is optional, as onCanceled
 * does nothing by default.
 */
package com.jallezo.brandpost.imagepicker;

import java.io.File;
import java.util.List;

/** What ImagePicker reports for a pick. */
public abstract class ImagePickerCallback {
    public abstract void onImagesPicked(List<File> files, ImagePicker.ImagePickerSource source, int type);

    public abstract void onImagePickerError(Exception e, ImagePicker.ImagePickerSource source, int type);

    public void onCanceled(ImagePicker.ImagePickerSource source, int type) {
    }
}
