/*
 * A corner control of the selected sticker, drawn as a circle of fixed radius around centerX and
 * centerY with its drawable on top. The sticker view sets the centre and the Action, then passes
 * each touch phase here. Each phase is handed to the Action, and without an Action the touch does
 * nothing.
 */
package com.jallezo.brandpost.stickers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.jallezo.brandpost.sticker.StickerView;

/**
 * A control drawn at a corner of the selected sticker (0 delete, 1 edit/replace, 2 rotate, 3
 * zoom); touches on it go to its action.
 */
public class StickerIcon extends ImageSticker {
    /**
     * The same radius is used to paint the circle and is what getRadius reports.
     */
    public static final float RADIUS = 30f;

    public interface Action {
        void onActionDown(StickerView view, MotionEvent event);

        void onActionMove(StickerView view, MotionEvent event);

        void onActionUp(StickerView view, MotionEvent event);
    }

    public final int iconType;
    public float centerX;
    public float centerY;
    public Action action;

    public StickerIcon(Drawable drawable, int iconType) {
        super(drawable);
        this.iconType = iconType;
    }

    /**
     * The circle is painted first so the icon is drawn over it; the icon itself is placed by the
     * inherited matrix, not by centerX and centerY, so both have to point at the same spot.
     */
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(centerX, centerY, RADIUS, paint);
        draw(canvas);
    }

    public int getIconType() {
        return iconType;
    }

    public float getRadius() {
        return RADIUS;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void onActionDown(StickerView view, MotionEvent event) {
        // A null action turns every phase into a no-op rather than an error.
        if (action != null) action.onActionDown(view, event);
    }

    public void onActionMove(StickerView view, MotionEvent event) {
        if (action != null) action.onActionMove(view, event);
    }

    public void onActionUp(StickerView view, MotionEvent event) {
        if (action != null) action.onActionUp(view, event);
    }
}
