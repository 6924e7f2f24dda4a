/*
 * Adapts a Kotlin Function1 to a LiveData Observer: onChanged passes each emitted value unchanged
 * to the wrapped function. equals and hashCode follow the wrapped function, so two adapters around
 * the same function compare equal wherever observers are matched by equality.
 */
package com.bravezo.zytb.ui.activity;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

/**
 * 将 LiveData 的回调转发给函数对象
 */
public final class LoginObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LoginObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
