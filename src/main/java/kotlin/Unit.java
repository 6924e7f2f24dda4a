package kotlin;

/**
 * The type with only one value: the Unit object.
 */
public final class Unit {
    //饿汉式单例
    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString(){
        // Lambdas here return INSTANCE to mean that there is no meaningful result.
        return "kotlin.Unit";
    }

}
