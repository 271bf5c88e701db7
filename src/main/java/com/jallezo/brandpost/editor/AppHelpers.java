/*
 * Empty final class that declares no fields or methods and cannot be subclassed.
 */
package com.jallezo.brandpost.editor;

public final class AppHelpers {
}
