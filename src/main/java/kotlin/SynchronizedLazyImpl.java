/*
 * Computes a value on the first getValue and caches it using double-checked locking: a volatile
 * read first, then a recheck inside a synchronized block on the lock. The lock is the instance
 * itself when none is given. UNINITIALIZED_VALUE marks the empty state, so a null result still
 * counts as initialized. If the initializer throws, the value and initializer stay as they were,
 * and the next call tries again.
 */
package kotlin;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 *此文件是Kotlin同步化Lazy的JAVA实现, 由{@link LazyUtils}创建.
 */
public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {

    /**
     * 初始化器.
     * */
    public Function0<? extends T> initializer;
    /**
     * 当前值, 未初始化时为 UNINITIALIZED_VALUE.
     * */
    public volatile Object value;
    /**
     * 锁 实现.
     * */
    public final Object lock;

    /**{@code JAVA重载构造函数},调用的主方法为{@link #SynchronizedLazyImpl(Function0,Object)}
     * */
    public SynchronizedLazyImpl(Function0<? extends T> initializer,Object lock,int mask,DefaultConstructorMarker marker){
        // Bit 2 of mask means the lock was omitted, so any passed lock is discarded and the instance
        // locks on itself.
        this(initializer,(mask & 2) != 0 ? (Object) null : lock);
    }

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {

        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = lock == null ? this : lock;
    }

    public boolean isInitialized() {
        return value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object _v1 = value;
        // This fast path takes no lock; because the field is volatile, a value written by another
        // thread is seen fully built.
        if (_v1 != UNINITIALIZED_VALUE.INSTANCE) {
            return (T)_v1;
        }
        synchronized (lock) {
            // Reads the field again under the lock, because another thread may have finished
            // initializing while this one was waiting.
            _v1 = value;
            if(_v1 == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> currentInitializer = initializer;
                Intrinsics.checkNotNull(currentInitializer);
                T newValue = currentInitializer.invoke();
                value = newValue;
                // The initializer is cleared only after the value is stored, so it runs at most
                // once successfully and anything it references can be collected.
                initializer = null;
                return newValue;
            }
            return (T) _v1;
        }
    }

    @Override
    public String toString() {
        // Never triggers initialization: before the value is computed it returns a fixed text
        // instead.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
