package com.jallezo.brandpost.stickers;

import android.view.MotionEvent;

import com.jallezo.brandpost.sticker.StickerView;

/** The edit/replace icon: reports the selected sticker to the listener's onStickerAction. */
public class EditAction implements StickerIcon.Action {
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    public void onActionMove(StickerView view, MotionEvent event) {
    }

    public void onActionUp(StickerView view, MotionEvent event) {
        // Only release reports the click; down and move are ignored, so dragging the icon does
        // nothing.
        view.notifyStickerClicked(view.getCurrentSticker());
    }
}
