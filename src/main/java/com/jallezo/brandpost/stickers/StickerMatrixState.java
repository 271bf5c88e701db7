package com.jallezo.brandpost.stickers;

import android.graphics.Matrix;

/** A group member's matrix during a group move: its start (base) and the working one. */
public class StickerMatrixState {
    public final Matrix matrix = new Matrix();
    /**
     * Both are final; callers set their contents rather than replacing them.
     */
    public final Matrix baseMatrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix getBaseMatrix() {
        return baseMatrix;
    }
}
