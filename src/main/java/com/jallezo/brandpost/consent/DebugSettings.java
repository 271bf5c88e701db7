/*
 * Carries consent debug options: a geography constant and whether debug mode is on. Builder
 * collects an application context, hashed test device IDs, a geography and a force-testing flag.
 * build() passes only forceTesting and the geography on to the new instance, so the context and
 * the ID list stay on the builder.
 */
package com.jallezo.brandpost.consent;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DebugSettings {
    public final int geography;
    public final boolean debugEnabled;

    /**
     * debugFlag becomes debugEnabled as given; the geography is read from the builder, which must
     * be non-null.
     */
    public DebugSettings(boolean debugFlag, Builder builder, ConsentMarker marker) {
        debugEnabled = debugFlag;
        geography = Builder.getDebugGeography(builder);
    }

    public int getGeography() {
        return geography;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Source retention only, so setDebugGeography accepts any int without checking that it is one
     * of these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DebugGeography {
        int GEOGRAPHY_DISABLED = 0;
        int GEOGRAPHY_EEA = 1;
        @Deprecated int GEOGRAPHY_NOT_EEA = 2;
        int GEOGRAPHY_REGULATED_US_STATE = 3;
        int GEOGRAPHY_OTHER = 4;
    }

    public static class Builder {
        public final Context context;
        /**
         * A raw ArrayList that grows with each addTestDeviceHashedId call and keeps duplicates.
         */
        public final List testDeviceHashedIds = new ArrayList();
        /**
         * 0 equals GEOGRAPHY_DISABLED, the value used when setDebugGeography is never called.
         */
        public int debugGeography = 0;
        public boolean forceTesting;

        public Builder(@RecentlyNonNull Context context) {
            // Keeps the application context instead of the caller's context, which may be an
            // Activity.
            this.context = context.getApplicationContext();
        }

        public static int getDebugGeography(Builder builder) {
            return builder.debugGeography;
        }

        @RecentlyNonNull
        public Builder addTestDeviceHashedId(@RecentlyNonNull String testDeviceHashedId) {
            testDeviceHashedIds.add(testDeviceHashedId);
            return this;
        }

        @RecentlyNonNull
        public DebugSettings build() {
            // The SDK stand-in has no emulator or test-device check, so only forceTesting turns
            // debug on.
            boolean debugAllowed = forceTesting;
            // Each call makes a new instance from the builder's current state; setter calls after
            // this don't change it.
            return new DebugSettings(debugAllowed, this, null);
        }

        @RecentlyNonNull
        public Builder setDebugGeography(int debugGeographyConstant) {
            debugGeography = debugGeographyConstant;
            return this;
        }

        @KeepForSdk
        @RecentlyNonNull
        public Builder setForceTesting(boolean forceTesting) {
            this.forceTesting = forceTesting;
            return this;
        }
    }
}
