package com.jallezo.brandpost.resources;

/**
 * BuildInfo — build configuration constants.
 */
public final class BuildInfo {

    /** Whether this is a debug build. */
    public static final boolean DEBUG = false;

    /** The application package name for this project. */
    public static final String APPLICATION_ID = "com.jallezo.brandpost";

    /** Build type. */
    public static final String BUILD_TYPE = "release";

    /** Version code. */
    public static final int VERSION_CODE = 77;

    /** Version name. */
    public static final String VERSION_NAME = "7.6";
}
