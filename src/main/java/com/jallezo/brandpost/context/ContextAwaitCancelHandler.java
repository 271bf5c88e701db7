package com.jallezo.brandpost.context;

import com.jallezo.brandpost.core.Unit;
import com.jallezo.brandpost.functions.Function1;
import com.jallezo.brandpost.runtime.LambdaBase;

public final class ContextAwaitCancelHandler extends LambdaBase implements Function1 {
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

    public final void onCancel(Throwable cause) {
        this.source.removeOnContextAvailableListener(this.listener);
    }
}
