/*
 * Keeps a z-ordered list of stickers drawn over the view's children, and lets touch gestures,
 * corner icons and public helpers move, scale, rotate, add, replace and delete them, with a group
 * mode and undo/redo. A gesture runs from onInterceptTouchEvent and onTouchEvent into onTouchDown,
 * which snapshots the selected sticker's matrix into savedMatrix. handleTouchMove then rebuilds
 * the shared drawMatrix from that snapshot on every move, and onTouchUp turns short touches into
 * taps. dispatchDraw paints the stickers in list order, then guides, the selection border and the
 * icons. Group selection stores list indices as strings plus a FrameSticker anchor that is never
 * put in the stickers list. Undo and redo use two pairs of parallel stacks (stickers and states)
 * that are pushed and popped together.
 */
package com.jallezo.brandpost.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallezo.brandpost.R;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.IdGenerator;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.TextLayer;
import com.jallezo.brandpost.stickers.EditAction;
import com.jallezo.brandpost.stickers.FrameSticker;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.stickers.RemoveAction;
import com.jallezo.brandpost.stickers.StickerIcon;
import com.jallezo.brandpost.stickers.StickerMatrixState;
import com.jallezo.brandpost.stickers.StickerUndoState;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.view.CustomImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * The stickers list is the paint order: later entries are drawn over earlier ones, and the hit
 * tests walk it from the end so the topmost visible sticker wins.
 */
public class StickerView extends FrameLayout {

    public static final int FLIP_HORIZONTALLY = 1;
    public static final int FLIP_VERTICALLY = 2;
    public static final String TAG = "StickerView";
    /**
     * Same value as doubleTapTimeout, in milliseconds; onTouchUp compares it with the gap between
     * SystemClock.uptimeMillis() readings.
     */
    public static final int DOUBLE_TAP_TIMEOUT = 200;

