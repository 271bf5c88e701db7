package com.jallezo.brandpost.context;

import android.content.Context;

import com.jallezo.brandpost.continuation.Continuation;
import com.jallezo.brandpost.core.Unit;
import com.jallezo.brandpost.functions.Function1;
import com.jallezo.brandpost.intrinsics.Interception;
import com.jallezo.brandpost.intrinsics.SuspendMarker;
import com.jallezo.brandpost.probes.SuspendProbes;
import com.jallezo.brandpost.runtime.InlineMarker;
import com.jallezo.brandpost.suspension.CancellableContinuationImpl;

public final class ContextAwaitKt {
    
    public static final <R> Object awaitContext(ContextSource source, Function1<Context, R> block, Continuation<R> completion) {
        Context context = source.peekAvailableContext();
        if (context != null) {
            return block.invoke(context);
        }

        // Suspend until a context becomes available; the listener is removed on cancellation
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(Interception.intercepted(completion), 1);
        continuation.initCancellability();
        ContextAwaitListener listener = new ContextAwaitListener(continuation, block);
        source.addOnContextAvailableListener(listener);
        continuation.invokeOnCancellation(new ContextAwaitCancelHandler(source, listener));
        Object resultValue = continuation.getResult();
        if (resultValue == SuspendMarker.get()) {
            SuspendProbes.onSuspended(completion);
        }

        return resultValue;
    }

    public static final <R> Object awaitContextTraced(ContextSource source, Function1<Context, R> block, Continuation<R> completion) {
        Context context = source.peekAvailableContext();
        if (context != null) {
            return block.invoke(context);
        }

        InlineMarker.mark(0);
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(Interception.intercepted(completion), 1);
        continuation.initCancellability();
        ContextAwaitListener listener = new ContextAwaitListener(continuation, block);
        source.addOnContextAvailableListener(listener);
        continuation.invokeOnCancellation(new ContextAwaitCancelHandler(source, listener));
        Unit unit = Unit.INSTANCE;
        Object resultValue = continuation.getResult();
        if (resultValue == SuspendMarker.get()) {
            SuspendProbes.onSuspended(completion);
        }

        InlineMarker.mark(1);
        return resultValue;
    }
}
