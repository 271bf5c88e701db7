/*
 * A callback for changes of index, range, texts and scale. Its two nested source-retained
 * annotations declare no members.
 */
package com.jallezo.brandpost.widget;

import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ValueCallback {

    void onIndexChanged(int index);

    /**
     * The IntRange annotation marks gap as non-negative. It is checked only by lint, not at run
     * time.
     */
    void onRangeChanged(int start, int end, @IntRange(from = 0) int gap);

    void onTextsChanged(String[] texts, int callbackType);

    void onScaleChanged(float scale);

    @Retention(RetentionPolicy.SOURCE)
    @interface SourceStringDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface SourceIntDef {
    }
}
