package com.jallezo.brandpost.sticker;

import android.view.MotionEvent;

import com.jallezo.brandpost.stickers.StickerIcon;

/** The rotate icon: dragging it turns the selected sticker about its centre. */
public class RotateAction implements StickerIcon.Action {
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    public void onActionMove(StickerView view, MotionEvent event) {
        // Rotation follows every move event; down and up need nothing, so they stay empty.
        view.rotateCurrent(event);
    }

    public void onActionUp(StickerView view, MotionEvent event) {
    }
}
