package com.jallezo.brandpost.editor;

public class SecondaryProgressDecrementer implements Runnable {
    private final StickerEditor stickerEditor;

    public SecondaryProgressDecrementer(StickerEditor stickerEditor) {
        this.stickerEditor = stickerEditor;
    }

    public void run() {
        stickerEditor.progressValue = stickerEditor.binding.controls.secondaryProgressBar.getProgress();
        if (stickerEditor.progressValue > 0) {
            stickerEditor.binding.controls.secondaryProgressBar.setProgress(stickerEditor.progressValue - 1);
        }
        stickerEditor.binding.canvasView.invalidate();
        StickerEditor.getHandler(stickerEditor).postDelayed(this, (long) 10);
    }
}
