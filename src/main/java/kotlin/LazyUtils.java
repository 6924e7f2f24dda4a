package kotlin;

import kotlin.jvm.functions.Function0;

/**
 * 此文件为Kotlin.Lazy 扩展的JAVA实现.
 */
public  abstract class LazyUtils {

    /**
     * Lazy标准库这个惰性函数在第一次访问该属性的时候计算这个属性
     */
    public  static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        // A null lock makes the lazy value lock on itself.
        return new SynchronizedLazyImpl<>(initializer,null);
    }

}
