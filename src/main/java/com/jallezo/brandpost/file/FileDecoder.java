/*
 * Glide decoder whose handles accepts every File and whose decode wraps that File in a
 * FileResource without reading it.
 */
package com.jallezo.brandpost.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

// Hands the source file back unchanged as a resource.
public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File file, int width, int height, Options options) {
        // Width, height and options are ignored, and no bytes of the file are read.
        return new FileResource(file);
    }

    @Override
    public boolean handles(File file, Options options) {
        return true;
    }
}
