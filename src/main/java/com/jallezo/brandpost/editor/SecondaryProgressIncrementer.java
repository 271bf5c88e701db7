/*
 * Runnable that raises StickerEditor's lineSpacingSeekBar by one, redraws centerRel and reposts
 * itself every 10 ms on StickerEditor's handler until it is removed.
 */
package com.jallezo.brandpost.editor;

public class SecondaryProgressIncrementer implements Runnable {
    private final StickerEditor stickerEditor;

    public SecondaryProgressIncrementer(StickerEditor stickerEditor) {
        this.stickerEditor = stickerEditor;
    }

    public void run() {
        // Writes the same progressValue field the letter-spacing tasks use. At 100 no step is
        // taken, but reposting continues.
        stickerEditor.progressValue = stickerEditor.binding.editorview.lineSpacingSeekBar.getProgress();
        if (stickerEditor.progressValue < 100) {
            stickerEditor.binding.editorview.lineSpacingSeekBar.setProgress(stickerEditor.progressValue + 1);
        }
        stickerEditor.binding.centerRel.invalidate();
        StickerEditor.getHandler(stickerEditor).postDelayed(this, (long) 10);
    }
}
