/*
 * Runnable that steps StickerEditor's letterSpacingSeekBar down by one, redraws centerRel and
 * reposts itself every 10 ms through StickerEditor.getHandler, repeating until it is removed from
 * that handler.
 */
package com.jallezo.brandpost.editor;

public class ProgressDecrementer implements Runnable {
    private final StickerEditor stickerEditor;

    public ProgressDecrementer(StickerEditor stickerEditor) {
        this.stickerEditor = stickerEditor;
    }

    public void run() {
        this.stickerEditor.progressValue = this.stickerEditor.binding.editorview.letterSpacingSeekBar.getProgress();
        // At 0 the step is skipped, but the task keeps reposting.
        if (this.stickerEditor.progressValue > 0) {
            StickerEditor stickerEditor = this.stickerEditor;
            stickerEditor.binding.editorview.letterSpacingSeekBar.setProgress(stickerEditor.progressValue - 1);
        }
        this.stickerEditor.binding.centerRel.invalidate();
        StickerEditor.getHandler(this.stickerEditor).postDelayed(this, 10);
    }
}
