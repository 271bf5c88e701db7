/*
 * Empty final class with no fields, methods or declared constructors.
 */
package com.jallezo.brandpost.placeholder;

public final class PlaceholderStub {
}
