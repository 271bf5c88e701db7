/*
 * Callback delivering a string value together with an integer index.
 */
package com.jallezo.brandpost.editor;

public interface FormatCallback {
    void onStringIndex(String value, int index);
}
