/*
 * Connects a context-available callback to a waiting coroutine: it runs block on the given context
 * and resumes the stored continuation with the outcome.
 */
package com.jallezo.brandpost.context;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

public final class ContextAwaitListener implements ContextListener {

    public final CancellableContinuation cancellable;
    public final Function1 block;

    public ContextAwaitListener(CancellableContinuation cancellable, Function1 block) {
        this.cancellable = cancellable;
        this.block = block;
    }

    @Override
    public void onContextAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Continuation continuation = this.cancellable;
        Function1 block = this.block;
        Object result;

        try {
            Result.Companion companion = Result.Companion;
            // An exception from block becomes a failed Result, so it is rethrown in the awaiting
            // coroutine and does not reach the code that sent the notification.
            result = block.invoke(context);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(e);
        }
        continuation.resumeWith(result);
    }

}
