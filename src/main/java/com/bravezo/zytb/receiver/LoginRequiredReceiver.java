/*
 * Handles the broadcast that says the login has expired. It clears the stored login through
 * DeviceCache, shows a toast and opens the login screen in a fresh task. The login screen is first
 * requested through an implicit action intent, and through an explicit intent to LoginActivity if
 * that throws. Every failure is only logged, so no exception leaves onReceive.
 */
package com.bravezo.zytb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.bridge.DeviceCache;
import bridge.ToastHelper;

import com.bravezo.zytb.ui.activity.LoginActivity;

/**
 * @description: 登录失效广播接收器
 */
public final class LoginRequiredReceiver extends BroadcastReceiver {

    private static final String TAG = "LoginRequiredReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Only this exact action is handled; any other intent passes through with no effect.
            if ("com.bravezo.zytb.action.LOGIN_REQUIRED".equals(intent.getAction())) {
                Log.d(TAG, "接收到登录失效广播，准备跳转到登录页面");

                // 清除本地登录信息
                DeviceCache.INSTANCE.clearLogin();
                Log.d(TAG, "已清除登录信息");

                // 显示Toast提示
                ToastHelper.INSTANCE.show(context, "登录已失效，请重新登录");

                // 跳转到登录页面
                try {
                    Intent loginIntent = new Intent("com.bravezo.zytb.action.START_LOGIN");
                    // NEW_TASK is required to start an activity from a receiver's non-activity
                    // context, and CLEAR_TASK drops the existing back stack so back cannot return
                    // to screens of the expired session.
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(loginIntent);
                    Log.d(TAG, "已启动登录页面");
                } catch (Exception e) {
                    Log.e(TAG, "启动登录页面失败，尝试使用显式Intent", e);
                    // 如果隐式Intent失败，尝试使用显式Intent
                    try {
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(loginIntent);
                        Log.d(TAG, "使用显式Intent启动登录页面成功");
                    } catch (Exception e2) {
                        Log.e(TAG, "使用显式Intent启动登录页面也失败", e2);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "处理登录失效广播异常", e);
        }
    }
}
