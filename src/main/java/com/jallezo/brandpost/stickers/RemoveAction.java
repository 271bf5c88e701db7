/*
 * Deletes the selected sticker only when the touch on the delete icon is released; down and move
 * do nothing.
 */
package com.jallezo.brandpost.stickers;

import android.view.MotionEvent;

import com.jallezo.brandpost.sticker.StickerView;

/** The delete icon: removes the selected sticker on release. */
public class RemoveAction implements StickerIcon.Action {
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    public void onActionMove(StickerView view, MotionEvent event) {
    }

    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
