/*
 * Computes colors for raised surfaces by blending an overlay color over a background, by an amount
 * that grows with the logarithm of elevation in density-independent units. The Context constructor
 * resolves the enable flag, three theme colors and screen density from the theme, and the other
 * constructor stores them. compositeOverlay does the blend. The IfEnabled variants apply it only
 * when overlays are enabled and the color matches the primary surface color. The View variants
 * first add the parent absolute elevation that Material's ViewUtils reports for the view.
 */
package com.jallezo.brandpost.elevation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ViewUtils;

public class ElevationOverlayProvider {
    public static final float ALPHA_BASE_OFFSET = 2.0f;
    public static final float ALPHA_LOG_SCALE = 4.5f;
    /**
     * Rounds 5.1 to 5, an alpha of about 2% out of 255, used for the faint second layer in
     * compositeOverlay.
     */
    public static final int SURFACE_BLEND_ALPHA = (int) Math.round(5.1000000000000005);
    public final int surfaceColor;
    public final int overlayColor;
    public final int primarySurfaceColor;
    public final float density;
    public final boolean enabled;

    public ElevationOverlayProvider(@NonNull Context context) {
        // Missing theme attributes fall back to false and Color.TRANSPARENT, so the IfEnabled
        // methods then return their input unchanged.
        this(
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT),
                MaterialColors.getColor(context, R.attr.colorPrimarySurface, Color.TRANSPARENT),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(
            boolean enabled,
            @ColorInt int surfaceColor,
            @ColorInt int overlayColor,
            @ColorInt int primarySurfaceColor,
            float density) {
        this.enabled = enabled;
        this.surfaceColor = surfaceColor;
        this.overlayColor = overlayColor;
        this.primarySurfaceColor = primarySurfaceColor;
        this.density = density;
    }

    public int calculateOverlayAlpha(float elevation) {
        // Scales the fraction in [0, 1] to an alpha in 0–255; for example, 0.0512 × 255 = 13.06
        // rounds to 13.
        return Math.round(calculateOverlayFraction(elevation) * 255.0f);
    }

    public float calculateOverlayFraction(float elevation) {
        // A zero or negative density or elevation gives no overlay, which also keeps the next line
        // from dividing by a zero density.
        if (density <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }

        // With density 2 and elevation 2 px: 2 / 2 = 1 dp, and log1p(1) ≈ 0.693.
        float logScaledElevation = (float) Math.log1p(elevation / density);
        float logScaledElevationWithOffset = logScaledElevation * ALPHA_LOG_SCALE + ALPHA_BASE_OFFSET;
        // Continuing the example: 0.693 × 4.5 + 2 ≈ 5.12, and / 100 gives a fraction of 0.0512.
        // The clamp to 1 applies only once the log term reaches about 21.8.
        return Math.min(logScaledElevationWithOffset / 100.0f, 1.0f);
    }

    @ColorInt
    public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
        float overlayAlphaFraction = calculateOverlayFraction(elevation);
        int backgroundAlpha = Color.alpha(backgroundColor);
        // Blends against an opaque background; the original alpha, saved just above, is put back
        // on return.
        backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 0xFF);
        int compositeColor = MaterialColors.layer(backgroundColor, overlayColor, overlayAlphaFraction);
        // The faint SURFACE_BLEND_ALPHA layer is added only when some overlay was applied and
        // overlayColor isn't exactly Color.TRANSPARENT.
        if (overlayAlphaFraction > 0.0f && overlayColor != Color.TRANSPARENT) {
            compositeColor = MaterialColors.layer(compositeColor, ColorUtils.setAlphaComponent(overlayColor, SURFACE_BLEND_ALPHA));
        }
        return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
    }

    @ColorInt
    public int compositeOverlayWithElevation(@ColorInt int backgroundColor, float elevation, @NonNull View view) {
        return compositeOverlay(backgroundColor, elevation + getViewElevation(view));
    }

    @ColorInt
    public int compositeOverlayIfEnabled(@ColorInt int backgroundColor, float elevation) {
        // Backgrounds other than the primary surface color pass through unchanged even when
        // overlays are enabled.
        return enabled && isPrimarySurfaceColor(backgroundColor)
                ? compositeOverlay(backgroundColor, elevation)
                : backgroundColor;
    }

    @ColorInt
    public int compositeOverlayIfEnabledWithElevation(
            @ColorInt int backgroundColor, float elevation, @NonNull View view) {
        return compositeOverlayIfEnabled(backgroundColor, elevation + getViewElevation(view));
    }

    @ColorInt
    public int getElevatedSurfaceColor(float elevation) {
        return compositeOverlayIfEnabled(primarySurfaceColor, elevation);
    }

    @ColorInt
    public int getElevatedSurfaceColorForView(float elevation, @NonNull View view) {
        return getElevatedSurfaceColor(elevation + getViewElevation(view));
    }

    public float getViewElevation(@NonNull View view) {
        return ViewUtils.getParentAbsoluteElevation(view);
    }

    @ColorInt
    public int getSurfaceColor() {
        return surfaceColor;
    }

    @ColorInt
    public int getPrimarySurfaceColor() {
        return primarySurfaceColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final boolean isPrimarySurfaceColor(@ColorInt int color) {
        // Compares with alpha forced to 0xFF, so a translucent form of the primary surface color
        // still matches, but only if primarySurfaceColor itself is opaque.
        return ColorUtils.setAlphaComponent(color, 0xFF) == primarySurfaceColor;
    }
}
