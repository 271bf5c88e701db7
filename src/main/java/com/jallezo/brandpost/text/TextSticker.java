/*
 * Models an editable text layer on a design canvas. Text, font, colour, texture, outline, shadow,
 * spacing and curve settings live in public fields and two TextPaints: textPaint fills the glyphs
 * and outlinePaint draws the stroke behind them. fitTextToBounds shrinks the text to fit
 * layoutBounds and builds the StaticLayouts, and draw only renders text once textLayout exists.
 * Width and height come from the background drawable's intrinsic size, or from the curve metrics
 * once curveAngle is non-zero. Curved mode works on styledText: setCurveAngle copies text into it,
 * then applyCurve and computeCurveHeight derive the radius and height that getWidth, getHeight2
 * and drawCurvedText read.
 */
package com.jallezo.brandpost.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.jallezo.brandpost.R;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.editor.AppHelper;

import java.io.File;

public class TextSticker extends Sticker {
    /**
     * Appended to the kept part of the text when it still overflows layoutBounds at minTextSize.
     */
    public static final String ELLIPSIS = "…";
    public final Context context;
    /**
     * Built from a sticker by AppHelper.buildTextSettings and serialised by toJson; stays null
     * until loadStickerInfo or loadStickerInfoFrom runs.
     */
    public LayerSettings stickerInfo;
    /**
     * Fill paint: carries text colour, alpha, texture shader, shadow layer, underline and
     * strike-through; outline styling lives on outlinePaint instead.
     */
    public final TextPaint textPaint;
    /**
     * Where the background drawable is drawn; reset to the sticker's width and height whenever the
     * drawable changes.
     */
    public final Rect drawBounds;
    /**
     * Its width is the wrap width for every StaticLayout and its height is the fit target in
     * fitTextToBounds; only setDrawableWithPadding makes it differ from drawBounds.
     */
    public final Rect layoutBounds;
    public Drawable drawable;
    /**
     * Built at the fitted size by fitTextToBounds; getTextHeight also replaces it as a side
     * effect.
     */
    public StaticLayout textLayout;
    /**
     * Same text and width as textLayout but laid out with outlinePaint, so the stroke wraps over
     * the fill.
     */
    public StaticLayout outlineLayout;

    public String text;
    public BitmapShader bitmapShader;

    public int textSize;
    public float minTextSize;
    public Layout.Alignment alignment;
    public boolean curved;
    public boolean centered;
    public boolean underline;
    public boolean strikeThrough;

    public boolean flipped;
    /**
     * Set by the setFlipped(int) overload, separate from the boolean flipped.
     */
    public int flipExtra = 1;
    public int gravity;

    /**
     * Re-applied to textPaint by setTextColor because Paint.setColor replaces the alpha channel.
     */
    public int alpha = 255;

    public int getAlpha() {
        return alpha;
    }
    public int maxLines;

    public int textColor;

    public String fontFamily;

    public String tag;
    public String label;
    public String rawText;

    public int width, height;

    /**
     * Stroke thickness in pixels; strokeOffset is kept at this minus 2.
     */
    public int strokeWidth = 1;
    public int strokeOffset;
    public int strokeColor = Color.RED;
    public boolean bold, italic, allCaps;
    public int bgColor, bgOpacity = 255, paddingX, paddingY;
    public String bgFile;
    public int templateColor, lineMode, innerShadowOpacity;

    /** The colour the template gave the text, kept apart from the one shown. */
    public int getTemplateColor() {
        return templateColor;
    }

    public void setTemplateColor(int templateColor) {
        this.templateColor = templateColor;
    }

    public int getLineMode() {
        return lineMode;
    }

    public void setLineMode(int lineMode) {
        this.lineMode = lineMode;
    }

    public int getInnerShadowOpacity() {
        return innerShadowOpacity;
    }

