package com.jallezo.brandpost.file;

import com.jallezo.brandpost.y7.k;

import java.io.File;

/**
 * Carries a file through the k resource type without any conversion.
 */
public class FileResource extends k<File> {
    public FileResource(File file) {
        super(file);
    }
}
