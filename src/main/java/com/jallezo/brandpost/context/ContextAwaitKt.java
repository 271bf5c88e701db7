/*
 * Suspends a coroutine until a ContextSource has a Context, then returns the result of running
 * block on it. If a context is already available, block runs at once and nothing suspends.
 * Otherwise a ContextAwaitListener registered on the source resumes the coroutine with block's
 * result or failure. A ContextAwaitCancelHandler unregisters that listener if the coroutine is
 * cancelled first. Both functions follow the same steps.
 */
package com.jallezo.brandpost.context;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.InlineMarker;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ContextAwaitKt {
    
    public static final <R> Object awaitContext(ContextSource source, Function1<Context, R> block, Continuation<R> completion) {
        Context context = source.peekAvailableContext();
        if (context != null) {
            return block.invoke(context);
        }

        // Suspend until a context becomes available; the listener is removed on cancellation
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(completion), 1);
        // Links the continuation to the caller's job, so cancelling the caller cancels this wait
        // and fires the handler below.
        continuation.initCancellability();
        ContextAwaitListener listener = new ContextAwaitListener(continuation, block);
        // Registered before getResult, so a source that calls the listener right away has already
        // resumed the continuation and getResult returns the value without suspending.
        source.addOnContextAvailableListener(listener);
        continuation.invokeOnCancellation(new ContextAwaitCancelHandler(source, listener));
        Object resultValue = continuation.getResult();
        // A COROUTINE_SUSPENDED result is passed up as the suspend marker, and the real value
        // arrives later through resumeWith.
        if (resultValue == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return resultValue;
    }

    public static final <R> Object awaitContextTraced(ContextSource source, Function1<Context, R> block, Continuation<R> completion) {
        Context context = source.peekAvailableContext();
        if (context != null) {
            return block.invoke(context);
        }

        InlineMarker.mark(0);
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(completion), 1);
        continuation.initCancellability();
        ContextAwaitListener listener = new ContextAwaitListener(continuation, block);
        source.addOnContextAvailableListener(listener);
        continuation.invokeOnCancellation(new ContextAwaitCancelHandler(source, listener));
        Unit unit = Unit.INSTANCE;
        Object resultValue = continuation.getResult();
        if (resultValue == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        InlineMarker.mark(1);
        return resultValue;
    }
}
