package kotlin;

/**
 * Result 的辅助函数.
 *
 * <p>失败的结果以 {@link Result.Failure} 对象表示，成功的结果直接保存值本身.
 * Result.Failure 实现了<code>Serializable</code>接口，因此可以被序列化和反序列化。
 */
public abstract class ResultKt {

    /**
     * 创建表示失败的<code> Result.Failure </code>对象.
     * @param exception 给定的异常.
     */
    public static final Object createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }

    /**
     * 若为失败的结果则抛出其中的异常.
     */
    public static final void throwOnFailure(Object result) {
        // A success value passes through silently; only a Failure throws.
        if (result instanceof Result.Failure) throw rethrow(((Result.Failure) result).exception);
    }

    /**
     * The unchecked cast lets a checked throwable escape without a throws clause. The
     * RuntimeException return type lets callers write "throw rethrow(...)", although this method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable tr) throws T {    /*Never returns*/throw (T) tr;}
}