    public void setInnerShadowOpacity(int innerShadowOpacity) {
        this.innerShadowOpacity = innerShadowOpacity;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public String getBgFile() {
        return bgFile;
    }

    public void setBgFile(String bgFile) {
        this.bgFile = bgFile;
    }

    public int getPaddingX() {
        return paddingX;
    }

    public int getPaddingY() {
        return paddingY;
    }

    /** 1 left, 2 centre, 3 right (opposite), as the saved layers number it. */
    public int getAlignMode() {
        // Any other alignment, including ALIGN_NORMAL or null, maps to 1.
        return alignment == Layout.Alignment.ALIGN_CENTER ? 2 : alignment == Layout.Alignment.ALIGN_OPPOSITE ? 3 : 1;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Leaves lineSpacingPx untouched, unlike setLineSpacingProgress.
        lineSpacingMultiplier = multiplier;
    }

    /** The spacing bar: kept as the saved line spacing; the multiplier follows (value + 20) * 5 / 100. */
    public void setLineSpacingProgress(float value) {
        lineSpacingPx = (int) value;
        // For example 0 gives a multiplier of 1.0, 10 gives 1.5 and -20 gives 0.
        lineSpacingMultiplier = (value + 20) * 5 / 100f;
    }

    /**
     * Combined with shadowAlpha into one ARGB colour whenever the shadow layer is set on
     * textPaint.
     */
    public int shadowDx = 0, shadowDy = 0, shadowRadius = 1, shadowColor = Color.RED;
    public boolean outlineEnabled = false;
    public boolean shadowEnabled = false;


    public TextPaint outlinePaint;


    public float lineSpacingMultiplier = 1f;
    public float lineSpacingExtra = 1f;
    public int lineSpacingPx;

    public int textRevision = 0;

    public void setTextRevision(int textRevision) {
        this.textRevision = textRevision;
        // Clearing the font family matters to fitTextToBounds, which only re-measures bounds when
        // the revision is 0 and no font family is set.
        this.fontFamily = null;
    }

    public int getTextRevision() {
        return textRevision;
    }


    public int shadowAlpha = 255;

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public boolean isOutlineEnabled() {
        return outlineEnabled;
    }

    public void setOutlineEnabled(boolean outlineEnabled) {
        this.outlineEnabled = outlineEnabled;
    }

    public int getShadowAlpha() {
        return shadowAlpha;
    }


    public void setLetterScale(float letterScale) {
        this.letterScale = letterScale;
    }

    public String getTag() {
        return tag;
    }

    public String getRawText() {
        return rawText;
    }


    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public boolean isCurved() {
        return curved;
    }


    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColorValue(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Used as the sticker width in curved mode. Both branches measure the whole styledText as one
     * run, so text on several lines is measured as if it were a single line; the result is rounded
     * to whole pixels and is 0 for null or empty text.
     */
    public final int getStyledTextWidth() {
        if (styledText != null && styledText.length() > 0) {
            float textWidth;
            if (!containsNewline(styledText.toString())) {
                textWidth = textPaint.measureText(styledText.toString());
            } else {
                textWidth = textPaint.measureText(String.copyValueOf(styledText.toString().toCharArray()));
            }
            return Math.round(textWidth);
        }
        return 0;
    }

    public int getTextPaintAlpha() {
        return textPaint.getAlpha();
    }

    /**
     * Reads the outline paint's alpha, not the fill's.
     */
    public int getPaintAlpha() {
        return outlinePaint.getAlpha();
    }



    public void setPaintAlpha(int alpha) {
        outlinePaint.setAlpha(alpha);
    }

    /**
     * Sets the same alpha on fill and outline but leaves the alpha field and the shadow alpha
     * unchanged.
     */
    public void setPaintsAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        outlinePaint.setAlpha(alpha);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        // For example a width of 5 gives an offset of 3.
        strokeOffset = this.strokeWidth - 2;
        // Any width change turns the outline on, even a width of 0.
        outlineEnabled = true;
        if (outlinePaint != null) {
            // A zero width switches to plain FILL so no stroke is added; draw still forces STROKE
            // before drawing the outline layout.
            if(strokeWidth==0){
                outlinePaint.setStyle(Paint.Style.FILL);
                outlinePaint.setStrokeWidth(0);
            }else {
                outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                outlinePaint.setStrokeWidth(strokeWidth);
            }
            outlinePaint.setColor(strokeColor);
        }
    }

    public void setStrokeColor(int color) {
        // Unlike setStrokeWidth this does not enable the outline; the paint is updated only if it
        // already exists.
        strokeColor = color;
        if (outlinePaint != null) {
            outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            outlinePaint.setStrokeWidth(strokeWidth);
            outlinePaint.setColor(strokeColor);
        }
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        // Turning the shadow on does not set a shadow layer here; draw applies it on its next
        // pass, or a setter that calls setShadowLayer does.
        if (!shadowEnabled) {
            textPaint.clearShadowLayer();
        }
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Choosing a colour implicitly enables the shadow.
        shadowEnabled = true;
        // The field was just assigned, so reading green from it matches the argument.
        int combine = Color.argb(this.shadowAlpha, Color.red(shadowColor), Color.green(this.shadowColor), Color.blue(shadowColor));
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, combine);
    }



