/*
 * Immutable value pairing an integer code with a message; ConsentFormUtil.loadForm builds one with
 * ERROR_TYPE_THREE when no form is available.
 */
package com.jallezo.brandpost.consent;

import androidx.annotation.RecentlyNonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConsentFormError {
    public final int errorCode;
    public final String message;

    public ConsentFormError(int errorCode, @RecentlyNonNull String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @RecentlyNonNull
    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Source retention only, so these are plain ints at runtime and nothing checks that errorCode
     * is one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        int ERROR_TYPE_ONE = 1;
        int ERROR_TYPE_TWO = 2;
        int ERROR_TYPE_THREE = 3;
        int ERROR_TYPE_FOUR = 4;
    }
}
