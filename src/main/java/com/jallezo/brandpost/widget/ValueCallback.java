package com.jallezo.brandpost.widget;

import com.jallezo.brandpost.j.IntRange;
import com.jallezo.brandpost.j.g1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ValueCallback {

    void onIndexChanged(int index);

    /**
     * gap must be zero or more.
     */
    void onRangeChanged(int start, int end, @IntRange(from = 0) int gap);

    void onTextsChanged(String[] texts, @g1 int callbackType);

    void onScaleChanged(float scale);

    /**
     * Both marker annotations have source retention and no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceStringDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface SourceIntDef {
    }
}
