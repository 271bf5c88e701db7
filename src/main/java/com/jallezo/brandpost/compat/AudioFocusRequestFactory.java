/*
 * Wraps the platform AudioFocusRequest.Builder constructor and passes the focus gain argument
 * through unchanged.
 */
package com.jallezo.brandpost.compat;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder create(int i) {
        return new AudioFocusRequest.Builder(i);
    }
}
