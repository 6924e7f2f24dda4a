/*
 * Holds the process-wide, mutable server stage, ONLINE by default; isNonOnline is true exactly
 * when either sandbox stage is active.
 */
package app.config;

public abstract class ServerEnvironment {
    public enum Stage{
        ONLINE,
        PRE_SANDBOX,
        SANDBOX
    };
    public static Stage environment = Stage.ONLINE;

    public static boolean isSandbox(){
        return environment == Stage.SANDBOX;
    }

    public static boolean isPreSandbox(){
        return environment == Stage.PRE_SANDBOX;
    }

    public static boolean isNonOnline(){
        return isPreSandbox() || isSandbox();
    }
}
