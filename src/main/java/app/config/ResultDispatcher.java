/*
 * Keeps a shared concurrent map of pending callbacks keyed by stage; dispatching removes that
 * stage's entry and hands it, or null if none is stored, to CallbackHandler.
 */
package app.config;

import android.os.Bundle;

import app.callback.CallbackHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ResultDispatcher {
    public static final Map pendingCallbacks = new ConcurrentHashMap<>();
    public static long lastRequestId= -1L;

    public static void dispatchResult(String stage,int resultCode,String errorMsg,Bundle params){
        Object result = pendingCallbacks.remove(stage);
        CallbackHandler.dispatch(result);
    }
}
