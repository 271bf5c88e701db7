package com.jallezo.brandpost.context;

import android.content.Context;

import com.jallezo.brandpost.continuation.Continuation;
import com.jallezo.brandpost.core.Result;
import com.jallezo.brandpost.core.ResultFailure;
import com.jallezo.brandpost.functions.Function1;
import com.jallezo.brandpost.runtime.Checks;
import com.jallezo.brandpost.suspension.CancellableContinuation;

public final class ContextAwaitListener implements ContextListener {

    public final CancellableContinuation cancellable;
    public final Function1 block;

    public ContextAwaitListener(CancellableContinuation cancellable, Function1 block) {
        this.cancellable = cancellable;
        this.block = block;
    }

    @Override
    public void onContextAvailable(Context context) {
        Checks.checkParameterNotNull(context, "context");
        Continuation continuation = this.cancellable;
        Function1 block = this.block;
        Object result;

        try {
            Result.Companion companion = Result.Companion;
            result = Result.wrap(block.invoke(context));
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.wrap(ResultFailure.create(e));
        }
        continuation.resumeWith(result);
    }

}
