/*
 * Base of every sticker layer. It holds one transform matrix, a scratch array for reading that
 * matrix, and many plain editor properties (initial placement, position, order, opacity, colour,
 * hue, lock and hidden flags). Subclasses supply drawing, width, height2, the drawable and alpha.
 * The geometry methods read the matrix: fillCorners and getCenterPoint work in unmapped sticker
 * space; mapPoints, computeCenter, getRotation, getCurrentScale and containsPoint turn that into
 * view space. The initial values are only stored here; nothing in this class applies them to the
 * matrix.
 */
package com.jallezo.brandpost.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A layer of the sticker view: a drawable placed on the view through its own matrix. The initial
 * angle, scale and x/y are applied when the view adds it; xPos/yPos is the place of a frame slot.
 */
public abstract class Sticker {
    /**
     * The sticker's transform to view space; setMatrix copies values into it, and the reference
     * never changes.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Scratch buffer reused by getMatrixAngle and getCurrentScale, so each call overwrites it.
     */
    public final float[] matrixValues = new float[9];
    public float initialAngle;
    public float scaleFactor = 1f;
    public float initialX;
    public float initialY;
    public float baseScaleX = 1f;
    public float baseScaleY = 1f;
    public float pivotX;
    public float pivotY;
    public int xPos;
    public int yPos;
    public int layerOrder;
    public int stickerId;
    public int dropShadowDistance;
    public int stickerType;
    /**
     * Opacity runs from 0 to 255 and starts fully opaque.
     */
    public int opacity = 255;
    public int color;
    public int colorType;
    public int hue;
    public boolean locked;
    public boolean hidden;
    public boolean newlyAdded;
    public float rotationX;
    public float rotationY;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    /**
     * Subclasses give the height here; getHeight only forwards to it.
     */
    public abstract int getHeight2();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Sticker setAlpha(int alpha);

    public int getHeight() {
        return getHeight2();
    }

    /**
     * Background and text colour are aliases of the drawable and of color.
     */
    public Drawable getBackground() {
        return getDrawable();
    }

    public Sticker setBackground(Drawable drawable) {
        return setDrawable(drawable);
    }

    public int getTextColor() {
        return color;
    }

    public void setTextColor(int color) {
        this.color = color;
    }

    /**
     * Plain stickers ignore the shadow alpha.
     */
    public void setShadowAlpha(int alpha) {
    }

    /** Rebuilds the extra (3D) transform; plain stickers have none. */
    public void updateMatrix() {
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * The values are copied, so later changes to the argument do not move the sticker.
     */
    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /** The four corners, unmapped: top-left, top-right, bottom-left, bottom-right. */
    public void fillCorners(float[] points) {
        // Points are x,y pairs, so the array needs at least 8 floats.
        points[0] = 0f;
        points[1] = 0f;
        points[2] = getWidth();
        points[3] = 0f;
        points[4] = 0f;
        points[5] = getHeight();
        points[6] = getWidth();
        points[7] = getHeight();
    }

    public void mapPoints(float[] dst, float[] src) {
        matrix.mapPoints(dst, src);
    }

    public PointF getCenterPoint() {
        // The centre is in unmapped sticker space; computeCenter gives it in view space.
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    /** The centre on the view: dst gets it, mapped and src are scratch. */
    public void computeCenter(PointF dst, float[] mapped, float[] src) {
        src[0] = getWidth() / 2f;
        src[1] = getHeight() / 2f;
        matrix.mapPoints(mapped, src);
        dst.set(mapped[0], mapped[1]);
    }

    public float getMatrixAngle(Matrix m) {
        m.getValues(matrixValues);
        // For a pure rotation of 90°, MSCALE_X is 0 and MSKEW_X is -1, so -atan2(-1, 0) gives 90
        // degrees; the result lies between -180 and 180.
        return (float) Math.toDegrees(-Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]));
    }

    /** The angle the sticker shows now, in degrees. */
    public float getRotation() {
        return getMatrixAngle(matrix);
    }

    /** The matrix scale (of the x axis). */
    public float getCurrentScale() {
        matrix.getValues(matrixValues);
        // The x-axis column's length is the scale whatever the rotation: scale 2 turned by 30° has
        // entries 1.732 and 1, and their hypot is 2.
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    /** The width on the view (width times the matrix scale). */
    public float getCurrentWidth() {
        return getCurrentScale() * getWidth();
    }

    public float getCurrentHeight() {
        // The height uses the x-axis scale too, so a sticker stretched unevenly reports a
        // proportional height.
        return getCurrentScale() * getHeight();
    }

    /** Whether the view point lies inside the sticker (in the sticker's unrotated frame). */
    public boolean containsPoint(float[] point) {
        // The corners and the point are rotated back by the same angle about the origin, so their
        // positions relative to each other are kept. The test then becomes an axis-aligned bounds
        // check.
        float[] corners = new float[8];
        float[] mapped = new float[8];
        float[] p = new float[2];
        fillCorners(corners);
        matrix.mapPoints(mapped, corners);
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-getRotation());
        unrotate.mapPoints(mapped);
        unrotate.mapPoints(p, point);
        // The rectangle starts at the first corner and grows over the other three.
        RectF r = new RectF(mapped[0], mapped[1], mapped[0], mapped[1]);
        for (int i = 2; i < 8; i += 2) {
            r.union(mapped[i], mapped[i + 1]);
        }
        return r.contains(p[0], p[1]);
    }

    /**
     * Only the stored initial angle changes; the matrix stays as it is.
     */
    public void setAngle(float angle) {
        initialAngle = angle;
    }

    public float getInitialAngle() {
        return initialAngle;
    }

    /**
     * Like setAngle, this only records a value; the matrix is unchanged.
     */
    public void setScale(float scale) {
        scaleFactor = scale;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setX(float x) {
        initialX = x;
    }

    public void setY(float y) {
        initialY = y;
    }

    public float getInitialX() {
        return initialX;
    }

    public float getInitialY() {
        return initialY;
    }

    public void setBaseScaleX(float scale) {
        baseScaleX = scale;
    }

    public void setBaseScaleY(float scale) {
        baseScaleY = scale;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setXPos(int xPos) {
        this.xPos = xPos;
    }

    public void setYPos(int yPos) {
        this.yPos = yPos;
    }

    /**
     * The frame slot's stored position, separate from the matrix.
     */
    public int getPosX() {
        return xPos;
    }

    public int getPosY() {
        return yPos;
    }

    public void setLayerOrder(int layerOrder) {
        this.layerOrder = layerOrder;
    }

    public int getLayerOrder() {
        return layerOrder;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public int getColorType() {
        return colorType;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getHue() {
        return hue;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public int getStickerId() {
        return stickerId;
    }

    public void setDropShadowDistance(int dropShadowDistance) {
        this.dropShadowDistance = dropShadowDistance;
    }

    public int getDropShadowDistance() {
        return dropShadowDistance;
    }

    public void setNewlyAdded(boolean newlyAdded) {
        this.newlyAdded = newlyAdded;
    }

    /**
     * Plain stickers hold nothing to free; subclasses may override.
     */
    public void release() {
    }
}
