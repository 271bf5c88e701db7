/*
 * Cleanup run when a coroutine waiting for a context is cancelled: it unregisters the waiting
 * listener from its source, so that listener is no longer called later.
 */
package com.jallezo.brandpost.context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContextAwaitCancelHandler extends Lambda implements Function1 {
    public final ContextSource source;
    public final ContextAwaitListener listener;

    public ContextAwaitCancelHandler(ContextSource source, ContextAwaitListener listener) {
        super(1);
        this.source = source;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object throwable) {
        this.onCancel((Throwable) throwable);
        return Unit.INSTANCE;
    }

    /**
     * The cancellation cause is ignored, because removing the listener is the only step taken.
     */
    public final void onCancel(Throwable cause) {
        this.source.removeOnContextAvailableListener(this.listener);
    }
}
