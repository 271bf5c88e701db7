/*
 * Empty final class with no members; DebugSettings' constructor takes one as a parameter.
 */
package com.jallezo.brandpost.consent;

public final class ConsentMarker {}
