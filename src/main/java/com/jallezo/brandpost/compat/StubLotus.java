/*
 * Declares a final class whose one static method, noop, does nothing.
 */
package com.jallezo.brandpost.compat;

public final class StubLotus {
    public static void noop() {
    }
}
