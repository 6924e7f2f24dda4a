/*
 * Receives each initialisation step emitted by SplashActivity's flow and calls the matching static
 * handler on that activity. emit casts the value to SplashActivity.InitStep; handleState logs it,
 * dispatches on it and returns Unit directly. Collection therefore never suspends here, and the
 * continuation is unused.
 */
package com.bravezo.zytb.ui.activity;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 收集启动初始化状态，并交给 SplashActivity 处理
 */
public final class StateCollector implements FlowCollector {
    public final SplashActivity activity;

    public StateCollector(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final Object handleState(SplashActivity.InitStep state, Continuation continuation) {
        Log.d("SplashActivity", "初始化状态: " + state);
        switch (state) {
            case ConfigLoaded:
                SplashActivity.handleConfigLoaded(this.activity);
                break;
            case DeviceActivated:
                SplashActivity.handleDeviceActivated(this.activity);
                break;
            case PrivacyChecked:
                SplashActivity.handlePrivacyChecked(this.activity);
                break;
            case LoginChecked:
                SplashActivity.handleLoginChecked(this.activity);
                break;
            case DeviceInfoObtained:
                SplashActivity.handleDeviceInfoObtained(this.activity);
                break;
            // A step with no case here is logged and otherwise ignored.
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than an InitStep.
        return handleState((SplashActivity.InitStep) value, continuation);
    }
}
