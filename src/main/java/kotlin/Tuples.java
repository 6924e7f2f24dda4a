/*
 * Builds a new Pair that holds its two arguments in order, first then second.
 */
package kotlin;

/**
 * 用于生成对与元组.
 */
public abstract class Tuples {

    /**
     *创建一个新的元素pair与例如所给的元素和直接返回泛型类型都代表的两个参数.
     * */
    public static <A,B> Pair<A,B> to(A a,B b){
        return new Pair<>(a,b);
    }

}
