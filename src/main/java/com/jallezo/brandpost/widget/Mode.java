/*
 * A source-only annotation with two int constants: MODE_NONE is 0 and MODE_ALL is 1.
 */
package com.jallezo.brandpost.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Mode {
    int
    MODE_NONE = 0x00,
            MODE_ALL = 0x01;
}
