/*
 * Wraps the platform TrackChangeEvent.Builder constructor and passes the track type int through
 * unchanged.
 */
package com.jallezo.brandpost.compat;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventFactory {
    public static TrackChangeEvent.Builder create(int i) {
        return new TrackChangeEvent.Builder(i);
    }
}
