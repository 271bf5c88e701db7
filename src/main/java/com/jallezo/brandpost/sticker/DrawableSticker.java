/*
 * Extends ImageSticker with a corner radius used when drawing, a kept reference to the original
 * drawable, the layer's JSON tag, and the size and type of the placeholder and of its area. With a
 * positive radius, draw clips the drawable to a rounded rectangle in sticker space; otherwise the
 * parent's drawing is used unchanged. The other members only store and return values for the
 * editors.
 */
package com.jallezo.brandpost.sticker;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.jallezo.brandpost.stickers.ImageSticker;

/**
 * The image sticker of the custom-post editors: keeps the untinted original drawable, rounds its
 * corners, and carries the size and type of the photo slot it fills.
 */
public class DrawableSticker extends ImageSticker {
    /**
     * A second reference kept beside the shown drawable, set only through setOriginalDrawable.
     */
    public Drawable originalDrawable;
    public int cornerRadius;
    /**
     * Exposed only through getIsReplace; no setter exists here.
     */
    public int isReplace;
    public String tag;
    public int placeholderWidth;
    public int placeholderHeight;
    public int placeholderType;
    public int areaWidth;
    public int areaHeight;

    public DrawableSticker(Drawable drawable) {
        super(drawable);
    }

    public DrawableSticker(Drawable drawable, int width, int height) {
        super(drawable, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of 0 or less means square corners, drawn the parent's way.
        if (cornerRadius <= 0) {
            super.draw(canvas);
            return;
        }
        canvas.save();
        // Applying the sticker's matrix first puts the clip in the sticker's own coordinates, so
        // it moves, scales and rotates with the sticker.
        canvas.concat(getMatrix());
        Path clip = new Path();
        // For example, a 200 by 100 sticker with radius 20 is clipped to that rectangle with
        // 20-unit corner arcs.
        clip.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clip);
        drawable.setBounds(realBounds);
        // The opacity (0 to 255) comes from Sticker.
        drawable.setAlpha(opacity);
        drawable.draw(canvas);
        // Restoring removes the matrix and clip, so later stickers draw unaffected.
        canvas.restore();
    }

    public void setOriginalDrawable(Drawable originalDrawable) {
        this.originalDrawable = originalDrawable;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /** The layer's JSON as the template gave it. */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setPlaceholderWidth(int placeholderWidth) {
        this.placeholderWidth = placeholderWidth;
    }

    public int getPlaceholderWidth() {
        return placeholderWidth;
    }

    public void setPlaceholderHeight(int placeholderHeight) {
        this.placeholderHeight = placeholderHeight;
    }

    public int getPlaceholderHeight() {
        return placeholderHeight;
    }

    public void setPlaceholderType(int placeholderType) {
        this.placeholderType = placeholderType;
    }

    public int getPlaceholderType() {
        return placeholderType;
    }

    public void setAreaWidth(int areaWidth) {
        this.areaWidth = areaWidth;
    }

    public int getAreaWidth() {
        return areaWidth;
    }

    public void setAreaHeight(int areaHeight) {
        this.areaHeight = areaHeight;
    }

    public int getAreaHeight() {
        return areaHeight;
    }
}
