/*
 * Gathers static logging hooks whose bodies are empty, a findIndex that always returns -1, and
 * truncate, the only method with real logic.
 */
package com.jallezo.brandpost.pool;

import java.util.concurrent.atomic.AtomicInteger;

// Tracing hooks; disabled in this build, so the calls do nothing.
public final class DebugLog {

    public static final boolean LOGGABLE = false;
    public static final int MAX_LENGTH = 127;
    public static final AtomicInteger counter = null;

    public static void log(String str)  {
    }

    public static int findIndex(String str) {
        return -1;
    }

    public static void logDebug(String str, Object arg)  {
    }

    public static void logInfo(String str, Object arg, Object arg2) {
    }

    public static void logWarning(String str, Object arg, Object arg2, Object arg3) {
    }

    public static void flush()  {
    }

    public static void logCount(String str, int i)  {
    }

    /**
     * A string longer than 127 characters is cut to its first 126, because the end index is
     * MAX_LENGTH - 1. A 200-character string gives 126 characters, while one of exactly 127 is
     * returned unchanged. A null argument throws NullPointerException.
     */
    public static String truncate(String str) {
        if (str.length() > MAX_LENGTH) {
            return str.substring(0, MAX_LENGTH - 1);
        }
        return str;
    }
}
