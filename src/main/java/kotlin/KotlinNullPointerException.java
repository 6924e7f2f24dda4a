package kotlin;

/**
 *通用 Kotlin 运行时空指针异常的 Java 实现.
 *
 * 译注:NullPointerException (NPE 或 Java.lang.NullPointerException) 是 Java 中的一种运行时异常, 通常在尝试访问一个对象的成员变量或方法,但该对象为null 时抛出。
 */
public class KotlinNullPointerException extends NullPointerException {


    /**
     * 构造函数KotlinNullPointerException(),
     * 利用父类的空构造函数创建异常.
     * */
    public KotlinNullPointerException() {
        super();
    }
    /**
     * Keeps the detail message, which getMessage() later returns; the no-argument form leaves it
     * null.
     */
    public KotlinNullPointerException(String message){
        super(message);
    }
}
