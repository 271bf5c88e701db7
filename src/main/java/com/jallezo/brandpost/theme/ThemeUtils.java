package com.jallezo.brandpost.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

/**
 * Utility class that applies to a Theme.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
final public class ThemeUtils {

    /**
     * Applies the provided theme to {@code context}. For {@code Activity} contexts, the
     * theme is also applied to the theme of the {@link android.view.Window}'s decor view.
     */
    public static void applyThemeOverlay(@NonNull Context context, @StyleRes int themeId) {
        // Apply the theme to the context
        context.getTheme().applyStyle(themeId, true);

        // If the context is an activity, apply it to the Activity's decor view theme as well.
        if (context instanceof Activity) {
            // peekDecorView does not create the decor view, so before setContentView this finds
            // nothing and only the context theme is changed.
            final Resources.Theme activityTheme = getActivityTheme((Activity) context);
            if (activityTheme != null) {
                activityTheme.applyStyle(themeId, true);
            }
        }
    }

    /**
     * Returns the theme of the decor view's context, or null when the window, its decor view (not
     * yet created) or that view's context is missing.
     */
    @Nullable
    public static Resources.Theme getActivityTheme(@NonNull Activity activity) {
        final Window window = activity.getWindow();
        if (window != null) {
            final View decorView = window.peekDecorView();
            if (decorView != null) {
                final Context decorViewContext = decorView.getContext();
                if (decorViewContext != null) {
                    // The decor view's context carries the theme to use
                    return decorViewContext.getTheme();
                }
            }
        }
        return null;
    }
}
