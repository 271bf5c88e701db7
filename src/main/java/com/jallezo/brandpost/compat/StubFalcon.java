/*
 * Declares an empty final class with no members beyond the implicit constructor.
 */
package com.jallezo.brandpost.compat;

public final class StubFalcon {
}
