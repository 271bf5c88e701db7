package com.jallezo.brandpost.file;

import com.jallezo.brandpost.o7.i;
import com.jallezo.brandpost.o7.k;
import com.jallezo.brandpost.r7.v;

import java.io.File;

// Hands the source file back unchanged as a resource.
public class FileDecoder implements k<File, File> {
    /**
     * Ignores the requested width, height and options and wraps the same file.
     */
    @Override
    public v<File> b(File file, int width, int height, i options) {
        return new FileResource(file);
    }

    @Override
    public boolean a(File file, i options) {
        // Accepts every file without inspecting it.
        return true;
    }
}
