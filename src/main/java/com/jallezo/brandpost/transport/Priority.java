/*
 * Declares three priority levels that the Event factories attach to events.
 */
package com.jallezo.brandpost.transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
