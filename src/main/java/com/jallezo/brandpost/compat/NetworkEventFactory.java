/*
 * Returns a new platform NetworkEvent.Builder on each call, with nothing preset.
 */
package com.jallezo.brandpost.compat;

import android.media.metrics.NetworkEvent;

public final class NetworkEventFactory {
    public static NetworkEvent.Builder create() {
        return new NetworkEvent.Builder();
    }
}
