package com.jallezo.brandpost.file;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Carries a file through the SimpleResource type without any conversion.
 */
public class FileResource extends SimpleResource<File> {
    public FileResource(File file) {
        super(file);
    }
}
