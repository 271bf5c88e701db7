/*
 * A transparent overlay that draws a red 3-pixel ring. Callers move and toggle it through show,
 * which stores the centre, radius and visibility, then requests a redraw.
 */
package com.jallezo.brandpost.cutout.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The eraser's brush outline, drawn where the brush of the TouchImageView below it works. */
public class BrushView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean visible;
    private float x, y, radius;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
    }

    /**
     * Every call redraws; passing false hides the ring but keeps its last position and radius.
     */
    public void show(boolean visible, float x, float y, float radius) {
        this.visible = visible;
        this.x = x;
        this.y = y;
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (visible) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
