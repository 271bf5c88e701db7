/*
 * Holds the current Context and notifies every registered listener each time one is set. The
 * context and the listener set may be read and changed from different threads.
 */
package com.jallezo.brandpost.context;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextRegistry {

    /**
     * The set is copy-on-write, so setContext iterates over a snapshot while listeners are added
     * or removed concurrently.
     */
    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;

    public final void addListener(ContextListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        // A listener added after the context is known is notified right away
        Context localContext = this.context;
        if (localContext != null) {
            listener.onContextAvailable(localContext);
        }
        // Listeners stay registered after being notified and are called again on each later
        // setContext.
        listeners.add(listener);

    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        for (ContextListener listener : this.listeners) {
            listener.onContextAvailable(context);
        }
    }

    public final void removeListener(ContextListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    /**
     * Drops the context without notifying anyone, so listeners added afterwards wait for the next
     * setContext.
     */
    public final void clear() {
        this.context = null;
    }
}
