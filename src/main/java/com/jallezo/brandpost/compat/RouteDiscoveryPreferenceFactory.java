/*
 * Builds a platform RouteDiscoveryPreference.Builder from a list of preferred route features and
 * an active-scan flag, passed through unchanged.
 */
package com.jallezo.brandpost.compat;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public final class RouteDiscoveryPreferenceFactory {
    public static RouteDiscoveryPreference.Builder create(List list, boolean z) {
        return new RouteDiscoveryPreference.Builder(list, z);
    }
}
