package com.jallezo.brandpost.poster.zoomview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that one finger pans and two fingers zoom. With a shape set (a path in the unit square,
 * stretched over the view), only the part inside the shape is drawn, and render() gives that part.
 */
public class ZoomImageView extends AppCompatImageView {
    protected final Matrix matrix = new Matrix();
    public Path shape;
    private float lastX, lastY, lastDistance;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Fits the whole image into the view, centred. */
    public void fit() {
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            setImageMatrix(matrix);
        }
    }

    public Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        zoom(event);
        return true;
    }

    protected void zoom(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        boolean move = event.getActionMasked() == MotionEvent.ACTION_MOVE;
        if (event.getPointerCount() > 1) {
            float d = (float) Math.hypot(x - event.getX(1), y - event.getY(1));
            if (move && lastDistance > 0) {
                matrix.postScale(d / lastDistance, d / lastDistance, (x + event.getX(1)) / 2, (y + event.getY(1)) / 2);
            }
            lastDistance = d;
        } else {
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
        if (shape != null) {
            Path clip = new Path();
            Matrix m = new Matrix();
            m.setScale(getWidth(), getHeight());
            shape.transform(m, clip);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
