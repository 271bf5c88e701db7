/*
 * Handles the sticker view's zoom icon: each move during the drag scales the current sticker
 * through the view, and lifting the finger tells the view's operation listener, if one is set,
 * that zooming ended.
 */
package com.jallezo.brandpost.sticker;

import android.view.MotionEvent;

import com.jallezo.brandpost.stickers.StickerIcon;

/** The zoom icon: dragging it scales (or stretches) the selected sticker. */
public class ScaleAction implements StickerIcon.Action {
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    public void onActionMove(StickerView view, MotionEvent event) {
        // Every move event passes straight to the view, which does the scaling.
        view.zoomCurrentSticker(event);
    }

    public void onActionUp(StickerView view, MotionEvent event) {
        if (view.getOnStickerOperationListener() != null) {
            // The sticker passed is whichever sticker is current when the finger lifts.
            view.getOnStickerOperationListener().onStickerZoomFinished(view.getCurrentSticker());
        }
    }
}
