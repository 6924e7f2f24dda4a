package kotlin;

import kotlin.internal.PlatformImplementationsKt;

/**
 * 此文件为 {@link Throwable#addSuppressed}的 Kotlin 扩展的JAVA实现。
 * <br>
 * 译注:Throwable#addSuppressed是 Java 7 中添加的一个方法，
 * 它允许开发者将一个异常（throwable）添加到另一个异常
 * 的抑制（suppressed）异常列表中。
 * <br><br>
 * 当一个异常被抛出过程中被截获并重新抛出时，原始的异常可能被新的异常覆盖。为了保留原始异常的信息，可以使用 addSuppressed 方法将其添加到新异常的抑制列表中。
 * 这样一来，尽管最终抛出的是新的异常，但原始的异常信息也得到了保留，可以通过调用 getSuppressed 方法来获取抑制异常列表。
 */
public abstract class ExceptionUtils {

    /**
     * 将给定的异常添加到当前异常的抑制异常列表中，两者为同一对象时不做处理。
     * <br>
     * @param throwable 正在处理的异常
     * @param exception 要抑制的异常
     */
    public static void addSuppressed(Throwable throwable, Throwable exception) {
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable suppresses
        // itself, so identical objects are skipped rather than passed on.
        if(throwable != exception)
          PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable,exception);
    }
}
