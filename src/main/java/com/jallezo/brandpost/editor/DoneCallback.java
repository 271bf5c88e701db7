/*
 * A single-method callback interface taking no arguments and returning nothing.
 */
package com.jallezo.brandpost.editor;

public interface DoneCallback {
    void onDone();
}
