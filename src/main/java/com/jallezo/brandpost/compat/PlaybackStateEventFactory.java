/*
 * Returns a new platform PlaybackStateEvent.Builder on each call, with no fields set.
 */
package com.jallezo.brandpost.compat;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventFactory {
    public static PlaybackStateEvent.Builder create() {
        return new PlaybackStateEvent.Builder();
    }
}
