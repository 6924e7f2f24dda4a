/*
 * Holds three mutable static integer resource IDs with consecutive values.
 */
package app.res2;

/**
 * 资源 ID。
 */
public abstract class ResourceIds {
    public static int firstResourceId = 2131820922;
    public static int secondResourceId = 2131820923;
    public static int thirdResourceId = 2131820924;
}
