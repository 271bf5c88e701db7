/*
 * Holds the options of a consent request: an under-age tag, an optional publisher ID and optional
 * debug settings. Callers set them on the mutable Builder through chained setters, then build()
 * copies the three builder fields into the final fields of a new instance. Builder changes made
 * after build() therefore don't reach an instance already built. The constructor reads the builder
 * through Builder's static getters.
 */
package com.jallezo.brandpost.consent;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import androidx.annotation.Nullable;
import com.google.android.gms.common.annotation.KeepForSdk;

public class ConsentRequestParameters {

    public final boolean tagForUnderAge;

    @Nullable
    public final String publisherId;

    @Nullable
    public final DebugSettings debugSettings;

    /**
     * Builder must be non-null, or the first static getter throws NullPointerException; build()
     * passes null for the sentinel.
     */
    public ConsentRequestParameters(Builder builder, ConsentSentinel marker) {
        tagForUnderAge = Builder.isTagForUnderAge(builder);
        publisherId = Builder.getPublisherId(builder);
        debugSettings = Builder.getDebugSettings(builder);
    }

    @RecentlyNullable
    public DebugSettings getDebugSettings() {
        return debugSettings;
    }

    public boolean isTagForUnderAge() {
        return tagForUnderAge;
    }

    @RecentlyNullable
    public final String getPublisherId() {
        return publisherId;
    }

    public static final class Builder {
        /**
         * Defaults are false and null, and the built object returns those values when no setter
         * was called.
         */
        public boolean tagForUnderAge;

        @Nullable
        public String publisherId;

        @Nullable
        public DebugSettings debugSettings;

        public Builder() {}

        @RecentlyNonNull
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this, null);
        }

        public static DebugSettings getDebugSettings(Builder builder) {
            return builder.debugSettings;
        }

        public static String getPublisherId(Builder builder) {
            return builder.publisherId;
        }

        public static boolean isTagForUnderAge(Builder builder) {
            return builder.tagForUnderAge;
        }

        @KeepForSdk
        @RecentlyNonNull
        public Builder setPublisherId(@Nullable String publisherId) {
            // Null is accepted and clears an ID set earlier; each setter returns this so calls can
            // be chained.
            this.publisherId = publisherId;
            return this;
        }

        @RecentlyNonNull
        public Builder setDebugSettings(@Nullable DebugSettings debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        @RecentlyNonNull
        public Builder setTagForUnderAge(boolean tagForUnderAge) {
            this.tagForUnderAge = tagForUnderAge;
            return this;
        }
    }
}
