/*
 * Callback reporting a selected position as an int.
 */
package com.jallezo.brandpost.editor;

public interface ItemClickListener2 {
    void onIndexSelected(int pos);
}
