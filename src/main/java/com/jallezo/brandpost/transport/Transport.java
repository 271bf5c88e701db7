/*
 * Declares two ways to hand over an Event: schedule, or send with a TransportErrorCallback.
 */
package com.jallezo.brandpost.transport;

public interface Transport<T> {
    void schedule(Event<T> event);

    void send(Event<T> event, TransportErrorCallback transportErrorCallback);
}
