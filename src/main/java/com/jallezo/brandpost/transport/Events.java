/*
 * Declares an empty final class with no members beyond the implicit constructor.
 */
package com.jallezo.brandpost.transport;

public final class Events {
}
