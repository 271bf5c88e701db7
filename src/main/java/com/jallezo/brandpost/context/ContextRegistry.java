package com.jallezo.brandpost.context;

import android.content.Context;

import com.jallezo.brandpost.runtime.Checks;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextRegistry {

    public final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();
    public volatile Context context;

    public final void addListener(ContextListener listener) {
        Checks.checkParameterNotNull(listener, "listener");

        // A listener added after the context is known is notified right away
        Context localContext = this.context;
        if (localContext != null) {
            listener.onContextAvailable(localContext);
        }
        listeners.add(listener);

    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        Checks.checkParameterNotNull(context, "context");
        this.context = context;

        for (ContextListener listener : this.listeners) {
            listener.onContextAvailable(context);
        }
    }

    public final void removeListener(ContextListener listener) {
        Checks.checkParameterNotNull(listener, "listener");
        this.listeners.remove(listener);
    }

    public final void clear() {
        this.context = null;
    }
}
