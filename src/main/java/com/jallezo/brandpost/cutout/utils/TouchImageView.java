/*
 * Lets the user erase, restore or colour-clear a mutable working copy of a bitmap while a
 * read-only copy of the input stays as the restore source. setImage must run first: it creates
 * both copies, and until then every touch is ignored. onTouchEvent maps each touch through the
 * inverse of the inherited view matrix into bitmap pixels. It then either forwards the event to
 * zoom, clears by colour on a tap, or draws a round-capped line into the working bitmap. Before
 * each edit, remember pushes a snapshot onto a ten-deep undo stack, and undo and redo swap whole
 * bitmaps between the two stacks.
 */
package com.jallezo.brandpost.cutout.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jallezo.brandpost.poster.zoomview.ZoomImageView;

import java.util.ArrayList;

/**
 * The eraser's image: a finger erases (or restores from the original) along its path, a tap in
 * auto mode clears every pixel near the tapped colour, zoom mode pans and pinches. Each stroke can
 * be undone.
 */
public class TouchImageView extends ZoomImageView {
    /**
     * Mode codes for the public mode field; any mode other than ZOOM or AUTO is handled by the
     * stroke branch, and only ERASE selects CLEAR and no shader.
     */
    public static final int ERASE = 0, RESTORE = 1, AUTO = 2, ZOOM = 3;
    public int mode = ERASE;
    public float brushSize = 40;
    /**
     * Subtracted from the touch's y before it is mapped to the bitmap and before the brush preview
     * is placed, so strokes land that many pixels above the finger.
     */
    public float offset;
    /**
     * Per-channel tolerance for clearColour, on the 0..255 scale of each of red, green and blue.
     */
    public int threshold = 30;
    public BrushView brush;
    /**
     * original is never drawn into, so RESTORE can always sample the untouched pixels; working is
     * the bitmap on screen and the one getResult hands out.
     */
    private Bitmap original, working;
    /**
     * Each entry is a full mutable bitmap snapshot, so ten undo steps hold up to ten image-sized
     * copies in memory.
     */
    private final ArrayList<Bitmap> undo = new ArrayList<>(), redo = new ArrayList<>();
    private final Matrix inverse = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] last = new float[2];

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setImage(Bitmap bitmap) {
        // The original is copied immutably here and never replaced, so reset and RESTORE both go
        // back to the image as it was first given.
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        undo.clear();
        redo.clear();
        // A second, mutable copy becomes the working bitmap, so strokes never touch the caller's
        // bitmap.
        show(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        fit();
    }

    public Bitmap getResult() {
        return working;
    }

    public void undo() {
        step(undo, redo);
    }

    public void redo() {
        step(redo, undo);
    }

    public void reset() {
        // The snapshot is taken before the original is shown again, so a reset can itself be
        // undone.
        remember();
        show(original.copy(Bitmap.Config.ARGB_8888, true));
    }

    private void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (!from.isEmpty()) {
            // The current bitmap moves to the opposite stack rather than being copied; the popped
            // snapshot is mutable, so later strokes draw straight into it.
            to.add(working);
            show(from.remove(from.size() - 1));
        }
    }

    private void remember() {
        undo.add(working.copy(Bitmap.Config.ARGB_8888, true));
        // Keeps at most ten snapshots by dropping the oldest; the eleventh remember discards the
        // first one.
        if (undo.size() > 10) {
            undo.remove(0);
        }
        // Any new edit invalidates the redo history.
        redo.clear();
    }

    private void show(Bitmap bitmap) {
        working = bitmap;
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (working == null) {
            return false;
        }
        // The point is built in view pixels and then mapped in place, so after mapInverse p holds
        // bitmap coordinates.
        float[] p = {event.getX(), event.getY() - offset};
        // The matrix is inverted on every event because pans and pinches in ZOOM mode may have
        // changed it since the last touch.
        matrix.invert(inverse);
        inverse.mapPoints(p);
        int action = event.getActionMasked();
        if (mode == ZOOM) {
            zoom(event);
        } else if (mode == AUTO) {
            // Only a press inside the bitmap counts; a tap outside would make getPixel throw, and
            // moves and releases in AUTO do nothing.
            if (action == MotionEvent.ACTION_DOWN && p[0] >= 0 && p[1] >= 0 && p[0] < working.getWidth() && p[1] < working.getHeight()) {
                remember();
                clearColour(working.getPixel((int) p[0], (int) p[1]));
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            // The snapshot is taken on press, so a whole press-drag-release stroke is undone as
            // one step.
            remember();
            last[0] = p[0];
            last[1] = p[1];
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The brush size is in screen pixels, and dividing by the matrix's scale turns it into
            // bitmap pixels: at 2x zoom a brush of 40 draws a 20-pixel line, which looks 40 pixels
            // wide on screen.
            paint.setStrokeWidth(brushSize / matrix.mapRadius(1));
            // CLEAR sets the stroke's pixels to transparent; SRC replaces them with the paint's
            // colour, which in RESTORE comes from the shader.
            paint.setXfermode(new PorterDuffXfermode(mode == ERASE ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC));
            // The shader samples the original at the same bitmap coordinates, so a restore stroke
            // paints back exactly the pixels that were there.
            paint.setShader(mode == ERASE ? null : new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(working).drawLine(last[0], last[1], p[0], p[1], paint);
            last[0] = p[0];
            last[1] = p[1];
            invalidate();
        }
        if (brush != null) {
            // The preview shows only while an erase or restore stroke is in progress, is placed in
            // view coordinates and takes half the brush size as its radius.
            brush.show((mode == ERASE || mode == RESTORE) && action != MotionEvent.ACTION_UP,
                    event.getX(), event.getY() - offset, brushSize / 2);
        }
        return true;
    }

    /** Clears the pixels whose channels all lie within the threshold of the tapped colour. */
    private void clearColour(int colour) {
        // Tapping a fully transparent pixel does nothing, so a tap on an already erased area does
        // not wipe every pixel whose colour channels happen to be near its own.
        if (Color.alpha(colour) == 0) {
            return;
        }
        int w = working.getWidth(), h = working.getHeight();
        int[] px = new int[w * h];
        working.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            // Each channel is tested on its own and the pixel's alpha is ignored: with threshold
            // 30 and a tapped colour of (200, 100, 50), a pixel of (220, 80, 70) is cleared and
            // one of (235, 100, 50) is kept.
            if (Math.abs(Color.red(px[i]) - Color.red(colour)) <= threshold && Math.abs(Color.green(px[i]) - Color.green(colour)) <= threshold
                    && Math.abs(Color.blue(px[i]) - Color.blue(colour)) <= threshold) {
                px[i] = Color.TRANSPARENT;
            }
        }
        // The whole image is read, filtered and written back in one pass, so the cost grows with
        // the pixel count rather than with the size of the tapped region.
        working.setPixels(px, 0, w, 0, 0, w, h);
        invalidate();
    }
}
