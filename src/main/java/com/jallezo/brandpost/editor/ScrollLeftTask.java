/*
 * Runnable that passes a step of (-1, 0) to the selected TextSticker's shiftShadow, redraws
 * centerRel and reposts itself every 10 ms until removed from StickerEditor's handler.
 */
package com.jallezo.brandpost.editor;

import com.jallezo.brandpost.text.TextSticker;

public class ScrollLeftTask implements Runnable {
    private final StickerEditor stickerEditor;

    public ScrollLeftTask(StickerEditor stickerEditor2) {
        this.stickerEditor = stickerEditor2;
    }

    public void run() {
        // selectedSticker must be a TextSticker here, or the cast throws.
        TextSticker textSticker = (TextSticker) this.stickerEditor.selectedSticker;
        textSticker.shiftShadow(-1, 0);
        this.stickerEditor.binding.centerRel.invalidate();
        StickerEditor.getHandler(this.stickerEditor).postDelayed(this, 10);
    }
}
