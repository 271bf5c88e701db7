/*
 * An image layer on the poster canvas that paints its drawable into a fixed width-by-height box,
 * moved by the matrix inherited from Sticker and faded by its opacity. The box is fixed when the
 * sticker is built, and swapping the drawable later keeps that box, so a new image is stretched
 * into it. The layer index, file path, background and colour options and flip flags are plain
 * fields. updateLayerIndex and loadStickerInfoFrom turn them into a StickerItem through
 * AppHelper.buildStickerState, and getImageId serialises the last StickerItem built with Gson.
 */
package com.jallezo.brandpost.stickers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.sticker.Sticker;

/**
 * An image layer: draws its drawable at width x height through the matrix, at its opacity. Its
 * state (StickerItem JSON) is what undo and redo store.
 */
public class ImageSticker extends Sticker {
    public Drawable drawable;
    public final Rect realBounds;
    public String imagePath;
    public String bgOption;
    public int colorOption;
    public boolean xFlip;
    public boolean yFlip;
    public int layerIndex;
    public StickerItem stickerInfo;

    public ImageSticker(Drawable drawable) {
        // Sizes the box from the drawable's own size; a drawable with no intrinsic size reports -1
        // for both.
        this(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public ImageSticker(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        // Final, so getWidth and getHeight2 keep reporting these sizes even after setDrawable
        // replaces the image.
        this.realBounds = new Rect(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore pair keeps this sticker's matrix from leaking into whatever the
        // canvas draws next.
        canvas.save();
        canvas.concat(getMatrix());
        // Bounds and alpha are set again on every draw because they live on the drawable, which
        // setDrawable can replace at any time.
        drawable.setBounds(realBounds);
        drawable.setAlpha(opacity);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return realBounds.width();
    }

    @Override
    public int getHeight2() {
        return realBounds.height();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public ImageSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public ImageSticker setAlpha(int alpha) {
        // The alpha is kept as the sticker's opacity, which draw hands to the drawable on each
        // pass.
        setOpacity(alpha);
        return this;
    }

    /** Records the sticker's layer and rebuilds its saved state. */
    public void updateLayerIndex(ImageSticker sticker, int index) {
        // The index is stored before the state is rebuilt, so the new StickerItem carries the new
        // layer.
        sticker.layerIndex = index;
        loadStickerInfoFrom(sticker);
    }

    public void loadStickerInfoFrom(ImageSticker sticker) {
        // Acts on the sticker passed in, not on this instance; its state is only as fresh as the
        // last call here.
        sticker.stickerInfo = AppHelper.buildStickerState(sticker);
    }

    /** The saved state as JSON (what undo and redo restore from). */
    public String getImageId() {
        // Until a StickerItem has been built, stickerInfo is null and Gson writes the string
        // "null".
        return new Gson().toJson(stickerInfo);
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFilePath() {
        return imagePath;
    }

    public void setBgOption(String bgOption) {
        this.bgOption = bgOption;
    }

    public String getBgOption() {
        return bgOption;
    }

    public void setColorOption(int colorOption) {
        this.colorOption = colorOption;
    }

    public int getColorOption() {
        return colorOption;
    }

    public void setXFlip(boolean xFlip) {
        this.xFlip = xFlip;
    }

    public boolean isXFlip() {
        return xFlip;
    }

    public void setYFlip(boolean yFlip) {
        this.yFlip = yFlip;
    }

    public boolean isYFlip() {
        return yFlip;
    }
}
