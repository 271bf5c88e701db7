/*
 * Callback interface whose single method receives an Exception.
 */
package com.jallezo.brandpost.transport;

public interface TransportErrorCallback {
    void onError(Exception exc);
}
