/*
 * Returns a new platform PlaybackErrorEvent.Builder on each call, with no fields set.
 */
package com.jallezo.brandpost.compat;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventFactory {
    public static PlaybackErrorEvent.Builder create() {
        return new PlaybackErrorEvent.Builder();
    }
}