    /**
     * Scratch slot for undo and redo: it holds the text sticker's drawable just before the stored
     * one is swapped in, and that drawable then goes back into the state.
     */
    public Drawable sourceDrawable;
    /**
     * bitmapDrawable, bitmap and gradientDrawable hold whatever the most recent load or rebuild
     * produced. Every loader overwrites them, so they are scratch values and not per-sticker
     * state.
     */
    public BitmapDrawable bitmapDrawable;
    public Bitmap bitmap;
    public GradientDrawable gradientDrawable;
    public File file;
    /**
     * Icon hit on the last down. In mode 3, move and up events are forwarded to it, and only while
     * a sticker is selected.
     */
    public StickerIcon activeIcon;
    /**
     * Position of the last ACTION_DOWN, written by onTouchDown and onInterceptTouchEvent.
     * findTouchedIcon, findStickerAt and findStickerIndexAt test against it, and drags measure
     * their offset from it.
     */
    public float downX;
    public float downY;
    /**
     * The selected sticker. It can be the group FrameSticker, which is not in stickers, so indexOf
     * on it returns -1.
     */
    public Sticker currentSticker;
    /**
     * When true, touch goes to the FrameLayout's default handling and the guarded transform
     * helpers do nothing.
     */
    public boolean locked;
    /**
     * When true, moveCurrent and drags pull the moved sticker's center back inside the view
     * through constrainToBounds.
     */
    public boolean autoCenter;
    public StickerOperationListener listener;
    public ShapeDrawable shapeDrawable;
    /**
     * Kept as a field because drawBorder swaps its drawable on every draw, between the edit and
     * replace images, depending on whether the selection is text.
     */
    public StickerIcon editIcon;
    /**
     * While true, a tap toggles the tapped index in selectedIndexes and rebuilds the group frame,
     * instead of only selecting.
     */
    public boolean multiSelect;
    /**
     * Draw order list. Index positions also serve as the ids stored in selectedIndexes and in
     * group undo states, so inserting, removing or reordering shifts what those strings point to.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Filled by initIcons in the order zoom, rotate, edit, delete. The same order is used for
     * drawing and for hit testing.
     */
    public final List<StickerIcon> icons = new ArrayList<>();
    /**
     * Shared by drawBorder (which sets it to black) and drawOutline (which sets it to the accent
     * color at half alpha), so its color at any moment depends on which ran last.
     */
    public final Paint borderPaint = new Paint();
    public final RectF layoutBounds = new RectF();
    public final Matrix tempMatrix = new Matrix();
    /**
     * Snapshot of the selected sticker's matrix at the last down. Drag, zoom and rotate rebuild
     * from it on each move, so every move applies the total change since the down and does not
     * compound earlier moves.
     */
    public final Matrix savedMatrix = new Matrix();
    /**
     * Reused working matrix. snapRotation post-rotates it, so a snap only reaches the sticker when
     * it runs before setMatrix(drawMatrix).
     */
    public final Matrix drawMatrix = new Matrix();
    /**
     * Four transformed corners as x,y pairs from mapStickerPoints. drawBorder joins 0-1, 0-2, 1-3
     * and 3-2, so walking the outline goes through corners 0, 1, 3, 2.
     */
    public final float[] cornerPoints = new float[8];
    /**
     * Unmapped corners written by fillCorners, then mapped into the caller's array.
     */
    public final float[] mappedPoints = new float[8];
    /**
     * scratchPoint and touchPoint are shared scratch for computeCenter and hitTest. hitTest
     * overwrites touchPoint, so its contents are not stable between calls.
     */
    public final float[] scratchPoint = new float[2];
    public final PointF stickerCenter = new PointF();
    public final float[] touchPoint = new float[2];
    public final int doubleTapTimeout;
    /**
     * Selected sticker positions kept as decimal strings, for example "3". getStickerAt parses
     * them, and the entry order lines up with stickerStates.
     */
    public final List<String> selectedIndexes;
    /**
     * One entry per selectedIndexes entry, in the same order. The base matrix is filled at touch
     * down, and the other matrix is the working copy for each move.
     */
    public final List<StickerMatrixState> stickerStates;
    /**
     * Four mapped corners per selected sticker, gathered to compute the group frame's bounding
     * box.
     */
    public final List<PointF> selectionPoints;
    /**
     * undoStickers and undoHistory are parallel stacks: entry k of one belongs with entry k of the
     * other. redoStickers and redoHistory mirror them.
     */
    public ArrayList<Sticker> undoStickers;
    public ArrayList<Sticker> redoStickers;
    public ArrayList<StickerUndoState> undoHistory;
    public ArrayList<StickerUndoState> redoHistory;
    /**
     * When set, the next recordUndo call clears it and records nothing, so exactly one change goes
     * unrecorded.
     */
    public boolean undoSuppressed;
    /**
     * pendingAdd and pendingTransform are copied into the next single-sticker undo state as its
     * add and transform flags, then reset to false.
     */
    public boolean pendingAdd;
    public boolean pendingTransform;
    /**
     * Chooses how the next add places the sticker: true keeps the sticker's own initial scale,
     * angle and position, and false centers and fits it. Each add resets it to false.
     */
    public boolean replaceMode;
    public int type;
    /**
     * imageStickerIds, textStickerIds, imageIndexes and textIndexes are filled by
     * getMultipleStickerUndoRedo and handed to group undo states. Undo and redo also point
     * imageIndexes and textIndexes at the lists a state returns.
     */
    public ArrayList<String> imageStickerIds;
    public ArrayList<String> textStickerIds;
    public ArrayList<String> imageIndexes;
    public ArrayList<String> textIndexes;
    /**
     * Pivot for scaling and rotating: the selected sticker's center from getCenterPoint, or the
     * point halfway between two fingers from midpoint(). Both helpers write into this same object.
     */
    public PointF midPoint;
    /**
     * Distance from the pivot to the finger at the start of the gesture. Zoom divides the current
     * distance by it, for example 150 / 100 gives a 1.5x scale.
     */
    public float baseDistance;
    /**
     * baseScaleX and baseScaleY hold the per-axis offset from the pivot to the down point, scaled
     * by sqrt(2), and stretchSticker divides by them. See distance().
     */
    public float baseScaleX;
    public float baseScaleY;
    public float baseAngle;
    /**
     * Gesture state, using the values listed in ActionMode: 0 none, 1 drag, 2 pinch, 3 icon, 4
     * click.
     */
    public int currentMode;
    public long lastClickTime;
    /**
     * Group frame from updateSelectionBounds. It is drawn and hit tested separately from the list,
     * and while it is the current sticker, moves, transforms and opacity changes are repeated on
     * each selected sticker.
     */
    public Sticker anchorSticker;
    public final int touchSlop;
    public final Paint dashedPaint;
    public final Paint gridPaint;
    public final Paint axisPaint;
    /**
     * Set by snapRotation when the angle is near a multiple of 45 degrees. drawStickers then draws
     * dashed cross lines through the sticker. onTouchEvent clears it at the start of every event.
     */
    public boolean rotationSnapping;
    /**
     * Turns on the red center axes and the 10 by 10 dashed grid drawn by drawGrid.
     */
    public boolean showGuides;
    public final boolean showControls;
    public final int accentColor;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds all state and paints from the StickerView attributes and creates the four control
     * icons. The other constructors pass null attrs and style 0 down to this one.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.doubleTapTimeout = 200;
        this.selectedIndexes = new ArrayList<>();
        this.stickerStates = new ArrayList<>();
        this.selectionPoints = new ArrayList<>();
        this.undoStickers = new ArrayList<>();
        this.redoStickers = new ArrayList<>();
        this.undoHistory = new ArrayList<StickerUndoState>();
        this.redoHistory = new ArrayList<StickerUndoState>();
        this.undoSuppressed = false;
        this.pendingAdd = false;
        this.pendingTransform = false;
        this.replaceMode = false;
        this.type = 0;
        this.imageStickerIds = new ArrayList<String>();
        this.textStickerIds = new ArrayList<String>();
        this.imageIndexes = new ArrayList<String>();
        this.textIndexes = new ArrayList<String>();
        this.midPoint = new PointF();
        this.baseDistance = 0.0f;
        this.baseScaleX = 0.0f;
        this.baseScaleY = 0.0f;
        this.baseAngle = 0.0f;
        this.currentMode = 0;
        this.lastClickTime = 0;
        this.anchorSticker = null;
        // Platform distance a finger may drift and still count as a tap. onTouchUp compares it on
        // each axis separately.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.dashedPaint = new Paint();
        this.gridPaint = new Paint();
        this.axisPaint = new Paint();
        this.rotationSnapping = false;
        this.showGuides = false;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
        // showIcons turns border and icon drawing on. borderAlpha is shared by the axis paint.
        this.showControls = a.getBoolean(R.styleable.StickerView_showIcons, false);
        this.accentColor = ContextCompat.getColor(
                this.getContext(),
                R.color.colorPrimary
        );
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(a.getColor(R.styleable.StickerView_borderColor, Color.BLACK));
        // The default border alpha is 128 here, while the axis paint below falls back to 255 for
        // the same attribute.
        this.borderPaint.setAlpha(a.getInteger(R.styleable.StickerView_borderAlpha, 128));
        this.gridPaint.setAlpha(255);
        this.gridPaint.setStrokeWidth(3);
        // setColor replaces the alpha set just above, so grid lines end up at alpha 50 out of 255.
        this.gridPaint.setColor(Color.argb(50, 255, 0, 0));
        this.gridPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 10 px drawn and 15 px skipped, starting at phase 0. The same pattern is
        // used for the snap guide lines.
        this.gridPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 15.0F}, 0.0F));
        this.dashedPaint.setAlpha(255);
        this.dashedPaint.setStrokeWidth(3);
        this.dashedPaint.setColor(Color.RED);
        this.dashedPaint.setStyle(Paint.Style.STROKE);
        this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 15.0F}, 0.0F));
        this.axisPaint.setAntiAlias(true);
        this.axisPaint.setStrokeWidth(3);
        this.axisPaint.setColor(Color.RED);
        this.axisPaint.setAlpha(a.getInt(R.styleable.StickerView_borderAlpha, 255));
        this.axisPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The icons must exist before the first draw, because drawBorder iterates over them.
        this.initIcons();
    }

    /**
     * Runnable target for addStickerWhenLaidOut. By the time the posted runnable runs, the view
     * has been laid out, so getWidth and getHeight are real.
     */
    private void addStickerOnLayout(Sticker sticker, int position, int index) {
        this.addStickerNow(sticker, position, index);
    }

    /**
     * Runnable target for addStickerDeferred, posted for the same reason as addStickerOnLayout.
     */
    private void addStickerImmediatelyOnLayout(Sticker sticker, int position) {
        this.addStickerImmediate(sticker, position);
    }

    /**
     * Rotates the icon about its own center, then shifts it so that center lands on the given
     * point. Example: a 40x40 icon for (100, 200) rotates about (20, 20) and is then translated by
     * (80, 180). The angle is in degrees.
     */
    public void placeIcon(StickerIcon icon, float centerX, float centerY, float rotation) {
        icon.setCenterX(centerX);
        icon.setCenterY(centerY);
        icon.getMatrix().reset();
        icon.getMatrix().postRotate(rotation, icon.getWidth() / 2.0f, icon.getHeight() / 2.0f);
        icon.getMatrix().postTranslate(centerX - icon.getWidth() / 2.0f, centerY - icon.getHeight() / 2.0f);
    }

    /**
     * Only sets the flag and asks for a redraw. The lines themselves are computed in drawStickers
     * from the current angle.
     */
    public void showSnapGuides() {
        this.rotationSnapping = true;
        invalidate();
    }

    /**
     * Applies the smallest shift that brings the sticker's center into the range 0..width by
     * 0..height. Only the center is clamped, so up to half the sticker can still hang outside.
     * Example: width 1080 and center x 1100 give dx = -20. A center already inside gives a zero
     * shift.
     */
    public void constrainToBounds(Sticker sticker) {
        int canvasWidth = this.getWidth();
        int canvasHeight = this.getHeight();
        sticker.computeCenter(this.stickerCenter, this.scratchPoint, this.touchPoint);
        float dx = 0.0f;
        float dy = 0.0f;
        if (this.stickerCenter.x > (float) canvasWidth) {
            dx = (float) canvasWidth - this.stickerCenter.x;
        } else if (this.stickerCenter.x < 0.0f) {
            dx = -this.stickerCenter.x;
        }

        if (this.stickerCenter.y > (float) canvasHeight) {
            dy = (float) canvasHeight - this.stickerCenter.y;
        } else if (this.stickerCenter.y < 0.0f) {
            dy = -this.stickerCenter.y;
        }

        sticker.getMatrix().postTranslate(dx, dy);
    }

    /**
     * Turns on the grid and axes for the next draw. The flag stays on until a touch event or
     * clearGuides turns it off.
     */
    public void showGrid() {
        showGuides = true;
        invalidate();
    }

    /**
     * Clears the selection first, so the render has no border, guides or icons, and the selection
     * is not restored afterwards. The bitmap is full view size at ARGB_8888, so large views can
     * exhaust memory. A zero width or height makes createBitmap throw.
     */
    public Bitmap captureBitmap() throws OutOfMemoryError {
        this.currentSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(
                this.getWidth(),
                this.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        this.draw(new Canvas(bitmap));

        return bitmap;
    }

    /**
     * Centers the axis-aligned bounds horizontally. The shift is (view width - bounds width) / 2
     * minus bounds left. Example: width 1080 with bounds left 100 and width 300 gives dx = 390 -
     * 100 = 290.
     */
    public void centerHorizontally() {
        if (!this.locked && this.currentSticker != null) {
            RectF bounds = this.getStickerBounds(this.currentSticker);
            float dx = (getWidth() - bounds.width()) / 2.0f - bounds.left;
            Matrix matrix = this.currentSticker.getMatrix();
            matrix.postTranslate(dx, 0.0f);
            this.currentSticker.setMatrix(matrix);
            this.invalidate();
            // Syncs the moved sticker's stored info. Anything that is not a TextSticker is cast to
            // ImageSticker here.
            Sticker current = this.currentSticker;
            if (current instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) current;
                textSticker.loadStickerInfoFrom(textSticker);
            } else {
                ImageSticker imageSticker = (ImageSticker) current;
                imageSticker.updateLayerIndex(imageSticker, this.stickers.indexOf(current));
            }
        }
    }

    /**
     * Draws the four edges of the given corner quad. If drawIcons is true and showIcons is on, it
     * also places and draws each allowed control icon on its corner, rotated with the sticker. In
     * group mode it then outlines each other selected sticker.
     */
    public final void drawBorder(Canvas canvas, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, boolean drawIcons) {
        // Resets the shared paint to opaque black, because drawOutline may have left it in the
        // accent color at half alpha.
        borderPaint.setColor(Color.BLACK);

        // A copy, so the dashed group style below does not leak into borderPaint, which the icons
        // are drawn with.
        Paint borderPaintOutside = new Paint(borderPaint);

        // True when a group exists and the selected sticker is not in the list, which is the case
        // when the group frame itself is selected. The frame is then drawn dashed in the accent
        // color.
        if (anchorSticker != null && !stickers.contains(currentSticker)) {
            borderPaintOutside.setStyle(Paint.Style.STROKE);
            borderPaintOutside.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
            borderPaintOutside.setColor(accentColor);
            borderPaintOutside.setStrokeWidth(3);
        }

        canvas.drawLine(x0, y0, x1, y1, borderPaintOutside);
        canvas.drawLine(x0, y0, x2, y2, borderPaintOutside);
        canvas.drawLine(x1, y1, x3, y3, borderPaintOutside);
        canvas.drawLine(x3, y3, x2, y2, borderPaintOutside);

        // drawStickers passes false when it draws the group frame's outline behind a different
        // selected sticker.
        if (!drawIcons) return;

        if (showControls) {
            // Angle from corner 3 to corner 2 in degrees (angle() returns degrees despite the
            // variable name), so the icons turn with the sticker.
            float rad = angle(x3, y3, x2, y2);
            for (int i = 0; i < icons.size(); ++i) {
                StickerIcon icon = icons.get(i);
                // the group frame shows only the delete icon; edit is hidden for edit-locked stickers
                if (currentSticker == anchorSticker && (icon.getIconType() == 1 ||
                        icon.getIconType() == 3 || icon.getIconType() == 2)) {
                    continue;
                }

                // Sticker type 1 never shows the edit or replace icon.
                if (currentSticker.getStickerType() == 1 && icon.getIconType() == 1) {
                    continue;
                }

                // Icon types come from initIcons: 0 delete at corner 0, 1 edit/replace at corner
                // 1, 2 rotate at corner 2, 3 zoom at corner 3.
                switch (icon.getIconType()) {
                    case 0:
                        placeIcon(icon, x0, y0, rad);
                        break;
                    case 1:
                        // The drawable is chosen on every draw, so the same icon shows edit for
                        // text and replace for images.
                        if (currentSticker != null && currentSticker instanceof TextSticker) {
                            icon.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mode_edit));
                        } else {
                            icon.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_replace));
                        }
                        placeIcon(icon, x1, y1, rad);
                        break;
                    case 2:
                        placeIcon(icon, x2, y2, rad);
                        break;
                    case 3:
                        placeIcon(icon, x3, y3, rad);
                        break;
                }

                icon.draw(canvas, borderPaint);
            }

            if (multiSelect && anchorSticker != null) {
                // With fewer than two members, no extra outlines are drawn.
                if (selectedIndexes.size() < 2) {
                    return;
                }
                // Outlines every selected list member except the one currently selected, whose
                // border was drawn by the caller.
                for (int i = 0; i < stickers.size(); ++i) {
                    Sticker sticker = stickers.get(i);
                    if (currentSticker == sticker) {
                        continue;
                    }

                    if (!selectedIndexes.contains(String.valueOf(i))) {
                        continue;
                    }

                    float[] points = new float[8];
                    mapStickerPoints(sticker, points);
                    drawOutline(canvas, points[0], points[1], points[2], points[3], points[4], points[5], points[6], points[7]);
                }
            }
        }
    }

    /**
     * Centers the axis-aligned bounds vertically. Example: height 1920 with bounds top 200 and
     * height 400 gives dy = (1920 - 400) / 2 - 200 = 560.
     */
    public void centerVertically() {
        if (!this.locked && this.currentSticker != null) {
            RectF bounds = this.getStickerBounds(this.currentSticker);
            float dy = (getHeight() - bounds.height()) / 2.0f - bounds.top;
            Matrix matrix = this.currentSticker.getMatrix();
            matrix.postTranslate(0.0f, dy);
            this.currentSticker.setMatrix(matrix);
            this.invalidate();
            Sticker current = this.currentSticker;
            if (current instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) current;
                textSticker.loadStickerInfoFrom(textSticker);
            } else {
                ImageSticker imageSticker = (ImageSticker) current;
                imageSticker.updateLayerIndex(imageSticker, this.stickers.indexOf(current));
            }
        }
    }

    /**
     * Plain accent outline at alpha 0x80, used for group members. The shared paint keeps this
     * color and alpha until drawBorder next sets it to opaque black.
     */
    public final void drawOutline(Canvas canvas, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        borderPaint.setColor(accentColor);
        borderPaint.setAlpha(0x80);
        canvas.drawLine(x0, y0, x1, y1, borderPaint);
        canvas.drawLine(x0, y0, x2, y2, borderPaint);
        canvas.drawLine(x1, y1, x3, y3, borderPaint);
        canvas.drawLine(x3, y3, x2, y2, borderPaint);
    }

    /**
     * Turns the target into a relative turn about the sticker's center. Example: current rotation
     * 30 and target 90 rotate by 60. Passing skipScale true makes transformCurrent start from the
     * live matrix rather than the touch snapshot.
     */
    public void rotateTo(float targetAngle) {
        this.transformCurrent(0f, 0f, targetAngle - this.currentSticker.getRotation(), false, true);
    }

    /**
     * Paints every non-null list sticker, then, when something is selected and the view is not
     * locked, the grid, the snap cross lines and the border with its icons.
     */
    public void drawStickers(Canvas canvas) {
        for (int p = 0; p < this.stickers.size(); ++p) {
            Sticker sticker = this.stickers.get(p);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }

        Paint paint;
        if (this.currentSticker != null && !this.locked) {

            this.mapStickerPoints(this.currentSticker, this.cornerPoints);

            float x0 = this.cornerPoints[0];
            float y0 = this.cornerPoints[1];
            float x1 = this.cornerPoints[2];
            float y1 = this.cornerPoints[3];
            float x2 = this.cornerPoints[4];
            float y2 = this.cornerPoints[5];
            float x3 = this.cornerPoints[6];
            float y3 = this.cornerPoints[7];
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            if (showGuides) {
                drawGrid(canvas);
            }
            if (rotationSnapping) {
                // The angle is truncated to whole degrees and negatives are wrapped by 360, for
                // example -47 becomes 313. The branches below then pick windows of 5 degrees on
                // each side of the multiples of 45.
                int angle = (int) this.currentSticker.getRotation();
                if (angle < 0) {
                    angle += 360;
                }

                // guide lines through the sticker center at the snapped angle
                if (angle >= 0) {
                    // Angles 0..5 fall to the final else, which draws the upright cross. Angles
                    // between the windows, such as 20, draw only the grid.
                    if (angle > 5) {
                        if ((angle >= 40 && angle <= 45) || (angle <= 50 && angle >= 45)) {
                            // Each window draws two dashed lines through midpoints of opposite
                            // edges, extended by 30 px offsets, so the cross follows the snapped
                            // direction. Example: 47 degrees lands in the 40..50 window and draws
                            // the diagonal pair.
                            canvas.drawLine((x0 + x2) / 2 - 30, (y0 + y2) / 2 - 30, (x1 + x3) / 2 + 30, (y1 + y3) / 2 + 30, dashedPaint);
                            canvas.drawLine((x0 + x1) / 2 + 30, (y0 + y1) / 2 - 30, (x2 + x3) / 2 - 30, (y2 + y3) / 2 + 30, dashedPaint);
                            if (showGuides) {
                                drawGrid(canvas);
                            }
                        } else if ((angle >= 85 && angle <= 90) || (angle <= 95 && angle >= 90)) {
                            canvas.drawLine((x0 + x2) / 2 - 0, (y0 + y2) / 2 - 30, (x1 + x3) / 2 + 0, (y1 + y3) / 2 + 30, dashedPaint);
                            canvas.drawLine((x0 + x1) / 2 + 30, (y0 + y1) / 2 - 0, (x2 + x3) / 2 - 30, (y2 + y3) / 2 + 0, dashedPaint);
                            if (showGuides) {
                                drawGrid(canvas);
                            }
                        } else if ((angle >= 130 && angle <= 135) || (angle <= 140 && angle >= 135)) {
                            canvas.drawLine((x0 + x2) / 2 + 30, (y0 + y2) / 2 - 30, (x1 + x3) / 2 - 30, (y1 + y3) / 2 + 30, dashedPaint);
                            canvas.drawLine((x0 + x1) / 2 + 30, (y0 + y1) / 2 + 30, (x2 + x3) / 2 - 30, (y2 + y3) / 2 - 30, dashedPaint);
                            if (showGuides) {
                                drawGrid(canvas);
                            }
                        } else if ((angle >= 175 && angle <= 180) || (angle <= 185 && angle >= 180)) {
                            canvas.drawLine((x0 + x2) / 2 + 30, (y0 + y2) / 2 + 0, (x1 + x3) / 2 - 30, (y1 + y3) / 2 - 0, dashedPaint);
                            canvas.drawLine((x0 + x1) / 2 + 0, (y0 + y1) / 2 + 30, (x2 + x3) / 2 - 0, (y2 + y3) / 2 - 30, dashedPaint);
                            if (showGuides) {
                                drawGrid(canvas);
                            }
                        } else if ((angle >= 220 && angle <= 225) || (angle <= 230 && angle >= 225)) {
                            canvas.drawLine((x0 + x2) / 2 + 30, (y0 + y2) / 2 + 30, (x1 + x3) / 2 - 30, (y1 + y3) / 2 - 30, dashedPaint);
                            canvas.drawLine((x0 + x1) / 2 - 30, (y0 + y1) / 2 + 30, (x2 + x3) / 2 + 30, (y2 + y3) / 2 - 30, dashedPaint);
                            if (showGuides) {
                                drawGrid(canvas);
                            }
                        } else if ((angle >= 265 && angle <= 270) || (angle <= 275 && angle >= 270)) {
                            canvas.drawLine((x0 + x2) / 2 + 0, (y0 + y2) / 2 + 30, (x1 + x3) / 2 - 0, (y1 + y3) / 2 - 30, dashedPaint);
                            canvas.drawLine((x0 + x1) / 2 - 30, (y0 + y1) / 2 + 0, (x2 + x3) / 2 + 30, (y2 + y3) / 2 - 0, dashedPaint);
                            if (showGuides) {
                                drawGrid(canvas);
                            }
                        } else if ((angle >= 310 && angle <= 315) || (angle <= 320 && angle >= 315)) {
                            canvas.drawLine((x0 + x2) / 2 - 30, (y0 + y2) / 2 + 30, (x1 + x3) / 2 + 30, (y1 + y3) / 2 - 30, dashedPaint);
                            canvas.drawLine((x0 + x1) / 2 - 30, (y0 + y1) / 2 - 30, (x2 + x3) / 2 + 30, (y2 + y3) / 2 + 30, dashedPaint);
                            if (showGuides) {
                                drawGrid(canvas);
                            }
                        } else {
                            // The top window 355..360 shares the upright cross with 0..5.
                            if (angle >= 355 && angle <= 360) {
                                canvas.drawLine((x0 + x2) / 2 - 30, (y0 + y2) / 2 - 0, (x1 + x3) / 2 + 30, (y1 + y3) / 2 + 0, dashedPaint);
                                canvas.drawLine((x0 + x1) / 2 - 0, (y0 + y1) / 2 - 30, (x2 + x3) / 2 + 0, (y2 + y3) / 2 + 30, dashedPaint);
                            }
                            if (showGuides) {
                                drawGrid(canvas);
                            }
                        }
                    } else {
                        canvas.drawLine((x0 + x2) / 2 - 30, (y0 + y2) / 2 - 0, (x1 + x3) / 2 + 30, (y1 + y3) / 2 + 0, dashedPaint);
                        canvas.drawLine((x0 + x1) / 2 - 0, (y0 + y1) / 2 - 30, (x2 + x3) / 2 + 0, (y2 + y3) / 2 + 30, dashedPaint);
                        if (showGuides) {
                            drawGrid(canvas);
                        }
                    }
                }
            }

            // Group frame first: the anchor is not in the list, so it is drawn here. When another
            // sticker is selected, the frame gets an outline without icons. The selected sticker's
            // border with icons comes last, so it is on top.
            if (!this.locked && this.showControls && this.currentSticker != null) {
                if (this.multiSelect && this.anchorSticker != null) {
                    this.anchorSticker.draw(canvas);
                    if (this.currentSticker != this.anchorSticker) {
                        this.mapStickerPoints(this.anchorSticker, this.cornerPoints);
                        this.drawBorder(canvas, this.cornerPoints[0], this.cornerPoints[1], this.cornerPoints[2], this.cornerPoints[3], this.cornerPoints[4], this.cornerPoints[5], this.cornerPoints[6], this.cornerPoints[7], false);
                    }
                }

                // Mapped again because drawing the anchor overwrote cornerPoints.
                this.mapStickerPoints(this.currentSticker, this.cornerPoints);

                this.drawBorder(canvas, this.cornerPoints[0], this.cornerPoints[1], this.cornerPoints[2], this.cornerPoints[3], this.cornerPoints[4], this.cornerPoints[5], this.cornerPoints[6], this.cornerPoints[7], true);
            }
        }
    }

    /**
     * Resets the sticker to a centered, half-fit placement. It first translates so the unscaled
     * sticker is centered, then scales about the view center by half the ratio on the view's
     * shorter side. Example: view 1080x1920 and sticker 540x540 give translate (270, 690) and
     * scale 2 / 2 = 1. Any previous rotation or scale is discarded.
     */
    public void fitToView(Sticker sticker) {
        if (sticker == null) return;
        this.tempMatrix.reset();
        float dstX = (float) this.getWidth();
        float dstY = (float) this.getHeight();
        float srcX = (float) sticker.getWidth();
        float srcY = (float) sticker.getHeight();
        this.tempMatrix.postTranslate((dstX - srcX) / 2.0f, (dstY - srcY) / 2.0f);
        float scale;
        // The scaling side is picked from the view's orientation alone, not the sticker's aspect
        // ratio.
        if (dstX < dstY) {
            scale = dstX / srcX;
        } else {
            scale = dstY / srcY;
        }

        scale = scale / 2.0f;
        this.tempMatrix.postScale(scale, scale, dstX / 2.0f, dstY / 2.0f);
        sticker.getMatrix().reset();
        sticker.setMatrix(this.tempMatrix);
        this.invalidate();
    }

    /**
     * Draws solid axes through the canvas center, then 11 vertical and 11 horizontal dashed lines
     * at every tenth, including both edges. The center uses int division, so an odd height of 1921
     * puts the horizontal axis at 960.
     */
    public final void drawGrid(Canvas canvas) {
        canvas.drawLine(0.0F, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight() / 2, this.axisPaint);
        canvas.drawLine(canvas.getWidth() / 2, 0.0F, canvas.getWidth() / 2, canvas.getHeight(), this.axisPaint);
        float columnWidth = canvas.getWidth() / 10.0F;
        float rowHeight = canvas.getHeight() / 10.0F;

        for (int column = 0; column <= 10; column++) {
            float x = column * columnWidth;
            canvas.drawLine(x, 0.0F, x, canvas.getHeight(), this.gridPaint);
        }

        for (int row = 0; row <= 10; row++) {
            float y = row * rowHeight;
            canvas.drawLine(0.0F, y, canvas.getWidth(), y, this.gridPaint);
        }
    }

    /**
     * Translates the selected sticker. With includeTouch false, the offset is applied to the
     * touch-down snapshot, so dx and dy are totals since the down. With includeTouch true, it is
     * added to the live matrix. When the group frame is selected, every selected sticker gets the
     * same offset from its own base.
     */
    public final void moveCurrent(float dx, float dy, boolean includeTouch) {
        if (this.currentSticker != null && !this.locked) {
            this.drawMatrix.set((includeTouch) ? this.currentSticker.getMatrix() : this.savedMatrix);
            this.drawMatrix.postTranslate(dx, dy);
            this.currentSticker.setMatrix(this.drawMatrix);
            if (this.autoCenter) {
                this.constrainToBounds(this.currentSticker);
            }

            if (this.anchorSticker != null && this.anchorSticker.equals(this.currentSticker)) {
                for (int idx = 0; idx < this.selectedIndexes.size(); ++idx) {
                    Sticker sticker = this.getStickerAt(this.selectedIndexes, idx);
                    if (sticker != null) {
                        // stickerStates entry idx belongs to selectedIndexes entry idx.
                        // updateSelectionBounds builds both in the same order, and onTouchDown
                        // fills the base matrices.
                        Matrix m = this.stickerStates.get(idx).getMatrix();
                        m.set(includeTouch ? sticker.getMatrix() : this.stickerStates.get(idx).getBaseMatrix());
                        m.postTranslate(dx, dy);
                        sticker.setMatrix(m);
                        if (this.autoCenter) {
                            this.constrainToBounds(sticker);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first icon, in list order, whose center lies within twice its radius of the down
     * point. Example: radius 20 accepts touches up to 40 px away. When hit circles overlap, the
     * earlier icon in the list wins.
     */
    public StickerIcon findTouchedIcon() {
        for (StickerIcon icon : this.icons) {
            float x = icon.getCenterX() - this.downX;
            float y = icon.getCenterY() - this.downY;
            if (x * x + y * y <= Math.pow(icon.getRadius() + icon.getRadius(), 2.0D)) {
                return icon;
            }
        }
        return null;
    }

    /**
     * Pops the newest undo entry and its sticker, reverses it, and moves both onto the redo
     * stacks. Type 1 swaps the background image state, type 4 restores a group, and types 2 and 3
     * restore one text or image sticker. Any exception is printed and swallowed.
     */
    public void undo(CustomImageView image, SeekBar seekBar, TextView progressText) {
        try {
            if (!this.undoStickers.isEmpty()) {
                Sticker sticker = this.undoStickers.get(this.undoStickers.size() - 1);
                StickerUndoState table = this.undoHistory.get(this.undoHistory.size() - 1);
                int mode = table.getActionType();
                String stateJson = "";

                // Type 1 comes from recordImageHistory, whose sticker slot is null. The stored
                // values and the live ones are swapped, so the same entry can be swapped back by
                // redo.
                if (mode == 1) {
                    this.redoHistory.add(table);

                    Drawable drawable = table.getOldDrawable();
                    int progress = table.getProgress();
                    boolean colorPressed = table.isColorOn();
                    String oldFile = table.getFileName();

                    this.redoStickers.add(sticker);

                    // The live drawable, file, progress and color are written into the state
                    // before the stored ones are applied, so the state now holds what redo needs.
                    table.setOldDrawable(image.getDrawable());
                    image.setImageDrawable(drawable);

                    table.setOldFile(image.getFile());
                    image.setFile(oldFile);
                    table.setOldProgress(seekBar.getProgress());
                    table.setOldColor(image.getColorValue());
                    image.setColor(colorPressed);
                    progressText.setText("" + progress);
                    seekBar.setProgress(progress);

                    this.undoHistory.remove(table);
                    this.undoStickers.remove(this.undoStickers.size() - 1);
                } else {
                    StickerView target;
                    int cLayerIndex;

                    // Group entry: every recorded sticker gets its saved JSON back, and its
                    // current JSON is captured for redo.
                    if (table.getActionType() == 4) {
                        target = table.getView();
                        cLayerIndex = table.getLayerIndex();
                        this.sourceDrawable = sticker.getDrawable();

                        try {
                            // The saved JSON lists are copied before the fields are cleared below,
                            // so they survive even if the state shares those list objects.
                            ArrayList<String> newArrayText = new ArrayList<>(table.getTextStickerIds());
                            ArrayList<String> newText = new ArrayList<>(table.getImageStickerIds());

                            this.textIndexes = table.getTextIndexes();
                            this.textStickerIds.clear();
                            this.imageStickerIds.clear();
                            this.imageIndexes = table.imageIndexList;

                            // Text entries are matched to stickers by the saved index strings. A
                            // stale index yields null, the cast or toJson fails, and the catch
                            // below abandons the remaining restores.
                            for (int index = 0; index < table.getTextIndexes().size(); ++index) {
                                TextSticker textSticker = (TextSticker) getStickerAt(table.getTextIndexes(), index);
                                stateJson = textSticker.toJson();
                                LayerSettings json = new Gson().fromJson(newArrayText.get(index), LayerSettings.class);
                                this.applyTextStyle(json, textSticker, table.getView());
                                this.textStickerIds.add(stateJson);
                            }

                            // The captured image id is later parsed back as a StickerItem, so it
                            // has to hold the sticker's JSON.
                            for (int index = 0; index < table.imageIndexList.size(); ++index) {
                                ImageSticker imageSticker = (ImageSticker) getStickerAt(table.imageIndexList, index);
                                stateJson = imageSticker.getImageId();
                                StickerItem item = new Gson().fromJson(newText.get(index), StickerItem.class);
                                this.updateImageSticker(item, imageSticker, table.getView(), this.stickers.indexOf(imageSticker));
                                this.imageStickerIds.add(stateJson);
                            }

                            table.setActionType(4);
                            table.setTextStickerIds(this.textStickerIds);
                            table.setImageStickerIds(this.imageStickerIds);
                            table.setTextIndexes(this.textIndexes);
                            table.setImageIndexes(this.imageIndexes);
                            table.setAddFlag(false);
                            table.setTransformFlag(false);
                            table.setView(target);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // From here on the entry is moved to redo even if the group restore above
                        // failed.
                        table.setAddFlag(false);

                        this.undoHistory.remove(table);
                        table.setLayerIndex(cLayerIndex);
                        table.setView(target);
                        table.setStateJson(stateJson);

                        this.redoHistory.add(table);
                        this.redoStickers.add(sticker);
                        this.undoStickers.remove(this.undoStickers.size() - 1);

                    } else {
                        target = table.getView();
                        cLayerIndex = table.getLayerIndex();
                        String stickerId = table.getStateJson();
                        this.sourceDrawable = sticker.getDrawable();
                        // Undoing an add: the current JSON is captured first so the entry still
                        // describes the sticker after removal.
                        if (target.getStickers().contains(sticker) && table.isAddedState()) {

                            if (sticker instanceof TextSticker) {
                                stickerId = ((TextSticker) sticker).toJson();
                            } else if (sticker instanceof ImageSticker) {
                                ImageSticker sticker1 = (ImageSticker) sticker;
                                stickerId = sticker1.getImageId();
                            }

                            target.stickers.remove(sticker);
                            table.setAddFlag(false);
                            table.setLayerIndex(cLayerIndex);

                        } else if (target.getStickers().contains(sticker)) {

                            // For text, both the drawable and the style are swapped: the live
                            // drawable goes into the state and the stored one onto the sticker.
                            if (sticker instanceof TextSticker) {
                                TextSticker sticker2 = ((TextSticker) sticker);
                                this.sourceDrawable = sticker2.getDrawable();
                                sticker2.setDrawable(table.getOldDrawable());
                                stickerId = sticker2.toJson();
                                table.setOldDrawable(this.sourceDrawable);

                                LayerSettings textStyles = new Gson().fromJson(table.getStateJson(), LayerSettings.class);
                                this.applyTextStyle(textStyles, sticker2, table.getView());

                            } else if (sticker instanceof ImageSticker) {
                                ImageSticker s = (ImageSticker) sticker;
                                stickerId = s.getImageId();
                                s.updateLayerIndex(s, target.stickers.indexOf(sticker));
                                // Rebuilds the image sticker from the saved StickerItem at its
                                // current slot. updateImageSticker replaces the list entry and its
                                // drawable.
                                updateImageSticker(new Gson().fromJson(table.getStateJson(), StickerItem.class), s, target, target.stickers.indexOf(sticker));
                            }

                            table.setAddFlag(false);

                        } else {

                            // The sticker is not on the target: applyTextStyle or
                            // updateImageSticker re-inserts it. For an image, indexOf is -1, so it
                            // goes after the existing image stickers.
                            if (sticker instanceof TextSticker) {
                                TextSticker sticker2 = ((TextSticker) sticker);
                                this.sourceDrawable = sticker2.getDrawable();
                                sticker2.setDrawable(table.getOldDrawable());
                                stickerId = sticker2.toJson();
                                table.setOldDrawable(this.sourceDrawable);
                                LayerSettings textStyles = new Gson().fromJson(table.getStateJson(), LayerSettings.class);
                                this.applyTextStyle(textStyles, sticker2, table.getView());

                            } else if (sticker instanceof ImageSticker) {
                                ImageSticker s = (ImageSticker) sticker;
                                stickerId = s.getImageId();
                                s.updateLayerIndex(s, target.stickers.indexOf(sticker));
                                updateImageSticker(new Gson().fromJson(table.getStateJson(), StickerItem.class), s, target, target.stickers.indexOf(sticker));
                            }

                            // Marked as an add, so the next pass over this entry removes the
                            // sticker again.
                            table.setAddFlag(true);
                        }

                        this.undoHistory.remove(table);

                        table.setLayerIndex(cLayerIndex);
                        table.setView(target);
                        // The entry now holds the state from before this undo, ready for redo.
                        table.setStateJson(stickerId);

                        this.redoHistory.add(table);
                        this.redoStickers.add(sticker);
                        this.undoStickers.remove(this.undoStickers.size() - 1);
                    }
                    // Type 1 entries never reach here; they have no target view to redraw.
                    target.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index of the topmost visible sticker under the down point, or -1. Unlike findStickerAt, it
     * ignores the group frame.
     */
    public int findStickerIndexAt() {
        for (int i = this.stickers.size() - 1; i >= 0; --i) {
            if (!this.stickers.get(i).isHidden() && this.hitTest(this.stickers.get(i), this.downX, this.downY)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Rebuilds the group from selectedIndexes. If group mode is off, it only empties the
     * selection. Otherwise it makes one state per index, so positions stay aligned even for
     * indices that no longer resolve. It collects every resolved corner and takes their bounding
     * box. If nothing resolves, no new frame is placed.
     */
    public final void updateSelectionBounds() {
        if (!this.multiSelect) {
            this.selectedIndexes.clear();
            this.invalidate();
            return;
        }
        this.stickerStates.clear();
        this.selectionPoints.clear();

        for (int idx = 0; idx < this.selectedIndexes.size(); ++idx) {
            this.stickerStates.add(new StickerMatrixState());
            Sticker sticker = this.getStickerAt(this.selectedIndexes, idx);
            if (sticker != null) {
                this.mapStickerPoints(sticker, this.cornerPoints);
                this.selectionPoints.add(new PointF(this.cornerPoints[0], this.cornerPoints[1]));
                this.selectionPoints.add(new PointF(this.cornerPoints[2], this.cornerPoints[3]));
                this.selectionPoints.add(new PointF(this.cornerPoints[4], this.cornerPoints[5]));
                this.selectionPoints.add(new PointF(this.cornerPoints[6], this.cornerPoints[7]));
            }
        }

        if (this.selectionPoints.isEmpty()) {
            this.invalidate();
            return;
        }
        // Min and max over all corners. Example: corners spanning x 100..400 and y 200..500 give a
        // 300x300 frame at (100, 200). The sizes are truncated to int.
        float startX = this.selectionPoints.get(0).x;
        float startY = this.selectionPoints.get(0).y;
        float endX = this.selectionPoints.get(0).x;
        float endY = this.selectionPoints.get(0).y;

        for (PointF point : this.selectionPoints) {
            if (point.x < startX) {
                startX = point.x;
            }
            if (point.y < startY) {
                startY = point.y;
            }
            if (point.x > endX) {
                endX = point.x;
            }
            if (point.y > endY) {
                endY = point.y;
            }
        }

        // a frame sticker enclosing all selected stickers becomes the group anchor
        this.placeStickerAt(new FrameSticker((int) (endX - startX), (int) (endY - startY), this.accentColor), startX, startY);
    }

    /**
     * Tests the group frame before the list, so a touch inside the frame selects the group even
     * over a sticker drawn above it. After that, it returns the topmost visible hit or null.
     */
    public Sticker findStickerAt() {
        if (this.anchorSticker != null && this.hitTest(this.anchorSticker, this.downX, this.downY)) {
            return this.anchorSticker;
        }
        for (int i = this.stickers.size() - 1; i >= 0; --i) {
            if (!this.stickers.get(i).isHidden() && this.hitTest(this.stickers.get(i), this.downX, this.downY)) {
                return this.stickers.get(i);
            }
        }

        return null;
    }

    /**
     * Records an undo state, sets the new text, then rebuilds the background to fit. Old text
     * width is kept so right- or center-aligned text can stay anchored. Finally it hands off to
     * updateSticker. Any exception is silently dropped after the undo state is already recorded.
     */
    public void updateTextSticker(String text, TextSticker sticker) {
        try {
            this.recordUndo(sticker, this);
            float oldWidth = sticker.getCurrentWidth();
            int oldBgColor = sticker.getBgColor();
            String oldBgImage = sticker.getBgFile();
            // Made transparent first so the fits below measure the text alone. The saved color is
            // put back afterwards.
            sticker.setBgColor(Color.TRANSPARENT);
            sticker.setText(text);
            sticker.fitTextToBounds();
            // A transparent placeholder sized to the new text, so the sticker has a drawable of
            // the right size before any background is rebuilt.
            this.shapeDrawable = new ShapeDrawable(new RectShape());
            this.shapeDrawable.setIntrinsicWidth(sticker.getWidth());
            this.shapeDrawable.setIntrinsicHeight(sticker.getHeight());
            this.shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
            sticker.setDrawable(this.shapeDrawable);
            sticker.fitTextToBounds();
            if (oldBgColor != 0) {
                // Solid background sized to the text plus half of each padding, using integer
                // math. Example: padding 30 adds 15.
                this.bitmap = Bitmap.createBitmap(sticker.getWidth() + sticker.getPaddingX() * 50 / 100,
                        sticker.getHeight() + sticker.getPaddingY() * 50 / 100, Bitmap.Config.ARGB_8888);
                this.bitmap.eraseColor(oldBgColor);
                this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
                this.bitmapDrawable.setAlpha(sticker.getBgOpacity());
                sticker.setBgColor(oldBgColor);
                sticker.setDrawable(this.bitmapDrawable);
                sticker.fitTextToBounds();
            }

            // An image background is loaded after the color one, so when both are set the image
            // wins.
            if (oldBgImage != null && !oldBgImage.equalsIgnoreCase("")) {
                int scaledWidth = Math.round(sticker.getWidth()) + sticker.getPaddingX() * 50 / 100;
                int scaledHeight = Math.round(sticker.getHeight()) + sticker.getPaddingY() * 50 / 100;
                this.bitmap = AppHelper.loadScaledBitmapMatrix(this.getContext(), Uri.fromFile(new File(oldBgImage)), scaledWidth, scaledHeight);
                this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
                this.bitmapDrawable.setAlpha(sticker.getBgOpacity());
                sticker.setBgFile(oldBgImage);
                sticker.setDrawable(this.bitmapDrawable);
                sticker.fitTextToBounds();
            }

            Matrix matrix;
            // Mode 3 shifts by the full width change and mode 2 by half of it. Example: width 300
            // shrinking to 200 shifts by +100 in mode 3 and +50 in mode 2.
            if (sticker.getAlignMode() == 3) {
                float translateX = oldWidth - sticker.getCurrentWidth();
                matrix = sticker.getMatrix();
                matrix.postTranslate(translateX, 0);
                sticker.setMatrix(matrix);
            } else if (sticker.getAlignMode() == 2) {
                float translateX = (oldWidth - sticker.getCurrentWidth()) / 2;
                matrix = sticker.getMatrix();
                matrix.postTranslate(translateX, 0);
                sticker.setMatrix(matrix);
            }
            sticker.fitTextToBounds();
            sticker.fitTextToBounds();
            // updateSticker copies the selected sticker's matrix onto this one and puts it in that
            // sticker's slot. When this sticker is the selected one, that just refreshes it.
            this.updateSticker(sticker);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds an image sticker from saved placement data and puts it in place of the selected
     * sticker. Size and position are fractions times a reference size. The bitmap is flipped as
     * recorded, and the sticker is added either deferred in replace mode or on top.
     */
    public void addStickerFromInfo(StickerData selectedImage, int resourceId, float screenW, float screenH, float actualW, float actualH, String style, boolean isOverlay, boolean bgStyle) {

        try {
            this.file = new File(selectedImage.getStickerImage());
            // The path is decoded before any checks. A null path makes new File throw, so the
            // screenW and screenH sizes below survive only for an empty path.
            bitmap = AppHelper.decodeUriBitmap(getContext(), Uri.fromFile(file));
            // Example: a width fraction of 0.5 at 1080 gives 542, and the ImageSticker below gets
            // 543.
            int width = Math.round(selectedImage.getWidth() * screenW) + 2;
            int height = Math.round(selectedImage.getHeight() * screenH) + 2;
            int xPos = Math.round(selectedImage.getXPos() * screenW);
            int yPos = Math.round(selectedImage.getYPos() * screenH);

            if (selectedImage.getStickerImage() != null && !selectedImage.getStickerImage().equalsIgnoreCase("")) {
                width = Math.round(selectedImage.getWidth() * actualW) + 2;
                height = Math.round(selectedImage.getHeight() * actualH) + 2;
                xPos = Math.round(selectedImage.getXPos() * actualW);
                yPos = Math.round(selectedImage.getYPos() * actualH);
            }

            // Color option 1 with a style other than "bg_option_1" reads that style's entry from
            // the bgOption JSON. A missing key or bad JSON throws, is printed, and leaves the
            // sizes above as they are.
            if (selectedImage.getColor_option() == 1 && style != null && !style.equalsIgnoreCase("bg_option_1")) {
                try {
                    if (selectedImage.getBgOption() != null) {
                        JSONObject obj = new JSONObject(selectedImage.getBgOption());
                        String bgOption = obj.getString(style);

                        TextLayer textLayer = new Gson().fromJson(bgOption, TextLayer.class);

                        if (textLayer != null) {
                            width = Math.round(selectedImage.getWidth() * screenW) + 2;
                            height = Math.round(selectedImage.getHeight() * screenH) + 2;
                            xPos = Math.round(selectedImage.getXPos() * screenW);
                            yPos = Math.round(selectedImage.getYPos() * screenH);

                            if (selectedImage.getStickerImage() != null && !selectedImage.getStickerImage().equalsIgnoreCase("")) {
                                width = Math.round(selectedImage.getWidth() * actualW) + 2;
                                height = Math.round(selectedImage.getHeight() * actualH) + 2;
                                xPos = Math.round(selectedImage.getXPos() * actualW);
                                yPos = Math.round(selectedImage.getYPos() * actualH);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Replaces the selection. With nothing selected, removeSticker(null) finds no match
            // and returns false.
            try {
                if (getStickers().size() > 0) {
                    removeSticker(getCurrentSticker());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Flips about the bitmap center: both flags give (-1, -1), and one flag flips that
            // axis only. The first postScale(1, 1) leaves the matrix unchanged.
            Matrix flipMatrix = new Matrix();
            flipMatrix.postScale(1f, 1f, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            if (selectedImage.isxFlip() && selectedImage.isyFlip()) {
                flipMatrix.postScale(-1f, -1f, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            } else if (selectedImage.isxFlip()) {
                flipMatrix.postScale(-1f, 1f, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            } else if (selectedImage.isyFlip()) {
                flipMatrix.postScale(1f, -1f, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            }

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flipMatrix, true);
            BitmapDrawable drawable = this.bitmapDrawable = new BitmapDrawable(this.getResources(), bitmap);

            ImageSticker sticker = new ImageSticker(drawable, width + 1, height + 1);

            sticker.setAngle(0f);
            sticker.setScale(1.0f);
            // A scale of 0 is treated as unset and keeps 1.
            if (selectedImage.getScale() != 0) {
                sticker.setScale(selectedImage.getScale());
            }

            // Restores the saved matrix, so the add below in replace mode stacks the initial
            // transform on top of it.
            if (bgStyle) {
                Matrix matrix = new Matrix();
                matrix.setValues(selectedImage.getValues());
                sticker.setMatrix(matrix);
            }
            sticker.setColorOption(selectedImage.getColor_option());
            sticker.setBgOption(selectedImage.getBgOption());
            sticker.setX(0.0F);
            sticker.setY(0.0F);
            sticker.setXPos(xPos);
            sticker.setYPos(yPos);
            sticker.setStickerId(resourceId);
            sticker.setDropShadowDistance(selectedImage.getDropShadowDistance());
            sticker.setImagePath(selectedImage.getStickerImage());

            try {
                // Hides the first child view. With no child, getChildAt returns null, the call
                // throws, and the catch block performs the same add, so the sticker is added
                // either way.
                getChildAt(0).setVisibility(GONE);
                // While downloading, the add goes through addStickerNow in replace mode, which
                // records undo and selects it. Otherwise addStickerOnTop adds it with no undo
                // state and no selection change.
                if (AppHelper.isDownloading) {
                    setReplace(true);
                    addStickerWhenLaidOut(sticker, 2, -1);
                } else {
                    addStickerOnTop(sticker);
                    postInvalidate();
                }

                // Overlays are added without becoming the selected sticker.
                if (!isOverlay) {
                    setCurrentSticker(sticker);
                }

            } catch (Exception ignored) {
                if (AppHelper.isDownloading) {
                    setReplace(true);
                    addStickerWhenLaidOut(sticker, 2, -1);
                } else {
                    addStickerOnTop(sticker);
                    postInvalidate();
                }

                if (!isOverlay) {
                    setCurrentSticker(sticker);
                    invalidate();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same text and background rebuild as updateTextSticker, but without an undo state and without
     * updateSticker. The sticker is written back into its own slot, so it must already be in the
     * list: indexOf -1 makes set throw.
     */
    public void replaceTextSticker(String style, TextSticker sticker) {
        float oldWidth = sticker.getCurrentWidth();
        int oldBgColor = sticker.getBgColor();
        String oldBgImage = sticker.getBgFile();
        sticker.setBgColor(Color.TRANSPARENT);
        sticker.setText(style);
        sticker.fitTextToBounds();
        this.shapeDrawable = new ShapeDrawable(new RectShape());
        this.shapeDrawable.setIntrinsicWidth(sticker.getWidth());
        this.shapeDrawable.setIntrinsicHeight(sticker.getHeight());
        this.shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        sticker.setDrawable(this.shapeDrawable);
        sticker.fitTextToBounds();
        Matrix matrix;
        if (oldBgColor != 0) {
            int scaledWidth = sticker.getWidth() + sticker.getPaddingX() * 50 / 100;
            int scaledHeight = sticker.getHeight() + sticker.getPaddingY() * 50 / 100;
            this.bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            this.bitmap.eraseColor(oldBgColor);
            this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
            this.bitmapDrawable.setAlpha(sticker.getBgOpacity());
            sticker.setBgColor(oldBgColor);
            sticker.setDrawable(this.bitmapDrawable);
            sticker.fitTextToBounds();
        }

        if (oldBgImage != null && !oldBgImage.equalsIgnoreCase("")) {
            int scaledWidth = Math.round(sticker.getWidth()) + sticker.getPaddingX() * 50 / 100;
            int scaledHeight = Math.round(sticker.getHeight()) + sticker.getPaddingY() * 50 / 100;
            this.bitmap = AppHelper.loadScaledBitmapMatrix(this.getContext(), Uri.fromFile(new File(oldBgImage)), scaledWidth, scaledHeight);
            this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
            this.bitmapDrawable.setAlpha(sticker.getBgOpacity());
            sticker.setBgFile(oldBgImage);
            sticker.setDrawable(this.bitmapDrawable);
            sticker.fitTextToBounds();
        }

        // keep right- or center-aligned text anchored after its width changed
        if (sticker.getAlignMode() == 3) {
            // Example: old width 300 and new width 240 give 60 in mode 3 and 30 in mode 2.
            float translateX = oldWidth - sticker.getCurrentWidth();

            matrix = sticker.getMatrix();
            matrix.postTranslate(translateX, 0);
            sticker.setMatrix(matrix);
        } else if (sticker.getAlignMode() == 2) {
            float translateX = oldWidth - sticker.getCurrentWidth();
            translateX /= 2;

            matrix = sticker.getMatrix();
            matrix.postTranslate(translateX, 0);
            sticker.setMatrix(matrix);
        }
        sticker.fitTextToBounds();
        sticker.fitTextToBounds();

        int index1 = this.stickers.indexOf(sticker);
        this.stickers.set(index1, sticker);
    }

    /**
     * Axis-aligned box around the transformed sticker. For rotated stickers it is larger than the
     * sticker: a 100x100 sticker at 45 degrees gives about 141x141.
     */
    public final RectF getStickerBounds(Sticker sticker) {
        Matrix matrix = sticker.getMatrix();
        RectF bounds = new RectF(0.0F, 0.0F, sticker.getWidth(), sticker.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    /**
     * Sticker type 1 outside group mode stretches per axis. Everything else, including the group
     * frame, zooms uniformly.
     */
    public void zoomCurrentSticker(MotionEvent event) {
        if (this.currentSticker.getStickerType() == 1 && !this.multiSelect) {
            this.stretchSticker(this.currentSticker, event);
        } else {
            this.zoomSticker(this.currentSticker, event);
        }
    }

    /**
     * Resolves the idx-th stored index string to a sticker. A bad number or an out-of-range index
     * returns null instead of throwing.
     */
    public final Sticker getStickerAt(List<String> indexes, int stickerIndex) {
        try {
            int sIndex = Integer.parseInt(indexes.get(stickerIndex));
            return this.stickers.get(sIndex);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rotates and/or scales the selected sticker about a pivot. If either skip flag is set, the
     * pivot becomes the sticker center and the live matrix is the base. With both false, it uses
     * the touch snapshot and the existing midPoint. When the group frame is selected, each member
     * gets the same change from its own base.
     */
    public final void transformCurrent(float scaleX, float scaleY, float degrees, boolean skipRotate, boolean skipScale) {
        if (this.currentSticker != null && !this.locked) {
            if (skipScale || skipRotate) {
                this.midPoint = this.getCenterPoint();
            }
            float x = this.midPoint.x;
            float y = this.midPoint.y;
            boolean fromCurrent = skipRotate || skipScale;
            this.drawMatrix.set(fromCurrent ? this.currentSticker.getMatrix() : this.savedMatrix);
            if (!skipRotate) {
                this.drawMatrix.postRotate(degrees, x, y);
            }
            if (!skipScale) {
                this.drawMatrix.postScale(scaleX, scaleY, x, y);
            }
            this.currentSticker.setMatrix(this.drawMatrix);
            if (this.anchorSticker != null && this.anchorSticker.equals(this.currentSticker)) {
                for (int idx = 0; idx < this.selectedIndexes.size(); ++idx) {
                    Sticker sticker = this.getStickerAt(this.selectedIndexes, idx);
                    if (sticker != null) {
                        Matrix m = this.stickerStates.get(idx).getMatrix();
                        m.set(fromCurrent ? sticker.getMatrix() : this.stickerStates.get(idx).getBaseMatrix());
                        if (!skipRotate) {
                            m.postRotate(degrees, x, y);
                        }
                        if (!skipScale) {
                            m.postScale(scaleX, scaleY, x, y);
                        }
                        sticker.setMatrix(m);
                    }
                }
            }
            // Snapping is skipped for groups. Here it runs after setMatrix, so whether its extra
            // turn reaches the sticker depends on setMatrix keeping a reference to drawMatrix.
            if (this.anchorSticker == null) {
                this.snapRotation(this.currentSticker.getMatrixAngle(this.drawMatrix), this.currentSticker.getMatrixAngle(this.drawMatrix));
            }
        }
    }

    /**
     * Fills dst with the sticker's four corners in view coordinates. A null sticker gives all
     * zeros.
     */
    public void mapStickerPoints(Sticker sticker, float[] dst) {
        if (sticker == null) {
            Arrays.fill(dst, 0.0F);
            return;
        }
        sticker.fillCorners(this.mappedPoints);
        sticker.mapPoints(dst, this.mappedPoints);
    }

    /**
     * Uniform scale from the touch snapshot by the current pivot distance over baseDistance.
     * Example: 100 at the down and 150 now gives 1.5x. The parameter is only null-checked; the
     * result is set on the selected sticker.
     */
    public void zoomSticker(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float newDistance = this.distance(this.midPoint.x, this.midPoint.y, event.getX(), event.getY());
            this.drawMatrix.set(this.savedMatrix);
            this.drawMatrix.postScale(newDistance / this.baseDistance, newDistance / this.baseDistance, this.midPoint.x, this.midPoint.y);
            this.currentSticker.setMatrix(this.drawMatrix);
        }
    }

    public void handleTouchMove(MotionEvent event) {
        // modes: 0 none, 1 drag, 2 pinch zoom, 3 icon, 4 click
        switch (currentMode) {
            // invalidate only schedules a redraw, so the frame that follows sees showGuides set
            // back to true.
            case 0:
                showGuides = false;
                invalidate();
                showGuides = true;
                break;
            case 1:
                if (this.currentSticker != null) {
                    showGuides = true;
                    // The offset is the total since the down, applied to the snapshot by
                    // moveCurrent. onTouchEvent invalidates after this returns.
                    this.moveCurrent(event.getX() - this.downX, event.getY() - this.downY, false);
                    if (this.autoCenter) {
                        this.constrainToBounds(this.currentSticker);
                    }
                }
                return;
            case 2:
                if (this.currentSticker != null) {
                    showGuides = true;

                    // Scale comes from the ratio of the finger spread to the spread at pointer
                    // down, and rotation from the change in the line between the fingers, both
                    // about the midpoint between them. Example: 200 px apart growing to 300 px
                    // with the angle going from 10 to 40 gives 1.5x and a 30 degree turn.
                    float newDistance = this.pointerDistance(event);
                    float newRotation = this.pointerAngle(event);
                    this.drawMatrix.set(this.savedMatrix);
                    this.drawMatrix.postScale(
                            newDistance / this.baseDistance,
                            newDistance / this.baseDistance,
                            this.midPoint.x,
                            this.midPoint.y
                    );
                    this.drawMatrix.postRotate(
                            newRotation - this.baseAngle,
                            this.midPoint.x,
                            this.midPoint.y
                    );
                    // Runs before setMatrix, so a snap near a 45 degree multiple is part of the
                    // applied matrix.
                    this.snapRotation(this.currentSticker.getMatrixAngle(drawMatrix), currentSticker.getMatrixAngle(drawMatrix));

                    this.currentSticker.setMatrix(this.drawMatrix);
                }
                showGuides = false;
                break;
            case 3:
                if (this.currentSticker != null && this.activeIcon != null) {
                    this.activeIcon.onActionMove(this, event);
                }
                return;
            case 4:
                showGuides = true;
                break;
            default:
                return;
        }
        invalidate();
    }

    /**
     * Non-uniform scale. distance(x, x, ex, ex) is sqrt(2) times the x offset, and the same factor
     * is in baseScaleX, so the ratio is the plain horizontal offset ratio. Example: down 50 px
     * right of the pivot and now 100 px gives x scale 2. The y axis works the same way.
     */
    public void stretchSticker(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float x = this.midPoint.x;
            float distanceX = this.distance(x, x, event.getX(), event.getX());
            float y = this.midPoint.y;
            float distanceY = this.distance(y, y, event.getY(), event.getY());
            this.drawMatrix.set(this.savedMatrix);
            this.drawMatrix.postScale(distanceX / this.baseScaleX, distanceY / this.baseScaleY, this.midPoint.x, this.midPoint.y);
            this.currentSticker.setMatrix(this.drawMatrix);
        }
    }

    /**
     * Ends the guide display and syncs the selected sticker's stored info after a gesture or
     * adjustment.
     */
    public void clearGuides() {
        this.rotationSnapping = false;
        this.showGuides = false;
        this.invalidate();
        this.refreshSelected();
    }

    public int indexOfSticker(Sticker sticker) {
        return this.stickers.indexOf(sticker);
    }

    /**
     * Writes the point into the shared touchPoint before testing.
     */
    public boolean hitTest(Sticker sticker, float x, float y) {
        this.touchPoint[0] = x;
        this.touchPoint[1] = y;
        return sticker.containsPoint(this.touchPoint);
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Counts background-image entries too, which have a null sticker slot.
     */
    public boolean hasUndo() {
        return this.undoStickers.size() > 0;
    }

    /**
     * Re-stores the sticker in its slot and deselects it if it is selected. It must be in the
     * list: indexOf -1 makes set throw.
     */
    public void releaseSticker(Sticker sticker) {
        if (sticker != null) {
            sticker.setMatrix(sticker.getMatrix());
            int index = this.stickers.indexOf(sticker);
            this.stickers.set(index, sticker);
            if (this.currentSticker != null && sticker == this.currentSticker) {
                this.type = 0;
                this.currentSticker = null;
            }
            invalidate();
        }
    }

    /**
     * Nudges by one pixel straight on the sticker's matrix. Positive y is down. There is no
     * clamping and no undo state.
     */
    public void moveDown() {
        if (this.currentSticker != null) {
            this.currentSticker.getMatrix().postTranslate(0.0F, 1.0F);
            invalidate();
        }
    }

    public void moveLeft() {
        if (this.currentSticker != null) {
            this.currentSticker.getMatrix().postTranslate(-1.0F, 0.0F);
            invalidate();
        }
    }

    public void moveRight() {
        if (this.currentSticker != null) {
            this.currentSticker.getMatrix().postTranslate(1.0F, 0.0F);
            invalidate();
        }
    }

    public void moveUp() {
        if (this.currentSticker != null) {
            this.currentSticker.getMatrix().postTranslate(0.0F, -1.0F);
            invalidate();
        }
    }

    /**
     * Starts a gesture in drag mode. The pivot, baseDistance and baseAngle come from the sticker
     * selected before this touch, since the icons sit on that sticker. Then it hit tests the
     * icons, then the stickers, and snapshots the matrices used by the moves that follow.
     */
    public boolean onTouchDown(MotionEvent event) {
        this.currentMode = 1;
        this.downX = event.getX();
        this.downY = event.getY();
        this.midPoint = this.getCenterPoint();
        this.baseDistance = this.distance(this.midPoint.x, this.midPoint.y, this.downX, this.downY);
        this.baseAngle = this.angle(this.midPoint.x, this.midPoint.y, this.downX, this.downY);
        this.activeIcon = this.findTouchedIcon();
        if (this.activeIcon != null) {
            this.currentMode = 3;
            this.activeIcon.onActionDown(this, event);
        } else {
            // Outside group mode, the selection only changes when no group frame exists or the
            // frame itself was hit, so a group stays selected while a member is touched. In group
            // mode, the selection becomes whatever was hit, including null.
            Sticker hitSticker = this.findStickerAt();
            if (!this.multiSelect) {
                if (hitSticker == this.anchorSticker || this.anchorSticker == null) {
                    this.currentSticker = hitSticker;
                }
            } else {
                this.currentSticker = hitSticker;
            }
        }

        if (this.currentSticker != null) {
            // Stretch bases are needed only for paths that can stretch: type 1, or outside group
            // mode.
            if (this.currentSticker.getStickerType() == 1 || !this.multiSelect) {
                float x = this.midPoint.x;
                this.baseScaleX = this.distance(x, x, this.downX, this.downX);
                float y = this.midPoint.y;
                this.baseScaleY = this.distance(y, y, this.downY, this.downY);
            }

            this.savedMatrix.set(this.currentSticker.getMatrix());
            // Snapshots every member's matrix, so group moves and transforms can rebuild from
            // them.
            if (this.anchorSticker != null && this.anchorSticker == this.currentSticker) {
                for (int idx = 0; idx < this.selectedIndexes.size(); ++idx) {
                    Sticker sticker = this.getStickerAt(this.selectedIndexes, idx);
                    if (sticker != null) {
                        this.stickerStates.get(idx).getBaseMatrix().set(sticker.getMatrix());
                    }
                }
            }

            if (this.listener != null) {
                this.listener.onStickerTouchedDown(this.currentSticker);
            }
        }

        // Returning false leaves ACTION_DOWN unconsumed, so the rest of this gesture is not
        // delivered here.
        if (!this.multiSelect && this.activeIcon == null && this.currentSticker == null) {
            return false;
        }
        this.invalidate();
        return true;
    }

    public void notifyStickerClicked(Sticker sticker) {
        if (listener != null) {
            listener.onStickerAction(sticker);
        }
    }

    /**
     * Finishes a gesture. Icon mode hands the up event to the icon. A drag that stayed within
     * touch slop on both axes becomes a tap. A real drag reports drag finished. The mode is then
     * reset.
     */
    public void onTouchUp(MotionEvent event) {
        long currentTime = SystemClock.uptimeMillis();
        if (this.currentMode == 3 && this.activeIcon != null && this.currentSticker != null) {
            this.activeIcon.onActionUp(this, event);
        }

        if (this.currentMode == 1 && Math.abs(event.getX() - this.downX) < (float) this.touchSlop && Math.abs(event.getY() - this.downY) < (float) this.touchSlop && this.currentSticker != null) {
            this.currentMode = 4;
            // Taps in group mode toggle membership of the tapped sticker.
            this.toggleMultiSelect();

            if (this.listener != null) {
                this.listener.onStickerClicked(this.currentSticker);
            }

            // lastClickTime is updated on every up, not only on taps. Example: ups at 1000 and
            // 1150 ms give a gap of 150, under 200, so a double tap.
            if (currentTime - this.lastClickTime < (long) this.doubleTapTimeout && this.listener != null) {
                this.listener.onStickerDoubleTapped(this.currentSticker);
            }
        }

        // Mode is still 1 only when the finger moved past the slop, because taps switched it to 4
        // above.
        if (this.currentMode == 1 &&
                this.currentSticker != null &&
                this.listener != null) {

            this.listener.onStickerDragFinished(this.currentSticker);
        }

        this.currentMode = 0;
        this.lastClickTime = currentTime;
    }

    public boolean isMultiSelect() {
        return this.multiSelect;
    }

    /**
     * Mirrors undo: pops the redo stacks and pushes back to undo.
     */
    public void redo(CustomImageView image, SeekBar seekBar, TextView progressText) {
        try {
            if (!this.redoStickers.isEmpty()) {
                Sticker sticker2 = this.redoStickers.get(this.redoStickers.size() - 1);
                StickerUndoState table = this.redoHistory.get(this.redoHistory.size() - 1);
                int mode = table.getActionType();

                // Same swap as undo's type 1: the stored and live image states trade places, and
                // the entry goes back on the undo stacks.
                if (mode == 1) {
                    this.undoHistory.add(table);

                    Drawable drawable = table.getOldDrawable();
                    int progress = table.getProgress();
                    String oldFile = table.getFileName();
                    boolean colorPressed = table.isColorOn();
                    this.undoStickers.add(sticker2);

                    table.setOldDrawable(image.getDrawable());
                    image.setImageDrawable(drawable);

                    table.setOldFile(image.getFile());
                    image.setFile(oldFile);

                    table.setOldProgress(seekBar.getProgress());
                    table.setOldColor(image.getColorValue());
                    image.setColor(colorPressed);
                    progressText.setText("" + progress);
                    seekBar.setProgress(progress);

                    this.redoHistory.remove(table);
                    this.redoStickers.remove(this.redoStickers.size() - 1);

                } else {

                    String redoStickerId = "";
                    int cLayerIndex;
                    StickerView target;

                    if (table.getActionType() == 4) {

                        target = table.getView();
                        cLayerIndex = table.getLayerIndex();

                        // Group redo mirrors undo: the saved JSON lists are copied first, then
                        // each member's current JSON is captured and the saved JSON applied.
                        try {
                            this.textIndexes = table.getTextIndexes();
                            ArrayList<String> newText = new ArrayList<>();
                            ArrayList<String> imageText = new ArrayList<>();

                            newText.addAll(table.getTextStickerIds());
                            imageText.addAll(table.getImageStickerIds());

                            this.textIndexes = table.getTextIndexes();
                            this.textStickerIds.clear();
                            this.imageStickerIds.clear();
                            this.imageIndexes = table.imageIndexList;

                            for (int index = 0; index < table.getTextIndexes().size(); ++index) {
                                TextSticker textSticker = (TextSticker) getStickerAt(table.getTextIndexes(), index);
                                redoStickerId = textSticker.toJson();
                                LayerSettings json = new Gson().fromJson(newText.get(index), LayerSettings.class);
                                this.applyTextStyle(json, textSticker, table.getView());
                                this.textStickerIds.add(redoStickerId);
                            }

                            for (int index = 0; index < table.imageIndexList.size(); ++index) {
                                ImageSticker imageSticker = (ImageSticker) getStickerAt(table.imageIndexList, index);
                                redoStickerId = imageSticker.getImageId();
                                StickerItem item = new Gson().fromJson(imageText.get(index), StickerItem.class);
                                this.updateImageSticker(item, imageSticker, table.getView(), this.stickers.indexOf(imageSticker));
                                this.imageStickerIds.add(redoStickerId);
                            }

                            table.setActionType(4);
                            table.setTextStickerIds(this.textStickerIds);
                            table.setImageStickerIds(this.imageStickerIds);
                            table.setTextIndexes(this.textIndexes);
                            table.setImageIndexes(this.imageIndexes);
                            table.setTransformFlag(false);
                            table.setView(target);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        table.setAddFlag(false);
                        this.redoHistory.remove(table);
                        this.redoStickers.remove(this.redoStickers.size() - 1);

                        table.setView(target);
                        table.setStateJson(redoStickerId);
                        table.setLayerIndex(cLayerIndex);

                        this.undoHistory.add(table);
                        this.undoStickers.add(sticker2);

                    } else {

                        target = table.getView();
                        cLayerIndex = table.getLayerIndex();
                        String stickerId = table.getStateJson();
                        // The removal path keeps the state's stored JSON, because the sticker is
                        // not read before it is removed.
                        if (target.getStickers().contains(sticker2) && table.isAddedState()) {
                            target.stickers.remove(sticker2);
                            table.setAddFlag(false);
                            table.setLayerIndex(cLayerIndex);

                        } else if (target.getStickers().contains(sticker2)) {

                            if (sticker2 instanceof TextSticker) {
                                TextSticker sticker3 = ((TextSticker) sticker2);
                                this.sourceDrawable = sticker3.getDrawable();
                                sticker3.setDrawable(table.getOldDrawable());
                                stickerId = sticker3.toJson();
                                table.setOldDrawable(this.sourceDrawable);

                                LayerSettings textStyles = new Gson().fromJson(table.getStateJson(), LayerSettings.class);
                                this.applyTextStyle(textStyles, sticker3, table.getView());

                            } else if (sticker2 instanceof ImageSticker) {
                                ImageSticker s = (ImageSticker) sticker2;
                                stickerId = s.getImageId();
                                s.updateLayerIndex(s, target.stickers.indexOf(sticker2));
                                updateImageSticker(new Gson().fromJson(table.getStateJson(), StickerItem.class), s, target, target.stickers.indexOf(sticker2));
                            }
                            table.setAddFlag(false);

                        } else {

                            // Re-inserts a sticker that is absent and marks the entry as an add,
                            // so the next undo removes it.
                            if (sticker2 instanceof TextSticker) {
                                TextSticker sticker3 = ((TextSticker) sticker2);
                                this.sourceDrawable = sticker3.getDrawable();
                                sticker3.setDrawable(table.getOldDrawable());
                                stickerId = sticker3.toJson();
                                table.setOldDrawable(this.sourceDrawable);

                                LayerSettings textStyles = new Gson().fromJson(table.getStateJson(), LayerSettings.class);
                                this.applyTextStyle(textStyles, sticker3, table.getView());

                            } else if (sticker2 instanceof ImageSticker) {
                                ImageSticker s = (ImageSticker) sticker2;
                                stickerId = s.getImageId();
                                updateImageSticker(new Gson().fromJson(table.getStateJson(), StickerItem.class), s, target, target.stickers.indexOf(sticker2));
                            }
                            table.setAddFlag(true);

                        }

                        this.redoHistory.remove(table);
                        this.redoStickers.remove(this.redoStickers.size() - 1);

                        table.setView(target);
                        table.setStateJson(stickerId);
                        table.setLayerIndex(cLayerIndex);

                        this.undoHistory.add(table);
                        this.undoStickers.add(sticker2);
                    }
                    target.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasRedo() {
        return this.redoStickers.size() > 0;
    }

    /**
     * Deleting the group frame fires the delete callback and ends group mode. The grouped stickers
     * stay in the list, and it returns false. Otherwise a listed sticker is removed and
     * deselected, returning true. Deletions are not recorded as undo states here.
     */
    public boolean removeSticker(Sticker sticker) {
        if (this.anchorSticker != null && this.anchorSticker == sticker) {
            if (this.listener != null) {
                this.listener.onStickerDeleted(this.anchorSticker);
            }

            clearSelection();
            return false;
        } else if (this.stickers.contains(sticker)) {
            this.stickers.remove(sticker);
            if (this.listener != null) {
                this.listener.onStickerDeleted(sticker);
            }

            if (this.currentSticker == sticker) {
                this.currentSticker = null;
            }

            this.invalidate();
            return true;
        } else {
            return false;
        }
    }

    public void rotateCurrent(MotionEvent event) {
        this.rotateSticker(this.currentSticker, event);
    }

    public void removeCurrentSticker() {
        this.removeSticker(this.currentSticker);
    }

    /**
     * Rotates from the touch snapshot by the change in the touch angle about the pivot. Example:
     * 10 at the down and 55 now gives 45 degrees, and snapRotation may then adjust it before
     * setMatrix.
     */
    public void rotateSticker(Sticker sticker, MotionEvent event) {
        if (sticker != null) {
            float newAngle = this.angle(this.midPoint.x, this.midPoint.y, event.getX(), event.getY());
            this.drawMatrix.set(this.savedMatrix);
            this.drawMatrix.postRotate(newAngle - this.baseAngle, this.midPoint.x, this.midPoint.y);
            this.snapRotation(this.currentSticker.getMatrixAngle(this.drawMatrix), this.currentSticker.getMatrixAngle(this.drawMatrix));
            this.currentSticker.setMatrix(this.drawMatrix);
        }
    }

    public void clearCurrentSelection() {
        this.type = 0;
        this.currentSticker = null;
        this.invalidate();
    }

    /**
     * Loads a sticker image from the app sticker folder (file name taken from the URL) or from a
     * saved path. It applies background options and color effects, restores placement, and adds
     * the result on top without an undo state. When the file is missing, only sticker type 1
     * creates a white rectangle.
     */
    public void addStickerFromData(StickerItem item, boolean isSaved, float scaleX, float scaleY, String bgStyle) {
        String root = AppHelper.getAppSubDirectory(
                this.getContext(),
                ".Stickers"
        );
        String name = URLUtil.guessFileName(
                item.getStickerImage(),
                null,
                null
        );
        this.file = new File(root, name);
        if (isSaved) {
            this.file = new File(item.getStickerImage());
        }

        if (this.file.exists()) {
            this.bitmap = AppHelper.decodeUriBitmap(
                    this.getContext(),
                    Uri.fromFile(this.file)
            );
            try {
                // Large files are re-encoded as WEBP at quality 80 and written back over the same
                // file. Failures are reported to Crashlytics and loading goes on with the decoded
                // bitmap.
                if (AppHelper.isLargeFile(this.file)) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    if (this.bitmap != null && this.bitmap.compress(Bitmap.CompressFormat.WEBP, 80, buffer)) {
                        try (FileOutputStream out = new FileOutputStream(this.file.getAbsoluteFile())) {
                            buffer.writeTo(out);
                        }
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().sendUnsentReports();
            }

            // Sizes are item sizes times the scale factors, with one extra pixel for fresh,
            // unsaved stickers.
            int width = Math.round(item.getWidth() * scaleX);
            int height = Math.round(item.getHeight() * scaleY);
            if (!isSaved) {
                ++width;
                ++height;
            }

            int isLock = item.getIslock();
            int xPos = (int) (item.getXPos() * scaleX);
            int yPos = (int) (item.getYPos() * scaleY);
            if (item.getColorOption() == 1 && bgStyle != null && !bgStyle.equalsIgnoreCase("bg_option_1")) {
                try {
                    String option = new JSONObject(item.getBgOption()).getString(bgStyle);
                    // an option is either a tint color or a replacement image layer
                    if (option.contains("#")) {
                        if (!option.equals("#")) {
                            this.bitmap = AppHelper.tintBitmap(this.bitmap, Color.parseColor(option));
                        }
                    } else {
                        // This value ends the method with no sticker added.
                        if (option.equalsIgnoreCase("|||")) {
                            return;
                        }
                        try {
                            // A layer option swaps in another image from the same folder, with its
                            // own position, size and lock, but only if that file exists. Saved
                            // stickers keep the item's size.
                            TextLayer layer = new Gson().fromJson(option, TextLayer.class);
                            String layerName = URLUtil.guessFileName(layer.getStickerImage(), null, null);
                            this.file = new File(root, layerName);
                            if (this.file.exists()) {
                                xPos = (int) (layer.getxPos() * scaleX);
                                yPos = (int) (layer.getyPos() * scaleY);
                                this.bitmap = AppHelper.decodeUriBitmap(
                                        this.getContext(),
                                        Uri.fromFile(this.file)
                                );
                                width = Math.round(layer.getWidth() * scaleX);
                                height = Math.round(layer.getHeight() * scaleY);
                                isLock = layer.getIsLock();
                                if (isSaved) {
                                    width = Math.round(item.getWidth() * scaleX);
                                    height = Math.round(item.getHeight() * scaleY);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
            // Color type 1 tints, 2 applies a hue filter, and 3 does both in that order.
            if (item.getType() == 1) {
                this.bitmap = AppHelper.tintBitmap(this.bitmap, item.getColor());
                this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
            } else if (item.getType() == 2) {
                this.bitmap = AppHelper.colorFilterBitmap(this.bitmap, item.getHue());
                this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
            } else if (item.getType() == 3) {
                this.bitmap = AppHelper.tintBitmap(this.bitmap, item.getColor());
                this.bitmap = AppHelper.colorFilterBitmap(this.bitmap, item.getHue());
                this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
            }

            ImageSticker sticker = new ImageSticker(this.bitmapDrawable, width, height);
            sticker.setAngle(item.getAngle());
            sticker.setScale(1.0F);
            sticker.setLayerOrder(IdGenerator.generateId());
            sticker.setStickerId(IdGenerator.generateId());
            sticker.setColorType(item.getType());
            sticker.setColor(item.getColor());
            sticker.setHue(item.getHue());
            sticker.setXFlip(item.isxFlip());
            sticker.setYFlip(item.isyFlip());
            sticker.setDropShadowDistance(item.getDropShadowDistance());
            sticker.setColorOption(item.getColorOption());
            sticker.setBgOption(item.getBgOption());
            sticker.setStickerType(item.getStickertype());
            sticker.setImagePath(this.file.getAbsolutePath());
            int stickerX = 0;
            // Saved stickers take their placement from the saved matrix, so x and y are both left
            // at 0. Unsaved ones use the scaled position.
            if (isSaved) {
                Matrix matrix = new Matrix();
                matrix.setValues(item.getMatrix());
                sticker.setMatrix(matrix);
                sticker.setOpacity(item.getOpacity());
                yPos = 0;
            } else {
                stickerX = xPos;
            }

            sticker.setX(stickerX);
            sticker.setY(yPos);
            if (isLock == 1) {
                sticker.setLocked(true);
            }

            // Overrides the id-based order set above with the next value of the global counter.
            sticker.setLayerOrder((AppHelper.retryCount++));
            this.addStickerOnTop(sticker);

        } else if (item.getStickertype() == 1) {

            // Placeholder for a missing type 1 file: a white rectangle at the item's unscaled
            // size. Its image path is the literal color string.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(Color.WHITE);
            drawable.setCornerRadius(0.0F);
            drawable.setSize((int) item.getWidth(), (int) item.getHeight());
            ImageSticker sticker = new ImageSticker(drawable, (int) item.getWidth(), (int) item.getHeight());
            sticker.setAngle(item.getAngle());
            sticker.setScale(1.0F);
            sticker.setStickerId(IdGenerator.generateId());
            sticker.setColorType(item.getType());
            sticker.setColor(item.getColor());
            sticker.setHue(item.getHue());
            sticker.setXFlip(item.isxFlip());
            sticker.setYFlip(item.isyFlip());
            sticker.setDropShadowDistance(item.getDropShadowDistance());
            sticker.setColorOption(item.getColorOption());
            sticker.setBgOption(item.getBgOption());
            sticker.setStickerType(item.getStickertype());
            sticker.setImagePath("#ffffff");
            if (isSaved) {
                Matrix matrix = new Matrix();
                matrix.setValues(item.getMatrix());
                sticker.setMatrix(matrix);
                sticker.setOpacity(item.getOpacity());
            }

            sticker.setX(0.0F);
            sticker.setY(0.0F);
            if (item.getIslock() == 1) {
                sticker.setLocked(true);
            }

            sticker.setLayerOrder((AppHelper.retryCount++));
            this.addStickerOnTop(sticker);
            // If the add was deferred because the view was not laid out, the sticker is not in the
            // list yet and -1 is passed.
            sticker.updateLayerIndex(sticker, this.stickers.indexOf(sticker));
        }
    }

    public boolean updateSticker(Sticker sticker) {
        return this.replaceCurrentSticker(sticker, true);
    }

    /**
     * Moves the sticker by the offset and makes it both the group anchor and the selection,
     * without adding it to the list.
     */
    public void placeStickerAt(Sticker sticker, float dx, float dy) {
        sticker.getMatrix().postTranslate(dx, dy);
        this.anchorSticker = sticker;
        this.currentSticker = sticker;
        this.invalidate();
    }

    /**
     * Puts the new sticker where the selected one was and selects it. With keepMatrix true, it
     * takes over the old matrix. If the old one is not in the list (the group frame), the new one
     * only becomes selected. Returns false when either sticker is null.
     */
    public boolean replaceCurrentSticker(Sticker sticker, boolean keepMatrix) {
        Sticker current = this.currentSticker;
        if (current != null && sticker != null) {
            if (keepMatrix) {
                sticker.setMatrix(current.getMatrix());
            } else {
                current.getMatrix().reset();
                float x = sticker.getInitialX();
                float y = sticker.getInitialY();
                sticker.getMatrix().postRotate(sticker.getInitialAngle());
                sticker.getMatrix().postTranslate(x, y);
            }
            int index = this.stickers.indexOf(this.currentSticker);
            if (index != -1) {
                this.stickers.set(index, sticker);
            }
            this.currentSticker = sticker;
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                textSticker.loadStickerInfoFrom(textSticker);
            } else {
                ImageSticker imageSticker = (ImageSticker) sticker;
                imageSticker.updateLayerIndex(imageSticker, this.stickers.indexOf(sticker));
            }
            this.invalidate();
            return true;
        }
        return false;
    }

    /**
     * Adds with an undo state and selects the sticker. Outside replace mode, the initial scale,
     * angle and position are applied first. ordering -1 appends; any other value inserts there and
     * throws if out of range.
     */
    public void addSticker(Sticker sticker, int ordering) {
        this.getWidth();
        this.getHeight();
        sticker.getWidth();
        sticker.getHeight();
        if (!this.replaceMode) {
            sticker.getMatrix().postScale(sticker.getScaleFactor(), sticker.getScaleFactor(), sticker.getDrawable().getIntrinsicWidth() / 2.0F, sticker.getDrawable().getIntrinsicHeight() / 2.0F);
            sticker.getMatrix().postRotate(sticker.getInitialAngle(), sticker.getWidth() / 2.0F, sticker.getHeight() / 2.0F);
            sticker.getMatrix().postTranslate(sticker.getInitialX(), sticker.getInitialY());
        }

        this.replaceMode = false;
        if (ordering == -1) {
            this.stickers.add(sticker);
        } else {
            this.stickers.add(ordering, sticker);
        }

        // Takes the next global layer order before recordUndo snapshots the sticker.
        sticker.setLayerOrder((AppHelper.retryCount++));
        this.pendingAdd = true;
        this.pendingTransform = true;
        this.recordUndo(sticker, this);
        this.clearCurrentSelection();
        this.currentSticker = sticker;
        if (this.listener != null) {
            this.listener.onStickerSelected(sticker);
        }

        this.invalidate();
    }

    /**
     * Turns half a degree about the sticker center. Negative values of Matrix.postRotate turn
     * counterclockwise on screen. The center is then clamped into the view.
     */
    public void nudgeRotateLeft() {
        if (!this.locked && this.currentSticker != null) {
            PointF c = this.getCenterPoint();
            this.drawMatrix.set(this.currentSticker.getMatrix());
            float ccwRotateDegrees = -0.5f;
            this.drawMatrix.postRotate(ccwRotateDegrees, c.x, c.y);
            this.currentSticker.setMatrix(this.drawMatrix);
            this.constrainToBounds(this.currentSticker);
            this.invalidate();
        }
    }

    /**
     * Position 1 sets none of the bits positionSticker checks, so the sticker is centered on both
     * axes.
     */
    public void addStickerWithLayer(Sticker sticker, int index) {
        this.addStickerWhenLaidOut(sticker, 1, index);
    }

    public void nudgeRotateRight() {
        if (!this.locked && this.currentSticker != null) {
            PointF c = this.getCenterPoint();
            this.drawMatrix.set(this.currentSticker.getMatrix());
            float cwRotateDegrees = 0.5f;
            this.drawMatrix.postRotate(cwRotateDegrees, c.x, c.y);
            this.currentSticker.setMatrix(this.drawMatrix);
            this.constrainToBounds(this.currentSticker);
            this.invalidate();
        }
    }

    /**
     * Placement reads getWidth and getHeight, which are 0 before layout, so the add is posted
     * until the view has been laid out.
     */
    public void addStickerWhenLaidOut(Sticker sticker, int position, int index) {
        if (ViewCompat.isLaidOut(this)) {
            this.addStickerNow(sticker, position, index);
        } else {
            this.post(() -> StickerView.this.addStickerOnLayout(sticker, position, index));
        }
    }

    /**
     * Pushes a state for s onto the undo stacks unless one record is suppressed. In group mode, it
     * snapshots the selected sticker and members as type 4. Otherwise it stores the text JSON and
     * drawable as type 2, or the image id as type 3, together with the pending add and transform
     * flags. A null sticker records nothing.
     */
    public void recordUndo(Sticker s, StickerView target) {
        if (s == null) {
            return;
        }
        if (this.isMultiSelect()) {
            try {
                if (this.undoSuppressed) {
                    this.undoSuppressed = false;
                } else {
                    this.getMultipleStickerUndoRedo();

                    StickerUndoState table = new StickerUndoState();
                    table.setTextStickerIds(this.textStickerIds);
                    table.setTextIndexes(this.textIndexes);
                    table.setImageStickerIds(this.imageStickerIds);
                    table.setImageIndexes(this.imageIndexes);
                    table.setActionType(4);
                    table.setTransformFlag(false);
                    table.setView(target);

                    this.undoHistory.add(table);
                    this.undoStickers.add(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (this.undoSuppressed) {
                    this.undoSuppressed = false;
                } else {
                    StickerUndoState table = new StickerUndoState();
                    if (s instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) s;
                        table.setStateJson(textSticker.toJson());
                        table.setActionType(2);
                        table.setOldDrawable(textSticker.getDrawable());
                    } else {
                        table.setStateJson(((ImageSticker) s).getImageId());
                        table.setActionType(3);
                    }

                    table.setAddFlag(pendingAdd);
                    table.setTransformFlag(pendingTransform);
                    table.setView(target);
                    pendingAdd = false;
                    pendingTransform = false;

                    this.undoHistory.add(table);
                    this.undoStickers.add(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds with an undo state and selects the sticker. Replace mode applies the sticker's own
     * initial transform. Otherwise it is positioned by the alignment bits and scaled about the
     * view center to half the fit. Example: a 1080x1920 view and a 540x540 drawable give min(2,
     * 3.56) / 2 = 1.
     */
    public void addStickerNow(Sticker sticker, int position, int index) {
        if (!this.replaceMode) {
            this.pendingAdd = true;
            sticker.setNewlyAdded(true);
            this.positionSticker(sticker, position);
            this.pendingTransform = true;
        }
        if (this.replaceMode) {
            sticker.getMatrix().postScale(sticker.getScaleFactor(), sticker.getScaleFactor(), sticker.getDrawable().getIntrinsicWidth() / 2.0F, sticker.getDrawable().getIntrinsicHeight() / 2.0F);
            sticker.getMatrix().postRotate(sticker.getInitialAngle(), sticker.getWidth() / 2.0F, sticker.getHeight() / 2.0F);
            sticker.getMatrix().postTranslate(sticker.getInitialX(), sticker.getInitialY());
        } else {
            float scale = Math.min((float) getWidth() / sticker.getDrawable().getIntrinsicWidth(),
                    (float) getHeight() / sticker.getDrawable().getIntrinsicHeight());
            sticker.setBaseScaleX(scale);
            sticker.setBaseScaleY(scale);
            Matrix matrix = sticker.getMatrix();
            float halfScale = scale / 2.0F;
            matrix.postScale(halfScale, halfScale, getWidth() / 2.0F, getHeight() / 2.0F);
        }
        this.currentSticker = sticker;
        if (index == -1) {
            this.stickers.add(sticker);
            if (this.listener != null) {
                this.listener.onStickerSelected(sticker);
            }
        } else {
            // An out-of-range index falls back to appending.
            try {
                this.stickers.add(index, sticker);
                if (this.listener != null) {
                    this.listener.onStickerSelected(sticker);
                }
            } catch (Exception e) {
                this.stickers.add(sticker);
                if (this.listener != null) {
                    this.listener.onStickerSelected(sticker);
                }
            }
        }
        // Recorded after insertion, so indexOf inside the group snapshot sees the new position.
        this.recordUndo(sticker, this);
        this.replaceMode = false;
        Sticker current = this.currentSticker;
        if (current instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) current;
            textSticker.loadStickerInfoFrom(textSticker);
        } else {
            ImageSticker imageSticker = (ImageSticker) current;
            imageSticker.updateLayerIndex(imageSticker, this.stickers.indexOf(current));
        }
        this.invalidate();
    }

    /**
     * Pushes a type 1 state with the image view's current drawable or background color, progress,
     * color and file. A null sticker slot keeps the two undo stacks aligned.
     */
    public void recordImageHistory(CustomImageView image, int progress) {
        StickerUndoState table = new StickerUndoState();
        Drawable backDrawable = image.getBackground();

        if (backDrawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) backDrawable;
            int colorId = colorDrawable.getColor();
            table.setBgColor(colorId);
        } else {
            table.setOldDrawable(image.getDrawable());
        }
        table.setActionType(1);
        table.setOldProgress(progress);
        table.setOldColor(image.getColorValue());
        table.setOldFile(image.getFile());
        this.undoHistory.add(table);
        this.undoStickers.add(null);
    }

    /**
     * Builds a text sticker with black 30-size centered default text on a transparent background.
     * An optional font file is loaded with Typeface.createFromFile, which throws if the file is
     * not a readable font. The sticker is then added in the centered, fitted way.
     */
    public void addTextSticker(String text, String fontFile) {
        Drawable shape = ContextCompat.getDrawable(
                this.getContext(),
                R.drawable.sticker_transparent_background
        );
        TextSticker textSticker = new TextSticker(this.getContext(), shape);

        textSticker.setText(text);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextSize2(30);
        textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        textSticker.setTypeface(Typeface.DEFAULT);
        textSticker.setFontFamily("DEFAULT");

        if (fontFile != null && !fontFile.equalsIgnoreCase("")) {
            this.file = new File(fontFile);
            Typeface tf = Typeface.createFromFile(this.file);
            textSticker.setTypeface(tf);
            textSticker.setFontFamily(fontFile);
        }

        textSticker.setAngle(0f);
        textSticker.setScale(1f);
        textSticker.setMaxLines(2);
        textSticker.setNewlyAdded(true);
        textSticker.setOutlineEnabled(false);
        textSticker.setShadowEnabled(false);

        textSticker.fitTextToBounds();
        textSticker.fitTextToBounds();
        textSticker.fitTextToBounds();
        textSticker.setLayerOrder((AppHelper.retryCount++));
        // addStickerNow records the one undo entry for this add.
        addStickerWithLayer(textSticker, -1);
    }

    /**
     * Scales by 0.99 about the center on each call, then clamps the center. Ten calls give
     * 0.99^10, about 0.904.
     */
    public final void shrink() {
        if (!this.locked && this.currentSticker != null) {
            PointF c = this.getCenterPoint();
            this.drawMatrix.set(this.currentSticker.getMatrix());
            this.drawMatrix.postScale(0.99F, 0.99F, c.x, c.y);
            this.currentSticker.setMatrix(this.drawMatrix);
            this.constrainToBounds(this.currentSticker);
            this.invalidate();
        }
    }

    /**
     * Adds through the default transform. The position value is passed along, but
     * applyDefaultTransform does not read it.
     */
    public void addStickerOnTop(Sticker sticker) {
        this.addStickerDeferred(sticker, 1);
    }

    /**
     * Draws every sticker with its matrix scaled about the origin, for rendering onto a canvas of
     * another size. Each matrix is restored afterwards.
     */
    public void drawStickersScaled(Canvas canvas, float scale) {
        for (Sticker sticker : this.stickers) {
            this.drawStickerScaled(canvas, sticker, scale);
        }
    }

    /**
     * Adds the sticker right away when the view is laid out, otherwise after layout.
     */
    public void addStickerDeferred(Sticker sticker, int position) {
        // Neither path records an undo state or changes the selection.
        if (ViewCompat.isLaidOut(this)) {
            this.addStickerImmediate(sticker, position);
        } else {
            this.post(() -> StickerView.this.addStickerImmediatelyOnLayout(sticker, position));
        }
    }

    /**
     * Scales by 1.01 about the center on each call, then clamps the center.
     */
    public final void enlarge() {
        if (!this.locked && this.currentSticker != null) {
            PointF c = this.getCenterPoint();
            this.drawMatrix.set(this.currentSticker.getMatrix());
            this.drawMatrix.postScale(1.01F, 1.01F, c.x, c.y);
            this.currentSticker.setMatrix(this.drawMatrix);
            this.constrainToBounds(this.currentSticker);
            this.invalidate();
        }
    }

    /**
     * Add the sticker immediately assuming the view is already laid out
     */
    public void addStickerImmediate(Sticker sticker, int position) {
        // Appends after the default transform, with no undo state, no selection and no redraw.
        this.applyDefaultTransform(sticker, position);
        this.stickers.add(sticker);
    }

    /**
     * Toggles the topmost sticker under the down point in the group, then rebuilds the frame. It
     * does nothing outside group mode or on empty space.
     */
    public final void toggleMultiSelect() {
        if (!this.multiSelect) {
            return;
        }

        int index = this.findStickerIndexAt();
        if (index == -1) {
            return;
        }

        if (!this.selectedIndexes.contains(String.valueOf(index))) {
            this.selectedIndexes.add(String.valueOf(index));
        } else {
            // Because the argument is a String, this calls remove(Object) and removes the matching
            // entry, not the element at that position.
            this.selectedIndexes.remove(String.valueOf(index));
        }

        this.updateSelectionBounds();
    }

    /**
     * Plain Euclidean distance between two points.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Removes the sticker and re-inserts it, so to is taken as a position in the shortened list.
     * Example: [A, B, C] with from 0 and to 2 gives [B, C, A]. If the insert throws, the sticker
     * is appended. Stored index strings are not updated.
     */
    public void moveStickerLayer(int from, int to) {
        if (this.stickers.size() >= from && this.stickers.size() >= to) {
            Sticker sticker = this.stickers.get(from);
            try {
                this.stickers.remove(from);
                this.stickers.add(to, sticker);
            } catch (Exception e) {
                this.stickers.add(sticker);
            }
            invalidate();
        }
    }

    /**
     * Spread between the first two pointers. Fewer than two pointers give 0.
     */
    public float pointerDistance(MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            float x = event.getX(0);
            float y = event.getY(0);
            float x1 = event.getX(1);
            float y1 = event.getY(1);
            return this.distance(x, y, x1, y1);
        } else {
            return 0.0F;
        }
    }

    /**
     * Translates by a share of the free space on each axis. Bit 2 gives a quarter down, 16 three
     * quarters, otherwise half. Bit 4 gives a quarter across, 8 three quarters, otherwise half.
     * Example: a 1080 view and a 280 sticker give 800 free, so 200, 600 or 400.
     */
    public void positionSticker(Sticker sticker, int alignment) {
        float availableWidth = (float) this.getWidth() - sticker.getWidth();
        float availableHeight = (float) this.getHeight() - sticker.getHeight();
        float verticalOffset;
        if ((alignment & 2) > 0) {
            verticalOffset = availableHeight / 4.0F;
        } else if ((alignment & 16) > 0) {
            verticalOffset = availableHeight * 0.75F;
        } else {
            verticalOffset = availableHeight / 2.0F;
        }

        float horizontalOffset;
        if ((alignment & 4) > 0) {
            horizontalOffset = availableWidth / 4.0F;
        } else if ((alignment & 8) > 0) {
            horizontalOffset = availableWidth * 0.75F;
        } else {
            horizontalOffset = availableWidth / 2.0F;
        }

        sticker.getMatrix().postTranslate(horizontalOffset, verticalOffset);
    }

    /**
     * Writes the selected sticker's center into the shared midPoint and returns that same object,
     * so a later call overwrites earlier results. With nothing selected it returns (0, 0).
     */
    public PointF getCenterPoint() {
        if (this.currentSticker == null) {
            this.midPoint.set(0.0f, 0.0f);
        } else {
            this.currentSticker.computeCenter(this.midPoint, this.scratchPoint, this.touchPoint);
        }

        return this.midPoint;
    }

    /**
     * Empties the list without callbacks or undo states. The group frame and the selection indices
     * are left as they are.
     */
    public void removeAllStickers() {
        this.stickers.clear();
        this.currentSticker = null;
        this.invalidate();
    }

    public void clearCurrentSticker() {
        this.currentSticker = null;
    }

    /**
     * Sets midPoint halfway between the first two pointers, or to (0, 0) with fewer, and returns
     * the shared object.
     */
    public PointF midpoint(MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            float x = (event.getX(0) + event.getX(1)) / 2.0F;
            float y = (event.getY(0) + event.getY(1)) / 2.0F;
            this.midPoint.set(x, y);
        } else {
            this.midPoint.set(0.0F, 0.0F);
        }

        return this.midPoint;
    }

    /**
     * Rebuilds an image sticker from saved info and stores it in the parent's list. With an
     * existing file, it decodes, optionally rewrites, and colors the image. With a missing file,
     * it draws a white rectangle, tinted only for type 1. Then it flips and applies the saved
     * matrix and properties. Failures are printed and leave the sticker partly updated.
     */
    public void updateImageSticker(StickerItem info, ImageSticker sticker, StickerView parent, int layerIndex) {
        try {
            File file = new File(info.getStickerImage());
            if (file.exists()) {
                this.bitmap = AppHelper.decodeUriBitmap(getContext(), Uri.fromFile(file));

                try {
                    if (AppHelper.isLargeFile(file)) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        if (this.bitmap != null && this.bitmap.compress(Bitmap.CompressFormat.WEBP, 80, buffer)) {
                            try (FileOutputStream out = new FileOutputStream(file.getAbsoluteFile())) {
                                buffer.writeTo(out);
                            }
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    FirebaseCrashlytics.getInstance().sendUnsentReports();
                }

                this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);

                if (info.getType() == 1) {
                    this.bitmap = AppHelper.tintBitmap(this.bitmap, info.getColor());
                    this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
                } else if (info.getType() == 2) {
                    this.bitmap = AppHelper.colorFilterBitmap(this.bitmap, info.getHue());
                    this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
                } else if (info.getType() == 3) {
                    this.bitmap = AppHelper.tintBitmap(this.bitmap, info.getColor());
                    this.bitmap = AppHelper.colorFilterBitmap(this.bitmap, info.getHue());
                    this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
                }
            } else {
                this.gradientDrawable = new GradientDrawable();
                this.gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                this.gradientDrawable.setColor(Color.WHITE);
                this.gradientDrawable.setCornerRadius(0.0F);
                this.gradientDrawable.setSize((int) info.getWidth(), (int) info.getHeight());
                if (info.getType() == 1) {
                    this.bitmap = AppHelper.tintBitmap(AppHelper.drawableToBitmap(this.gradientDrawable), info.getColor());
                    this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
                } else {
                    this.bitmap = AppHelper.drawableToBitmap(this.gradientDrawable);
                    this.bitmapDrawable = new BitmapDrawable(this.getResources(), this.bitmap);
                }
            }

            // The flip works on the final colored bitmap, so flips are not part of the stored
            // bitmap.
            if (info.isxFlip() || info.isyFlip())
                this.bitmapDrawable = new BitmapDrawable(getResources(), AppHelper.flipBitmap(this.bitmapDrawable.getBitmap(), info.isxFlip(), info.isyFlip()));
            sticker.setDrawable(this.bitmapDrawable);
            sticker.setColorType(info.getType());
            sticker.setColor(info.getColor());
            sticker.setHue(info.getHue());
            sticker.setXFlip(info.isxFlip());
            sticker.setYFlip(info.isyFlip());

            Matrix matrix = new Matrix();
            matrix.setValues(info.getMatrix());
            sticker.setMatrix(matrix);
            sticker.setOpacity(info.getOpacity());
            sticker.setLocked(info.getIslock() == 1);

            sticker.setColorOption(info.getColorOption());
            sticker.setBgOption(info.getBgOption());
            sticker.setStickerType(info.getStickertype());
            // Records the constructed path even when that file does not exist.
            sticker.setImagePath(file.getAbsolutePath());

            // Index -1 replaces the sticker in place when it is already listed. Otherwise it
            // inserts at the count of image stickers, which is directly after them when they lead
            // the list.
            if (layerIndex == -1) {
                int index = parent.stickers.indexOf(sticker);
                if (index != -1) {
                    parent.stickers.set(index, sticker);
                } else {
                    // insert after the existing image stickers
                    index = 0;
                    for (int i = 0; i < parent.getStickerCount(); i++) {
                        if (parent.getStickers().get(i) instanceof ImageSticker) {
                            index++;
                        }
                    }
                    parent.stickers.add(index, sticker);
                }

                sticker.updateLayerIndex(sticker, index);
            } else {
                // An explicit index replaces whatever sits there, and must be within the list.
                parent.stickers.set(layerIndex, sticker);
                sticker.updateLayerIndex(sticker, layerIndex);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Direction from the point to the center, in degrees in the range -180..180. A point directly
     * left of the center gives 0 and one to the right gives 180. Callers use differences, and a
     * jump such as 170 to -170 gives -340, which is the same turn as +20.
     */
    public float angle(float centerX, float centerY, float x, float y) {
        double deltaY = (double) (centerY - y);
        double deltaX = (double) (centerX - x);
        double radius = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radius);
    }

    /**
     * Ends group mode, drops the frame and the selection, and notifies the listener.
     * selectedIndexes is left as it is.
     */
    public void clearSelection() {
        this.multiSelect = false;
        this.anchorSticker = null;
        this.currentSticker = null;
        this.type = 0;
        if (this.listener != null) {
            this.listener.onMultiSelectChanged(false);
        }

        this.invalidate();
    }

    /**
     * Angle between the first two pointers, used as the pinch rotation base and current value.
     * Fewer than two pointers give 0.
     */
    public float pointerAngle(MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            float x = event.getX(0);
            float y = event.getY(0);
            float x1 = event.getX(1);
            float y1 = event.getY(1);
            return this.angle(x, y, x1, y1);
        } else {
            return 0.0F;
        }
    }

    /**
     * Pushes the current layer index (image) or stored info (text) for the selected sticker. For a
     * group, it does the same for each member using that member's stored index string.
     */
    public void refreshSelected() {
        Sticker current = this.currentSticker;
        if (current != null) {
            if (current instanceof ImageSticker) {
                ImageSticker imageSticker = (ImageSticker) current;
                imageSticker.updateLayerIndex(imageSticker, this.stickers.indexOf(current));
            } else if (current instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) current;
                textSticker.loadStickerInfoFrom(textSticker);
            }
            if (this.anchorSticker != null && this.anchorSticker.equals(this.currentSticker)) {
                for (int idx = 0; idx < this.selectedIndexes.size(); ++idx) {
                    Sticker sticker = this.getStickerAt(this.selectedIndexes, idx);
                    if (sticker instanceof ImageSticker) {
                        ImageSticker imageSticker = (ImageSticker) sticker;
                        imageSticker.updateLayerIndex(imageSticker, Integer.parseInt(this.selectedIndexes.get(idx)));
                    } else if (sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.loadStickerInfoFrom(textSticker);
                    }
                }
            }
        }
    }

    /**
     * Temporarily scales the sticker's matrix about the origin, draws it, and puts the copy of the
     * old matrix back. Example: scale 2 draws a point at (100, 50) at (200, 100).
     */
    public void drawStickerScaled(Canvas canvas, Sticker sticker, float scale) {
        Matrix oldMatrix = new Matrix();
        oldMatrix.set(sticker.getMatrix());
        Matrix newMatrix = new Matrix();
        newMatrix.set(oldMatrix);
        newMatrix.postScale(scale, scale);
        sticker.setMatrix(newMatrix);
        sticker.draw(canvas);
        sticker.setMatrix(oldMatrix);
    }

    /**
     * Snaps the rotation to the nearest multiple of 45 degrees when it is within 5 degrees of it.
     */
    public void snapRotation(float rotation, float matrixAngle) {
        // A negative angle is wrapped, so -133 becomes 227. NaN fails the next test and returns
        // with the flag unchanged. The two arguments are the same value at every call here.
        if (rotation < 0.0F) {
            rotation = 360.0F - Math.abs(rotation);
        }
        if (!(rotation >= 0.0F)) {
            return;
        }

        float degrees;
        // Windows up to 180 turn by the target minus the rotation, so 3 turns by -3 and 47 by -2.
        if (rotation <= 5.0F) {
            degrees = 0.0F - rotation;
        } else if (rotation >= 40.0F && rotation <= 50.0F) {
            degrees = 45.0F - rotation;
        } else if (rotation >= 85.0F && rotation <= 95.0F) {
            degrees = 90.0F - rotation;
        } else if (rotation >= 130.0F && rotation <= 140.0F) {
            degrees = 135.0F - rotation;
        } else if (rotation >= 175.0F && rotation <= 185.0F) {
            degrees = 180.0F - rotation;
        } else if (rotation >= 220.0F && rotation <= 230.0F) {
            // Windows from 220 on come from negative angles and use their magnitude. Example: -133
            // (227) turns by -(135 - 133) = -2, reaching -135, which is 225 degrees. For -3 (357)
            // the turn is +3, back to 0.
            degrees = 0.0F - (135.0F - Math.abs(matrixAngle));
        } else if (rotation >= 265.0F && rotation <= 275.0F) {
            degrees = 0.0F - (90.0F - Math.abs(matrixAngle));
        } else if (rotation >= 310.0F && rotation <= 320.0F) {
            degrees = 0.0F - (45.0F - Math.abs(matrixAngle));
        } else if (rotation >= 355.0F && rotation <= 360.0F) {
            degrees = 0.0F - (0.0F - Math.abs(matrixAngle));
        } else {
            // Outside every window the guides flag is cleared and nothing is rotated.
            this.rotationSnapping = false;
            return;
        }
        this.rotationSnapping = true;
        // Only drawMatrix changes, so callers must apply it afterwards for the snap to take
        // effect.
        this.drawMatrix.postRotate(degrees, this.midPoint.x, this.midPoint.y);
    }

    /**
     * Like drawStickerScaled, plus a shift after the scale. Example: scale 2 with dx 10 and dy 0
     * draws (100, 50) at (210, 100).
     */
    public void drawStickerTransformed(Canvas canvas, Sticker sticker, float scale, float dx, float dy) {
        Matrix oldMatrix = new Matrix();
        oldMatrix.set(sticker.getMatrix());
        Matrix newMatrix = new Matrix();
        newMatrix.set(oldMatrix);
        newMatrix.postScale(scale, scale);
        newMatrix.postTranslate(dx, dy);
        sticker.setMatrix(newMatrix);
        sticker.draw(canvas);
        sticker.setMatrix(oldMatrix);
    }

    /**
     * Scales about the drawable's intrinsic center, rotates about the sticker center, then moves
     * to the initial position. The position argument is not read.
     */
    public void applyDefaultTransform(Sticker sticker, int position) {
        sticker.getMatrix().postScale(
                sticker.getScaleFactor(),
                sticker.getScaleFactor(),
                sticker.getDrawable().getIntrinsicWidth() / 2.0f,
                sticker.getDrawable().getIntrinsicHeight() / 2.0f
        );
        sticker.getMatrix().postRotate(
                sticker.getInitialAngle(),
                (float) sticker.getWidth() / 2.0f,
                (float) sticker.getHeight() / 2.0f
        );
        sticker.getMatrix().postTranslate(
                sticker.getInitialX(),
                sticker.getInitialY()
        );
    }

    /**
     * Creates the delete, zoom, edit and rotate icons with their actions and types, which
     * drawBorder maps to corners. The list is cleared first, so calling this again does not
     * duplicate icons.
     */
    public void initIcons() {
        StickerIcon delete = new StickerIcon(ContextCompat.getDrawable(
                this.getContext(),
                R.drawable.ic_baseline_close_24
        ), 0);
        delete.setAction(new RemoveAction());

        StickerIcon zoom = new StickerIcon(ContextCompat.getDrawable(
                this.getContext(),
                R.drawable.ic_baseline_zoom_out_map
        ), 3);
        zoom.setAction(new ScaleAction());

        this.editIcon = new StickerIcon(ContextCompat.getDrawable(
                this.getContext(),
                R.drawable.ic_mode_edit
        ), 1);
        this.editIcon.setAction(new EditAction());

        StickerIcon rotate = new StickerIcon(ContextCompat.getDrawable(
                this.getContext(),
                R.drawable.ic_baseline_autorenew
        ), 2);
        rotate.setAction(new RotateAction());

        // List order is zoom, rotate, edit, delete. findTouchedIcon returns the first match, so
        // where hit circles overlap the earlier one wins.
        this.icons.clear();
        this.icons.add(zoom);
        this.icons.add(rotate);
        this.icons.add(this.editIcon);
        this.icons.add(delete);
    }

    /**
     * Applies saved text style settings to a text sticker, then stores it in the parent list:
     * replaced in place, or appended if absent. An exception (for example a bad color string)
     * stops the remaining settings but not the list update.
     */
    public void applyTextStyle(LayerSettings style, TextSticker sticker, StickerView parent) {
        try {
            sticker.setText(style.getText());
            sticker.setTextColor(Color.parseColor(style.getColor()));
            sticker.setLetterSpacing(style.getLetterSpacing());

            // Multiplier from the saved spacing: (spacing + 20) * 5 / 100. Example: 0 gives 1.0
            // and 10 gives 1.5.
            float spacing = (style.getLineSpacing() + 20.0F) * 5.0F / 100.0F;

            sticker.setLineSpacing(style.getLineSpacing());

            // Alignment 2 is centered, 3 is opposite, and anything else is normal.
            sticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            if (style.getAlignment() == 2) {
                sticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            } else if (style.getAlignment() == 3) {
                sticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            }

            sticker.setLineSpacingMultiplier(spacing);
            sticker.setFontFamily(style.getFontName());
            sticker.setBitmapTexture(style.getShaderFile());

            File fontFile = new File(style.getFontPath());

            sticker.setStrikeThrough(style.getStrikeThrough() == 1);
            sticker.setUnderline(style.getIsUnderLine() == 1);
            sticker.setBold(style.getIsBold() == 1);
            sticker.setItalic(style.getIsItalic() == 1);

            // A font file replaces the typeface, and bold and italic are applied as a style on top
            // of it. Without the file, the typeface is left as it was.
            if (fontFile.exists()) {
                try {
                    Typeface tf = Typeface.createFromFile(fontFile);
                    sticker.setTypeface(tf);
                    sticker.setFontFamily(fontFile.getAbsolutePath());

                    if (sticker.isBold() && sticker.isItalic()) {
                        Typeface tf1 = Typeface.create(tf, Typeface.BOLD_ITALIC);
                        sticker.setTypeface(tf1);
                    } else if (sticker.isBold()) {
                        Typeface tf1 = Typeface.create(tf, Typeface.BOLD);
                        sticker.setTypeface(tf1);
                    } else if (sticker.isItalic()) {
                        Typeface tf1 = Typeface.create(tf, Typeface.ITALIC);
                        sticker.setTypeface(tf1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Shadow and stroke settings are only applied when enabled. When disabled, the
            // sticker's existing shadow and stroke are left untouched.
            if (style.getShadowEnable() == 1) {
                sticker.setShadowDy(style.getShadowYPos());
                sticker.setShadowDx(style.getShadowXPos());
                sticker.setShadowEnabled(true);
                sticker.setShadowRadius(style.getShadowBlur());
                sticker.setShadowAlpha(style.getShadowOpacity());
                sticker.setShadowColor(style.getShadowColor());
            }

            if (style.getStrokeEnable() == 1) {
                sticker.setOutlineEnabled(true);
                sticker.resetPathEffect();
                sticker.resetPathEffect();
                // Stroke type 2 draws dashes of 5 on 2 off; type 3 is dotted; other types stay
                // solid.
                if (style.getStrokeType() == 2) {
                    sticker.setDashedPath(new float[]{5, 2}, 0);
                } else if (style.getStrokeType() == 3) {
                    sticker.setDottedPath(2, 0);
                }
                sticker.setStrokeColor(style.getStrokecolor());
                sticker.setStrokeWidth(style.getStrokesize());
                sticker.setPaintAlpha(style.getStrokeOpacity());
            }

            sticker.setBgColor(style.getBgColor());
            sticker.setBgOpacity(style.getBgOpacity());
            sticker.setBgFile(style.getBgFile());

            float[] valuesFromJson = style.getMatrix();
            Matrix matrix = new Matrix();
            matrix.setValues(valuesFromJson);
            sticker.setMatrix(matrix);

            sticker.setAlpha(style.getOpacity());
            sticker.fitTextToBounds();
            sticker.fitTextToBounds();

        } catch (Exception e) {
            e.printStackTrace();
        }

        int index = parent.stickers.indexOf(sticker);
        if (index != -1) {
            parent.stickers.set(index, sticker);
        } else {
            parent.stickers.add(sticker);
        }
        sticker.loadStickerInfoFrom(sticker);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers and controls sit over any child views.
        super.dispatchDraw(canvas);
        this.drawStickers(canvas);
    }

    public Sticker getCurrentSticker() {
        return this.currentSticker;
    }

    /**
     * Fills the four group snapshot lists with the selected sticker's JSON and index, then, when
     * the group frame is selected, each member's. The frame itself is neither text nor image and
     * is skipped. Index strings come from list positions.
     */
    public void getMultipleStickerUndoRedo() {
        this.imageStickerIds.clear();
        this.textStickerIds.clear();
        this.imageIndexes.clear();
        this.textIndexes.clear();

        if (this.currentSticker instanceof ImageSticker) {
            ImageSticker sticker = (ImageSticker) this.currentSticker;
            this.imageStickerIds.add(sticker.getImageId());
            this.imageIndexes.add(this.stickers.indexOf(this.currentSticker) + "");
        } else if (this.currentSticker instanceof TextSticker) {
            TextSticker sticker = (TextSticker) this.currentSticker;
            this.textStickerIds.add(sticker.toJson());
            this.textIndexes.add(this.stickers.indexOf(this.currentSticker) + "");
        }
        if (this.anchorSticker != null && this.anchorSticker.equals(this.currentSticker)) {
            for (int idx = 0; idx < this.selectedIndexes.size(); ++idx) {
                Sticker sticker = this.getStickerAt(this.selectedIndexes, idx);
                if (sticker instanceof ImageSticker) {
                    ImageSticker sticker1 = (ImageSticker) sticker;
                    this.imageStickerIds.add(sticker1.getImageId());
                    this.imageIndexes.add(this.selectedIndexes.get(idx));
                } else if (sticker instanceof TextSticker) {
                    TextSticker sticker1 = (TextSticker) sticker;
                    this.textStickerIds.add(sticker1.toJson());
                    this.textIndexes.add(this.selectedIndexes.get(idx));
                }
            }
        }
    }

    public StickerOperationListener getOnStickerOperationListener() {
        return this.listener;
    }

    public int getStickerCount() {
        return this.stickers.size();
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN. Only downs are examined, and those landing on an icon or a
        // sticker are taken from the child views.
        if (this.locked) {
            return super.onInterceptTouchEvent(ev);
        } else if (ev.getAction() != 0) {
            return super.onInterceptTouchEvent(ev);
        } else {
            this.downX = ev.getX();
            this.downY = ev.getY();
            return this.findTouchedIcon() != null || this.findStickerAt() != null;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The stored bounds only change when layout actually changed.
            this.layoutBounds.left = (float) left;
            this.layoutBounds.top = (float) top;
            this.layoutBounds.right = (float) right;
            this.layoutBounds.bottom = (float) bottom;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A size change re-fits every sticker with fitToView, discarding each one's position,
        // rotation and scale.
        for (int idx = 0; idx < this.stickers.size(); ++idx) {
            Sticker sticker = this.stickers.get(idx);
            if (sticker != null) {
                this.fitToView(sticker);
            }
        }
    }

    /**
     * Dispatches touch by masked action when the view is not locked. Each event clears the guide
     * and snap flags first, and the handlers may set them again. Every handled event returns true
     * except a down on empty space outside group mode.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showGuides = false;
                rotationSnapping = false;
                if (!this.onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                showGuides = false;
                rotationSnapping = false;
                this.onTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                showGuides = false;
                rotationSnapping = false;
                this.handleTouchMove(event);
                this.invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                showGuides = false;
                rotationSnapping = false;
                // Records the pinch bases. Pinch mode starts only when the second finger is on the
                // selected sticker and no icon lies under the first down point.
                this.baseDistance = this.pointerDistance(event);
                this.baseAngle = this.pointerAngle(event);
                this.midPoint = this.midpoint(event);
                if (this.currentSticker != null && this.hitTest(this.currentSticker, event.getX(1), event.getY(1)) && this.findTouchedIcon() == null) {
                    this.currentMode = 2;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                showGuides = false;
                if (this.currentMode == 2 && this.currentSticker != null && this.listener != null) {
                    listener.onStickerZoomFinished(this.currentSticker);
                }
                // After a finger lifts, the gesture goes idle, so the remaining finger does
                // nothing until a new down.
                this.currentMode = 0;
                break;
        }
        return true;
    }

    public void setCurrentSticker(Sticker sticker) {
        this.currentSticker = sticker;
        if (this.listener != null) {
            this.listener.onStickerSelected(sticker);
        }
    }

    /**
     * Locking or unlocking both clear the selection and group mode.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        this.clearSelection();
        this.invalidate();
    }

    public void setOnStickerOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Sets opacity on the selected sticker, and on each member while the group frame is selected.
     * With nothing selected, the null access is swallowed.
     */
    public void setOpacity(int opacity) {
        try {
            this.currentSticker.setOpacity(opacity);
            if (this.anchorSticker != null && this.anchorSticker.equals(this.currentSticker)) {
                for (int idx = 0; idx < this.selectedIndexes.size(); ++idx) {
                    Sticker sticker = this.getStickerAt(this.selectedIndexes, idx);
                    if (sticker != null) {
                        sticker.setOpacity(opacity);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setReplace(boolean replace) {
        this.replaceMode = replace;
    }

    /**
     * Overrides the View rotation property to rotate the selected sticker instead of the view
     * itself.
     */
    @Override
    public void setRotation(float rotation) {
        this.rotateTo(rotation);
    }

    /**
     * Outside group mode it needs a listener: it re-stores the sticker (which must be listed),
     * selects it and reports a click. In group mode it toggles the sticker's index like a tap and
     * rebuilds the frame.
     */
    public void setSticker(Sticker sticker) {
        if (!this.multiSelect) {
            if (sticker != null && this.listener != null) {
                int index = this.stickers.indexOf(sticker);
                this.stickers.set(index, sticker);
                this.invalidate();
                this.currentSticker = sticker;
                this.listener.onStickerClicked(sticker);
            }
        } else {
            int index = this.stickers.indexOf(sticker);
            if (index == -1) {
                return;
            }

            if (!this.selectedIndexes.contains(String.valueOf(index))) {
                this.selectedIndexes.add(String.valueOf(index));
            } else {
                this.selectedIndexes.remove(String.valueOf(index));
            }

            this.updateSelectionBounds();
        }
    }

    /**
     * Multiplies the selected sticker's scale about its center, so 1.1 twice gives 1.21, then
     * syncs it through updateSticker.
     */
    public void setZoom(float zoom) {
        this.midPoint = this.getCenterPoint();
        if (this.currentSticker == null) {
            getCurrentSticker();
        }
        Sticker current = this.currentSticker;
        if (current != null) {
            Matrix matrix = current.getMatrix();
            matrix.postScale(zoom, zoom, this.midPoint.x, this.midPoint.y);
            this.currentSticker.setMatrix(matrix);
            this.updateSticker(this.currentSticker);
        }
    }

    /**
     * Source-only names for the currentMode values. The code above uses the literal numbers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionMode {
        int MODE_NONE = 0;
        int MODE_DRAG = 1;
        int MODE_ZOOM = 2;
        int MODE_ICON = 3;
        int MODE_CLICK = 4;
    }

    public interface StickerOperationListener {
        /**
         * Fired by removeSticker, including for the group frame.
         */
        void onStickerDeleted(Sticker sticker);

        /**
         * Fired when a finger lifts after a pinch on the selected sticker.
         */
        void onStickerZoomFinished(Sticker sticker);

        /**
         * Fired for taps within touch slop and by setSticker outside group mode.
         */
        void onStickerClicked(Sticker sticker);

        /**
         * Fired on the up of a drag that moved past the touch slop.
         */
        void onStickerDragFinished(Sticker sticker);

        void onStickerUpdated(Sticker sticker);

        /**
         * Fired when adds select the new sticker and by setCurrentSticker, whose argument may be
         * null.
         */
        void onStickerSelected(Sticker sticker);

        void onStickerAction(Sticker sticker);

        /**
         * Fired when two ups come less than 200 ms apart and the second one is a tap.
         */
        void onStickerDoubleTapped(Sticker sticker);

        /**
         * Fired on a down once a sticker is selected, which can be the one selected before the
         * touch.
         */
        void onStickerTouchedDown(Sticker sticker);

        /**
         * Fired by clearSelection with false.
         */
        void onMultiSelectChanged(boolean enabled);
    }
}
