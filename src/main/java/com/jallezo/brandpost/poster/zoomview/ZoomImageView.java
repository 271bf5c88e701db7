/*
 * A touch-driven image view that keeps its own matrix, so that a finger drag and a two-finger
 * pinch move and scale the image. With the public shape bitmap set, onDraw draws the image into
 * its own layer and then draws the shape over the whole view with DST_IN, keeping only the image
 * pixels under the shape's alpha. render draws the view, mask included, into a bitmap the size of
 * the view. fit resets the matrix on each size change.
 */
package com.jallezo.brandpost.poster.zoomview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that one finger pans and two fingers zoom. With a shape set (an image stretched over the
 * view), only the part under the shape's opaque pixels is drawn, and render() gives that part.
 */
public class ZoomImageView extends AppCompatImageView {
    /**
     * The single matrix that fit and zoom both change and that is handed to setImageMatrix.
     */
    protected final Matrix matrix = new Matrix();
    /**
     * With DST_IN, only the already drawn image survives, and only where the shape is opaque.
     */
    private final Paint mask = new Paint();
    public Bitmap shape;
    /**
     * lastDistance is non-zero only while two fingers are tracked; zoom uses it to tell the two
     * modes apart.
     */
    private float lastX, lastY, lastDistance;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes setImageMatrix take effect instead of a built-in scaling.
        setScaleType(ScaleType.MATRIX);
        mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** Fits the whole image into the view, centred. */
    public void fit() {
        Drawable d = getDrawable();
        // This is skipped before layout or without a drawable, because the target rectangle would
        // be empty.
        if (d != null && getWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            setImageMatrix(matrix);
        }
    }

    public Bitmap render() {
        // Using draw rather than onDraw alone gives the background and the mask together.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each new view size refits the image, which discards any earlier pan or zoom.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        zoom(event);
        return true;
    }

    /**
     * Pinch example: fingers 100 px apart, then 150 px apart, scale the image by 1.5 about their
     * midpoint.
     */
    protected void zoom(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        boolean move = event.getActionMasked() == MotionEvent.ACTION_MOVE;
        if (event.getPointerCount() > 1) {
            float d = (float) Math.hypot(x - event.getX(1), y - event.getY(1));
            // The first two-finger event only records the distance, so the scale never jumps from
            // a stale value.
            if (move && lastDistance > 0) {
                matrix.postScale(d / lastDistance, d / lastDistance, (x + event.getX(1)) / 2, (y + event.getY(1)) / 2);
            }
            lastDistance = d;
        } else {
            // After a pinch, the first one-finger move only records the position, because
            // lastDistance is still set; this stops a jump from the last single-finger point.
            if (move && lastDistance == 0) {
                matrix.postTranslate(x - lastX, y - lastY);
            }
            lastDistance = 0;
            lastX = x;
            lastY = y;
        }
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A separate layer is needed so that DST_IN masks only this view's drawing and not what
        // lies beneath it.
        int layer = shape == null ? canvas.save() : canvas.saveLayer(null, null);
        super.onDraw(canvas);
        if (shape != null) {
            // The shape is stretched to the full view, whatever its own aspect ratio.
            canvas.drawBitmap(shape, null, new RectF(0, 0, getWidth(), getHeight()), mask);
        }
        canvas.restoreToCount(layer);
    }
}
