/*
 * Wraps a Kotlin one-argument function as a LiveData Observer that passes each changed value to
 * that function. Equality and hash code depend only on the wrapped function, so two wrappers
 * around the same function compare as the same observer in anything that uses equals.
 */
package com.bravezo.zytb;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    /**
     * Any object that is both an Observer and a FunctionAdapter is equal when its delegate equals
     * this callback. hashCode needs callback to be non-null.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
