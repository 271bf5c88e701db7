/*
 * Runnable that steps StickerEditor's letterSpacingSeekBar up by one, redraws centerRel and
 * reposts itself every 10 ms through StickerEditor.getHandler, repeating until it is removed from
 * that handler.
 */
package com.jallezo.brandpost.editor;

public class ProgressIncrementer implements Runnable {
    private final StickerEditor stickerEditor;

    public ProgressIncrementer(StickerEditor stickerEditor) {
        this.stickerEditor = stickerEditor;
    }

    public void run() {
        this.stickerEditor.progressValue = this.stickerEditor.binding.editorview.letterSpacingSeekBar.getProgress();
        // Progress stops at 100, since only values below it are raised, but the task keeps
        // reposting.
        if (this.stickerEditor.progressValue < 100) {
            StickerEditor stickerEditor = this.stickerEditor;
            stickerEditor.binding.editorview.letterSpacingSeekBar.setProgress(stickerEditor.progressValue + 1);
        }
        this.stickerEditor.binding.centerRel.invalidate();
        StickerEditor.getHandler(this.stickerEditor).postDelayed(this, 10);
    }
}
