/*
 * Completes a pending callback when it is a TaskCallback; any other object, or null, is ignored.
 */
package app.callback;

/**
 * 把某一阶段挂起的回调交给它自己：TaskCallback 收到 onComplete()，没有回调（null）时什么也不做。
 */
public abstract class CallbackHandler {

    public static void dispatch(Object callback) {
        if (callback instanceof TaskCallback) {
            ((TaskCallback) callback).onComplete();
        }
    }
}
