/*
 * Declares a final class whose one static method, noop, does nothing.
 */
package com.jallezo.brandpost.compat;

public final class StubMirror {
    public static void noop() {
    }
}
