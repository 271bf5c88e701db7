/*
 * Returns a new platform PlaybackMetrics.Builder on each call, with no fields set.
 */
package com.jallezo.brandpost.compat;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsFactory {
    public static PlaybackMetrics.Builder create() {
        return new PlaybackMetrics.Builder();
    }
}
