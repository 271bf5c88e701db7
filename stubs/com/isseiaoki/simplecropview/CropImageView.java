/*
 * Stands in for com.isseiaoki.simplecropview.CropImageView
 * (SimpleCropView's image view with a crop frame), which the Maven registry does not serve.
 * The frame is dragged by its inside and resized by its corners, keeping the crop mode's ratio.
 * Only the members the app calls are here.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);
        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private static final float[][] RATIOS = {{0, 0}, {4, 3}, {3, 4}, {1, 1}, {16, 9}, {9, 16}, {0, 0}, {0, 0}, {1, 1}};
    private Bitmap bitmap;
    private CropMode mode = CropMode.FREE;
    private float ratioX, ratioY;
    private final RectF frame = new RectF();
    private final RectF image = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean reset = true;
    private boolean moving;
    private int corner = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        setCropMode(mode);
    }

    public void setCropMode(CropMode cropMode) {
        mode = cropMode;
        ratioX = RATIOS[cropMode.ordinal()][0];
        ratioY = RATIOS[cropMode.ordinal()][1];
        if (cropMode == CropMode.FIT_IMAGE && bitmap != null) {
            ratioX = bitmap.getWidth();
            ratioY = bitmap.getHeight();
        }
        reset = true;
        invalidate();
    }

    public void setCustomRatio(int x, int y) {
        mode = CropMode.CUSTOM;
        ratioX = x;
        ratioY = y;
        reset = true;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** The part of the bitmap under the frame, in the bitmap's own pixels (a circle mode masks it round). */
    public Bitmap getCroppedBitmap() {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF r = new RectF(frame);
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        int w = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(r.width())));
        int h = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(r.height())));
        Bitmap out = Bitmap.createBitmap(bitmap, left, top, w, h);
        if (mode != CropMode.CIRCLE) {
            return out;
        }
        Bitmap round = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new android.graphics.BitmapShader(out, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, w, h), p);
        return round;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a dimmed surround and a plain white outline are drawn here, without the corner
        // handles and guide lines that SimpleCropView shows by default.
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(image);
        if (reset) {
            reset = false;
            frame.set(image);
            if (ratioX > 0) {
                float w = Math.min(image.width(), image.height() * ratioX / ratioY);
                float h = w * ratioY / ratioX;
                frame.inset((image.width() - w) / 2, (image.height() - h) / 2);
            }
        }
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(image, Path.Direction.CW);
        if (mode == CropMode.CIRCLE) {
            shade.addOval(frame, Path.Direction.CW);
        } else {
            shade.addRect(frame, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(shade, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                float best = 32 * getResources().getDisplayMetrics().density;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(x - ((i & 1) == 0 ? frame.left : frame.right), y - (i < 2 ? frame.top : frame.bottom));
                    if (d < best) {
                        best = d;
                        corner = i;
                    }
                }
                moving = corner < 0 && frame.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    // The opposite corner stays put; the touched one follows the finger.
                    float ax = (corner & 1) == 0 ? frame.right : frame.left;
                    float ay = corner < 2 ? frame.bottom : frame.top;
                    float w = Math.max(40, Math.abs(x - ax));
                    float h = ratioX > 0 ? w * ratioY / ratioX : Math.max(40, Math.abs(y - ay));
                    RectF r = new RectF(ax, ay, ax + ((corner & 1) == 0 ? -w : w), ay + (corner < 2 ? -h : h));
                    r.sort();
                    if (image.contains(r)) {
                        frame.set(r);
                    }
                } else if (moving) {
                    frame.offset(Math.max(image.left - frame.left, Math.min(image.right - frame.right, x - lastX)),
                            Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, y - lastY)));
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
