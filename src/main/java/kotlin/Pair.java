package kotlin;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 代表一个通用的两元素数组.
 *
 * @param <A> 第一个元素的类型.
 * @param <B> 第二个元素的类型.
 * @param first   第一个要包含在元组中的元素.
 * @param second  第二个要包含在元组中的元素.
 * @property first 用于访问一对组元素的第一个组件.
 * @property second 用于访问一对组元素的第二个组件.
 */
public final class Pair<A, B> implements Serializable {

    public final A first;
    public final B second;

    /**
     * 创建一个新的配对，包含给定的元素.
     * <p>
     * 用于生成带参数的构造函数
     * </p>
     *
     * @param first 第一个元素（可为空，取决于泛型类型）
     * @param second 第二个元素（可为空，取决于泛型类型）
     */
    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Returns the first element.
     */
    public final A getFirst() {
        return first;
    }

    /**
     * Returns the second element.
     */
    public final B getSecond() {
        return second;
    }

    /**
     * Returns the first element.
     */
    public final A component1() {
        return first;
    }

    /**
     * Returns the second element.
     */
    public final B component2() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so a null argument returns false here without any cast.
        if (!(other instanceof Pair)) return false;

        Pair<?, ?> pair = (Pair<?, ?>) other;
        // Components compare by value through Intrinsics.areEqual, so two null components count as
        // equal.
        if (!Intrinsics.areEqual(first, pair.first)) return false;
        return Intrinsics.areEqual(second, pair.second);
    }

    @Override
    public int hashCode() {
        // A null component hashes as 0. For example, hashes 1 and 2 give 1 * 31 + 2 = 33, while
        // hashes 2 and 1 give 63, so order matters.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
