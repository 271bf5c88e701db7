/*
 * A possible holder of a Context: peek returns it or null, and listeners are told when one becomes
 * available.
 */
package com.jallezo.brandpost.context;

import android.content.Context;

public interface ContextSource {

    public abstract void addOnContextAvailableListener(ContextListener context);
    public abstract Context peekAvailableContext();
    public abstract void removeOnContextAvailableListener(ContextListener context);
}