    /**
     * These plain setters only store the value; it reaches the paint at the next draw with the
     * shadow enabled or at the next applyShadow call.
     */
    public void setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
    }

    public void setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void setShadowAlpha(int shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
    }

    /**
     * Offsets accumulate: a shadowDx of 2 shifted by 3 becomes 5, and the layer is reapplied at
     * once.
     */
    public void shiftShadow(int offsetX, int offsetY) {
        shadowDx += offsetX;
        shadowDy += offsetY;
        int combine = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, combine);
    }

    /**
     * Stores the alpha and pushes the rebuilt shadow colour to textPaint immediately, whether or
     * not the shadow is enabled.
     */
    public void applyShadowAlpha(int shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
        int combine = Color.argb(this.shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, combine);
    }

    public void applyShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        int combine = Color.argb(this.shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        textPaint.setShadowLayer(this.shadowRadius, shadowDx, shadowDy, combine);
    }


    /**
     * Removes any texture first, because a shader on textPaint would otherwise hide the solid
     * colour; setTextColor keeps the shader instead.
     */
    public TextSticker applyTextColor(int textColor) {
        this.textColor = textColor;
        clearShader();
        textPaint.setColor(this.textColor);
        return this;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    public TextSticker clearShader() {
        // rawText holds the texture file path set by setBitmapTexture, so it is cleared together
        // with the shader.
        setRawText(null);
        bitmapShader = null;
        textPaint.setShader(null);
        // Requires outlinePaint to exist; the constructor creates it through refreshPaint.
        outlinePaint.setShader(null);
        return this;
    }

    /**
     * Written by computeCurveHeight; getCurveHeight adds padding on top of it.
     */
    public double curveHeight;

    /**
     * Added twice inside computeCurveHeight and twice more in getCurveHeight.
     */
    public int padding = 10;
    public float extraSpacing = 0;
    public boolean clockwise = true;


    /**
     * Applied to both paints so outline and fill glyphs match.
     */
    public TextSticker setTypeface(Typeface tf) {
        this.typeface = tf;
        textPaint.setTypeface(tf);
        outlinePaint.setTypeface(tf);
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float letterScale;

    public Typeface typeface;


    /**
     * Scaled by 0.02 in applyLetterSpacing, so a factor of 10 gives 0.2 em.
     */
    public float letterSpacingFactor = 0;

    /**
     * Sets the raw em value on both paints, while applyLetterSpacing later overwrites only
     * textPaint from letterSpacingFactor.
     */
    public void setLetterSpacing(float spacing) {
        letterSpacing = spacing;
        textPaint.setLetterSpacing(spacing);
        outlinePaint.setLetterSpacing(spacing);

    }

    public final void applyLetterSpacing() {
        float spacingFactor = 0.02f;
        // The outline paint keeps its old spacing here, so fill and outline widths can differ
        // after this call.
        textPaint.setLetterSpacing(letterSpacingFactor * spacingFactor);

        // The curve radius depends on the measured width, so a new spacing needs the curve and the
        // 3D matrix recomputed.
        if (curveAngle != 0) {
            applyCurve(curveAngle);
            updateMatrix();
        }
    }

    public int dashLength;

    public float underlineStrokeWidth;

    public float letterSpacing;
    /**
     * 1 means no path effect, 2 dashed and 3 dotted, matching resetPathEffect, setDashedPath and
     * setDottedPath.
     */
    public int pathEffectType = 1;

    public void setUnderline(boolean underline) {
        this.underline = underline;
        textPaint.setUnderlineText(underline);

    }

    public boolean isUnderlined() {
        return underline;
    }

    /**
     * Side effect: both paints are left at the given text size. Wraps at the given width with
     * ALIGN_NORMAL and padding included, whatever alignment the sticker uses.
     */
    public int measureTextHeight(CharSequence text, int width, float textSize) {
        textPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);

        StaticLayout staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return staticLayout.getHeight();
    }

    public TextSticker fitTextToBounds() {
        // A sticker with revision 0 and no font family re-measures its bounds from the current
        // text before fitting.
        if (getTextRevision() == 0) {
            if (getFontFamily() == null || getFontFamily().equalsIgnoreCase("")) {
                updateBounds();
            }
        }


        int targetHeight = layoutBounds.height();
        final int targetWidth = layoutBounds.width();
        // Returns without building layouts, so draw keeps whatever textLayout existed before.
        if (text == null || text.length() <= 0 || targetHeight <= 0 || targetWidth <= 0 || textSize <= 0) {
            return this;
        }
        float currentTextSize = textSize;
        int textHeight = measureTextHeight(text, targetWidth, currentTextSize);
        // Steps down 2 pixels at a time until the layout fits or minTextSize is reached; with 36
        // and 8 it tries 36, 34, down to 8.
        while (textHeight > targetHeight && currentTextSize > minTextSize) {
            // Math.max clamps the last step, so with a minimum of 9 a size of 11 goes to 9 rather
            // than 9 then 7.
            currentTextSize = Math.max(currentTextSize - 2, minTextSize);
            textHeight = measureTextHeight(text, targetWidth, currentTextSize);
        }

        // Only when even the smallest size overflows is the text cut and ellipsised.
        if (currentTextSize == minTextSize && textHeight > targetHeight) {
            {
                outlinePaint.setTextSize(currentTextSize);
                textPaint.setTextSize(currentTextSize);
                // The first trimming pass measures with outlinePaint and lays out without font
                // padding.
                StaticLayout tempStaticLayout = new StaticLayout(this.text, this.outlinePaint, targetWidth,
                        alignment, lineSpacingMultiplier,
                        lineSpacingExtra, false);

                // Ellipsize the last line if it goes over our bounds.
                if (tempStaticLayout.getLineCount() > 0) {
                    // The last line index also becomes the vertical limit of the second pass.
                    int maxLineIndex = targetHeight = tempStaticLayout.getLineForVertical(targetHeight) - 1;
                    // The index is the line before the one crossing the bottom edge; if the bottom
                    // falls in the first line it is negative and no trimming happens.
                    if (maxLineIndex >= 0) {
                        int lineStart = tempStaticLayout.getLineStart(maxLineIndex);
                        int lineEnd = tempStaticLayout.getLineEnd(maxLineIndex);
                        float lineWidth = tempStaticLayout.getLineWidth(maxLineIndex);
                        float ellipsisWidth = outlinePaint.measureText(ELLIPSIS);

                        // Trim characters off until we have enough room to draw the
                        // ellipsis.
                        while (targetWidth < lineWidth + ellipsisWidth) {
                            // Each loop drops one character from the end of the kept line and
                            // re-measures, until the line plus the ellipsis fits targetWidth.
                            lineEnd--;
                            lineWidth = this.outlinePaint.measureText(
                                    this.text.subSequence(lineStart, lineEnd + 1).toString());
                        }
                        // Everything after the cut is discarded, including any later lines, so
                        // text is permanently shortened.
                        String th = this.text.subSequence(0, lineEnd) + ELLIPSIS;
                        this.setText(th);
                    }
                }

                // A second pass repeats the trim with textPaint, whose letter spacing can differ
                // from outlinePaint's after applyLetterSpacing.
                StaticLayout tempStaticLayout2 = new StaticLayout(this.text, this.textPaint, targetWidth,
                        alignment, lineSpacingMultiplier,
                        lineSpacingExtra, false);

                // Ellipsize the last line if it goes over our bounds.
                if (tempStaticLayout2.getLineCount() > 0) {
                    int maxLineIndex = tempStaticLayout2.getLineForVertical(targetHeight) - 1;
                    if (maxLineIndex >= 0) {
                        int lineStart = tempStaticLayout2.getLineStart(maxLineIndex);
                        int lineEnd = tempStaticLayout2.getLineEnd(maxLineIndex);
                        float lineWidth = tempStaticLayout2.getLineWidth(maxLineIndex);
                        float ellipsisWidth = textPaint.measureText(ELLIPSIS);

                        // Trim characters off until we have enough room to draw the
                        // ellipsis.
                        while (targetWidth < lineWidth + ellipsisWidth) {
                            lineEnd--;
                            lineWidth = this.textPaint.measureText(
                                    this.text.subSequence(lineStart, lineEnd + 1).toString());
                        }
                        String th = this.text.subSequence(0, lineEnd) + ELLIPSIS;
                        this.setText(th);
                    }
                }

            }
        }

        // The final layouts use the chosen size and include font padding; both wrap at
        // layoutBounds width so outline and fill line up.
        outlinePaint.setTextSize(currentTextSize);
        textPaint.setTextSize(currentTextSize);
        outlineLayout = new StaticLayout(this.text
                , this.outlinePaint, layoutBounds.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
        textLayout = new StaticLayout(this.text
                , this.textPaint, layoutBounds.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);

        return this;
    }


    /**
     * Every constructor ends in the (Context, Drawable) constructor, which supplies the default
     * background and paints.
     */
    public TextSticker(Context context) {
        this(context, null);
    }

    public TextSticker(Context context, int width, int height) {
        this(context, null);
        // Only stored; getWidth and getHeight2 read the drawable or the curve, not these fields.
        this.width = width;
        this.height = height;
    }

    public TextSticker(Context context, int width, int height, Drawable drawable) {
        this(context, null);
        this.width = width;
        this.height = height;
        this.drawable = drawable;
    }

    public void loadStickerInfo() {
        this.stickerInfo = AppHelper.buildTextSettings(this);
    }

    /**
     * Fills this sticker's stickerInfo from another sticker's current settings.
     */
    public void loadStickerInfoFrom(TextSticker sticker) {
        this.stickerInfo = AppHelper.buildTextSettings(sticker);
    }

    /**
     * Serialises stickerInfo, not the live fields, so loadStickerInfo must run first for the JSON
     * to reflect current settings.
     */
    public String toJson() {
        Gson str = new Gson();
        String fs = str.toJson(this.stickerInfo);
        return fs;
    }


    /**
     * Despite the name this overload sets flipExtra and leaves the boolean flipped unchanged.
     */
    public void setFlipped(int flipExtra) {
        this.flipExtra = flipExtra;
    }

    public int getFlipExtra() {
        return flipExtra;
    }


    public int getTextHeight() {
        if (text == null) {
            // Without text the height is the background height plus 10 pixels.
            return getHeight2() + 10;
        }
        // Rebuilds textLayout at textPaint's current size and the current layoutBounds width,
        // replacing any fitted layout.
        textLayout = new StaticLayout(this.text, this.textPaint, layoutBounds.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
        return textLayout.getHeight();

    }

    public int measureTextWidth() {
        if (getText() != null) {

            // Splits on either \n or \r\n so the widest line sets the width.
            String[] newlineCheck = getText().split("\\r?\\n");
            if (newlineCheck.length > 1) {
                String longestString = longestLine(newlineCheck);
                // The widest line is picked by getTextBounds and then measured with measureText,
                // truncated to whole pixels.
                return (int) textPaint.measureText(longestString);
            }else{
                return (int) textPaint.measureText(getText());
            }

        } else {
            // Null text measures as the empty string, which has zero width.
            return (int) textPaint.measureText("");
        }
    }

    public void updateBounds() {
        // An empty GradientDrawable sized to the text becomes the background, so in flat mode
        // getWidth and getHeight2 then return the text's measured size.
        GradientDrawable background = new GradientDrawable();
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        background.setShape(GradientDrawable.RECTANGLE);
        // getTextHeight wraps at the old layoutBounds width, because the bounds are only reset
        // afterwards.
        background.setSize(measureTextWidth(), getTextHeight());
        drawable = background;
        // Must run after the drawable is replaced, since getWidth and getHeight2 read its
        // intrinsic size.
        drawBounds.set(0, 0, getWidth(), getHeight2());
        layoutBounds.set(0, 0, getWidth(), getHeight2());
    }


    public int opacity;
    public int maxAlpha = 255;

    public void setMaxAlpha(int maxAlpha){
        this.maxAlpha = maxAlpha;
    }
    public int getMaxAlpha(){
        return maxAlpha;
    }

    @Override
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }


    @Override
    public int getTextColor() {
        return textColor;
    }


    @Override
    public int getOpacity() {
        return opacity;
    }


    /**
     * Creates outlinePaint on first use, then syncs both paints to textSize.
     */
    public void refreshPaint() {
        if (outlinePaint == null) {
            initPaint();
        }
        this.textPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);

    }

    public final void initPaint() {
        // A fresh outline paint starts with only size, style and stroke colour; typeface, spacing,
        // stroke width and path effect are not copied.
        outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outlinePaint.setColor(strokeColor);
    }

    /**
     * Degrees; any non-zero value switches width, height and drawing to the curved path.
     */
    public float curveAngle = 0;
    public float curveLength = 0, radius = 0;

    public void setCurveAngle(float curveAngle) {
        this.curveAngle = curveAngle;
        // Curved mode works on this single copy of the text; later setText calls do not update it
        // until this runs again.
        this.styledText = SpannableStringBuilder.valueOf(text);
        // applyLetterSpacing also recomputes the curve and the 3D matrix when the angle is
        // non-zero.
        applyLetterSpacing();
    }

    @Override
    public int getWidth() {
        // In curved mode the width is the unwrapped text width rather than the background's.
        if (curveAngle != 0) {
            return getStyledTextWidth();

        } else {
            return drawable.getIntrinsicWidth();
        }
    }

    @Override
    public int getHeight2() {
        // In curved mode the height comes from the curve geometry plus padding.
        if (curveAngle != 0) {
            return getCurveHeight();

        } else {
            return drawable.getIntrinsicHeight();
        }
    }

    public int getPathEffectType() {
        return pathEffectType;
    }

    public void resetPathEffect() {
        pathEffectType = 1;
        if (this.outlinePaint != null) {
            this.outlinePaint.setPathEffect(null);
        }
    }

    public void setDashedPath(float[] intervals, float phase) {
        pathEffectType = 2;
        if (this.outlinePaint != null) {
            // intervals alternate dash and gap lengths; phase shifts where the pattern starts.
            this.outlinePaint.setPathEffect(new DashPathEffect(intervals, phase));
        }
    }

    public void setDottedPath(float gap, float radius) {
        pathEffectType = 3;
        if (this.outlinePaint != null) {
            // The gap is used for both the dash and the space, and the radius argument becomes the
            // pattern phase.
            this.outlinePaint.setPathEffect(new DashPathEffect(new float[]{gap, gap}, radius));
        }
    }

    public void setDashLength(int dashLength) {
        this.dashLength = dashLength;
    }

    public int getDashLength() {
        return dashLength;
    }


    /**
     * For example a curveHeight of 100.6 becomes 100 plus 2 times padding 10, giving 120; empty
     * styled text gives 0.
     */
    public final int getCurveHeight() {
        if (styledText != null && styledText.length() > 0) {
            return (int) curveHeight + (padding * 2);
        } else {
            return 0;
        }
    }

    public static boolean containsNewline(String text) {
        if (text != null) {
            return text.contains("\n");
        }
        return false;
    }


    /**
     * The sign picks the direction and the size sets the radius; an angle of 0 leaves direction,
     * radius and height unchanged.
     */
    public final void applyCurve(float curveAngle) {
        if (styledText != null && !styledText.toString().isEmpty()) {
            if (curveAngle > 0) {
                clockwise = true;
            } else if (curveAngle < 0) {
                clockwise = false;
                // Only the local copy becomes positive; the curveAngle field keeps its sign.
                curveAngle = Math.abs(curveAngle);
            }

            // Converts degrees to radians.
            float sweepAngleInRadians = (float) (curveAngle * 0.0174532925199444);
            if (sweepAngleInRadians != 0) {
                if (!containsNewline(styledText.toString())) {
                    curveLength = Math.round(textPaint.measureText(styledText.toString()));
                } else {
                    curveLength = Math.round(textPaint.measureText(new String((styledText.toString().toCharArray()))));

                }

                // The text's length is spread over the sweep: 314 pixels over 180 degrees (about
                // 3.1416 rad) gives a radius of about 100.
                radius = curveLength / sweepAngleInRadians;

                computeCurveHeight();
            }
        }
    }

    /**
     * Needs radius from applyCurve first. arcAngle is the number of degrees the text covers on the
     * circle, and radius times (1 - cos(half angle)) is how far the arc bows; text height and
     * padding are added on top. Example: width 314, height 30, radius 100, padding 10: arcAngle is
     * about 179.9, the bow about 99.9, so curveHeight is about 149.9.
     */
    public final void computeCurveHeight() {
        // Writes into the shared rect field, which drawCurvedText overwrites later.
        textPaint.getTextBounds(styledText.toString(), 0, styledText.toString().length(), rect);

        double arcWidth = rect.width() * 360;
        arcWidth = Math.round(arcWidth);
        double arcAngle = arcWidth / (2 * Math.PI * radius);
        double cosArc = Math.cos((Math.toRadians(arcAngle) / 2));
        double multiplier = rect.height() / 180.0;
        double multiplier2 = 0.0;
        // Beyond 180 degrees each extra degree adds height/180 pixels, since the arc then curls
        // past its widest point.
        if (arcAngle > 180) {
            multiplier2 = (arcAngle - 180) * multiplier;
        }
        this.curveHeight = ((radius * (1 - cosArc)) + rect.height());
        this.curveHeight = this.curveHeight + padding + multiplier2;
        this.curveHeight = curveHeight + padding + Math.round(extraSpacing);
    }


    /**
     * Expects at least one element; ties keep the earlier line because only a strictly wider line
     * replaces it.
     */
    public String longestLine(String[] lines) {
        String str = lines[0];
        Rect bounds = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), bounds);

        // Loop through lines and find the widest one
        for (String line : lines) {
            Rect tempBounds = new Rect();
            textPaint.getTextBounds(line, 0, line.length(), tempBounds);
            if (tempBounds.width() > bounds.width()) {
                str = line;
                bounds = tempBounds;
            }
        }
        return str;
    }


    @Override
    public void draw(Canvas canvas) {
      try {

          // The sticker's transform is applied first, so background and text share position, scale
          // and rotation.
          Matrix matrix = getMatrix();
          canvas.save();
          canvas.concat(matrix);
          if (drawable != null) {
              drawable.setBounds(drawBounds);
              drawable.draw(canvas);
          }
          // The 3D rotation is concatenated after the background is drawn, so only the text is
          // tilted.
          if (this.rotationX != 0 || this.rotationY != 0) {
              if (this.matrix != null) {
                  canvas.concat(this.matrix);
              }
          }

          if (textLayout != null) {
              if (outlineEnabled && outlineLayout != null) {
                  // The outline is drawn first with STROKE style so the fill lands on top of it.
                  outlinePaint.setStyle(Paint.Style.STROKE);
                  outlineLayout.draw(canvas);
              }
              textPaint.setStyle(Paint.Style.FILL);
              // The shadow layer is reapplied on every draw, so shadow setters that only store
              // values take effect here.
              if (shadowEnabled) {
                  int combine = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
                  textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, combine);
              }

              // Curved mode draws styledText along a circle and ignores textLayout's wrapping.
              if (curveAngle != 0) {
                  drawCurvedText(canvas);
              } else {
                  textLayout.draw(canvas);
              }
          }
          canvas.restore();
      }catch (Exception ex){
          ex.printStackTrace();
      }
    }


    public int getTextGap() {
        return textGap;
    }

    public void setTextGap(int textGap) {
        this.textGap = textGap;
    }


    /**
     * Scratch bounds shared by computeCurveHeight and drawCurvedText.
     */
    public Rect rect = new Rect();

    /**
     * Draws with a copy of textPaint set to FILL and centre alignment, so the sticker's own paint
     * style is untouched. The circle is centred on the sticker's centre point with the computed
     * radius; canvas translation and rotation place the arc, and with centre alignment and zero
     * horizontal offset the text is centred where the circle path begins.
     */
    public final void drawCurvedText(Canvas canvas) {
        if (this.styledText == null) {
            return;
        }
        PointF pointF = getCenterPoint();

        Path path = new Path();
        TextPaint exclusionPaint = new TextPaint(textPaint);
        exclusionPaint.setStyle(Paint.Style.FILL);
        exclusionPaint.setTextAlign(Paint.Align.CENTER);

        String mainText;
        if (containsNewline(styledText.toString())) {
            if (styledText.toString().contains("\n")) {
                // Each newline becomes a zero-width space followed by a space, and the result is
                // written back into styledText, so later measurements see the joined text.
                mainText = styledText.toString().replace("\n", "\u200B ");
                setStyledText(mainText);
            }
        }
        exclusionPaint.getTextBounds(styledText.toString(), 0, styledText.length(), rect);

        canvas.save();

        if (clockwise) {
            // Shifts down by the radius less the centre's y plus the text height, then turns the
            // canvas a quarter clockwise about the centre.
            canvas.translate(0f, radius - pointF.y + rect.height());
            canvas.rotate(90f, pointF.x, pointF.y);
            path.addCircle(pointF.x, pointF.y, radius, Path.Direction.CW);
            canvas.drawTextOnPath(styledText.toString(), path, 0, 0, exclusionPaint);
        } else {
            float h;
            // When the centre sits at y 0, the offset is derived from curveHeight and the arc's
            // bow instead of the centre point.
            if (pointF.y == 0) {
                double arcWidth = rect.width() * 360;
                arcWidth = Math.round(arcWidth);
                double arcAngle = arcWidth / (2 * Math.PI * radius);
                double cosArc = Math.cos((Math.toRadians(arcAngle) / 2));
                h = radius - ((float) curveHeight / 2) + rect.height() - (float) ((radius * (1 - cosArc)) / 2);

            } else {
                h = (radius - pointF.y) + rect.height();
            }
            // Moves up by the offset plus four paddings, 40 pixels with the default padding of 10.
            canvas.translate(0, -(h + (padding * 4)));

            canvas.rotate(270f, pointF.x, pointF.y);

            path.addCircle(pointF.x, pointF.y, radius, Path.Direction.CCW);
            // The vertical offset of half the text height plus two paddings moves the glyphs off
            // the circle line.
            canvas.drawTextOnPath(styledText.toString(), path, 0, (rect.height() / 2.0f) + (padding * 2), exclusionPaint);
        }

        canvas.restore();
    }

    public int textGap = 0;

    @Override
    public Drawable getDrawable() {
        return drawable;
    }


    @Override
    public Drawable getBackground() {
        return drawable;
    }


    @Override
    public void setTextColor(int color) {
        // Keeps any texture shader; the alpha is re-applied because setColor replaces the paint's
        // alpha.
        this.textColor = color;
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
    }

    /**
     * Single-line copy of text used only in curved mode.
     */
    public SpannableStringBuilder styledText;

    public final void setStyledText(String text) {
        this.styledText = new SpannableStringBuilder(text);
    }


    public TextSticker(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        if (this.drawable == null) {
            // Without a given drawable a transparent background resource is used, so getWidth and
            // getHeight2 have intrinsic sizes to read.
            this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);

        }
        this.minTextSize = 8;
        this.textSize = 36;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(textSize);
        // curveAngle is still 0 here, so both bounds take the drawable's intrinsic size.
        this.drawBounds = new Rect(0, 0, this.getWidth(), this.getHeight2());
        this.layoutBounds = new Rect(0, 0, this.getWidth(), this.getHeight2());
        // Runs last because it creates outlinePaint, which later setters assume exists.
        refreshPaint();
    }

    public Context getContext() {
        return context;
    }

    public void setLineSpacingPx(int px) {
        lineSpacingPx = px;
    }

    public int getLineSpacingPx() {
        return lineSpacingPx;
    }


    public void setCentered(boolean centered) {
        this.centered = centered;
    }


    /**
     * Builds the 3D tilt from rotationX and rotationY with a fresh Camera each call, since camera
     * is set back to null at the end.
     */
    @Override
    public void updateMatrix() {
        if (this.camera == null) {
            this.camera = new Camera();
        }

        if (this.matrix == null) {
            this.matrix = new Matrix();
        }

        camera.save();

        this.matrix.reset();
        camera.rotateX(this.rotationX);
        camera.rotateY(this.rotationY);
        camera.getMatrix(matrix);
        camera.restore();

        float deltaX = getWidth() / 2.0f;
        float deltaY = getHeight2() / 2.0f;
        // Translating by minus the centre before and plus the centre after makes the tilt pivot on
        // the sticker's centre.
        this.matrix.preTranslate(-deltaX, -deltaY);
        this.matrix.postTranslate(deltaX, deltaY);

        this.camera = null;

        // Curve metrics are recomputed because the curved size feeds the matrix pivot on later
        // calls.
        if (curveAngle != 0) {
            applyCurve(curveAngle);
        }
    }

    @Override
    public TextSticker setAlpha(int alpha) {

        // The same alpha drives the text and the shadow; with the shadow off it is only stored for
        // later.
        this.alpha = alpha;
        textPaint.setAlpha(this.alpha);
        if (shadowEnabled) {
            applyShadowAlpha(this.alpha);
        } else {
            this.shadowAlpha = this.alpha;
        }
        return this;
    }


    @Override
    public TextSticker setDrawable(Drawable drawable) {
        // Both bounds are reset to the new size, dropping any padding set by
        // setDrawableWithPadding.
        this.drawable = drawable;
        drawBounds.set(0, 0, getWidth(), getHeight2());
        layoutBounds.set(0, 0, getWidth(), getHeight2());
        return this;
    }

    @Override
    public TextSticker setBackground(Drawable drawable) {
        return this;
    }

    public TextSticker setDrawableWithPadding(Drawable drawable, Rect padding) {
        this.drawable = drawable;
        drawBounds.set(0, 0, getWidth(), getHeight2());

        if (padding == null) {
            layoutBounds.set(0, 0, getWidth(), getHeight2());
        } else {
            // The rect is used as absolute edges, not insets: left 10, top 10, right 190, bottom
            // 90 gives a layout width of 180.
            layoutBounds.set(padding.left, padding.top, padding.right, padding.bottom);
        }
        return this;
    }


    public boolean isFlipped() {
        return flipped;
    }

    /**
     * Only stores the string; layouts and styledText change on the next fitTextToBounds or
     * setCurveAngle.
     */
    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }


    public void setLabel(String label) {
        this.label = label;
    }


    public String getText() {
        return text;
    }


    public float getLetterScale() {
        return letterScale;
    }


    public void setLayoutAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }


    /**
     * Uses one value for both: 1.2 gives a multiplier of 1.2 and 1.2 pixels of extra spacing.
     */
    public TextSticker setLineSpacing(float add) {
        lineSpacingExtra = add;
        lineSpacingMultiplier = add;
        return this;
    }

    public Camera camera;
    public Matrix matrix;


    public float getMinTextSize() {
        return minTextSize;
    }


    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }



    public boolean isCentered() {
        return centered;
    }


    public TextSticker setBitmapTexture(String textureUri) {
        // The path is stored even when empty, and clearShader resets it.
        this.setRawText(textureUri);
        if (textureUri != null && !textureUri.equalsIgnoreCase("")) {

            // The bitmap is scaled to the sticker's current size and tiled with REPEAT on both
            // axes; only the fill paint gets the texture.
            Bitmap textureBitmap = AppHelper.loadScaledBitmapMatrix(context, Uri.fromFile(new File(
                            textureUri)),
                    getWidth(), getHeight2());
            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
            bitmapShader = new BitmapShader(textureBitmap, tileMode, tileMode);
            textPaint.setShader(bitmapShader);
        }
        return this;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }


    public int getGravity() {
        return gravity;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }


    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
        this.textPaint.setStrikeThruText(strikeThrough);
    }


    @Override
    public void release() {
        super.release();
        // Dropping the drawable makes flat-mode getWidth and getHeight2 unusable until a new
        // drawable is set.
        if (drawable != null) {
            drawable = null;
        }
    }


    /**
     * Updates the field and both paints; layouts keep the old size until fitTextToBounds runs.
     */
    public void setTextSize2(int textSize) {
        this.textSize = textSize;
        this.textPaint.setTextSize((float) textSize);
        outlinePaint.setTextSize((float) textSize);

    }

    public int getTextSize() {
        return textSize;
    }
}
