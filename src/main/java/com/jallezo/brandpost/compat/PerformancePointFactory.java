/*
 * Builds a platform video codec PerformancePoint, passing the three ints in order as width, height
 * and frame rate.
 */
package com.jallezo.brandpost.compat;

import android.media.MediaCodecInfo;

public final class PerformancePointFactory {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint create(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }
}
