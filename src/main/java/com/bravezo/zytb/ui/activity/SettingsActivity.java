/*
 * Settings screen with three actions: clear cache, log out and delete account. loadData applies
 * the status-bar inset to the toolbar, makes the toolbar the action bar with an up arrow and a
 * title, and then wires the clicks. Log out and delete each ask for confirmation, show loading for
 * a fixed delay, clear UserPrefs and replace the whole task with LoginActivity. Clearing the cache
 * empties the WebView adapter cache and shows a toast after one second.
 */
package com.bravezo.zytb.ui.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.Intent;
import android.view.LayoutInflater;

import com.bravezo.zytb.databinding.ActivitySettingsBinding;

import app.bridge.UserPrefs;
import app.bridge.WebViewCacheManager;
import app.ui.BaseViewStateActivity;

/**
 * @description: 设置界面Activity
 */
public final class SettingsActivity extends BaseViewStateActivity<ActivitySettingsBinding> {

    @Override
    public ActivitySettingsBinding inflateBinding(LayoutInflater inflater) {
        return ActivitySettingsBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
        // 设置边界处理
        setupInsets();

        setSupportActionBar(getBinding().toolbar);
        // The up arrow's tap arrives in onSupportNavigateUp, which turns it into a back press.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            titleBar.setTitle("设置");
        }

        // 绑定点击事件
        bindClickListeners();
    }

    @Override
    public void onRetry() {
        showToast("正在重试连接...");
        hideError();
    }

    public final void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so after log out or deletion back
        // cannot return to screens of the old account.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public final void bindClickListeners() {
        // 清除缓存点击事件
        getBinding().clearCache.setOnClickListener(view -> onClearCacheClick());
        // 退出登录点击事件
        getBinding().logoutAccount.setOnClickListener(view -> onLogoutClick());
        // 删除账号点击事件
        getBinding().deleteAccount.setOnClickListener(view -> onDeleteAccountClick());
    }

    private void onClearCacheClick() {
        setLoadingState();
        // The posted runnable only ends the loading display after 1 s; the cache call below runs
        // at once, before the toast appears.
        getBinding().getRoot().postDelayed(() -> {
            hideLoading();
            showToast("缓存已清除");
        }, 1000L);
        // 清除WebView缓存
        WebViewCacheManager.INSTANCE.clearWebViewAdapterCache();
    }

    private void onLogoutClick() {
        showLogoutDialog();
    }

    private void onDeleteAccountClick() {
        showDeleteAccountDialog();
    }

    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().toolbar, (view, windowInsets) -> {
            // Only the top system-bar inset is applied; the left, right and bottom padding keep
            // their current values.
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // 顶部工具栏添加状态栏内边距
            view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), view.getPaddingBottom());
            // Returning CONSUMED stops the insets from being passed on to the toolbar's children.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public final void showDeleteAccountDialog() {
        new AlertDialog.Builder(this)
                .setTitle("删除账号")
                .setMessage("确定要删除账号吗？此操作不可恢复！")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Deletion waits 1.5 s, then clears local user data, shows a toast and goes to
                    // login; the only data change in this code is UserPrefs.clear().
                    setLoadingState();
                    getBinding().getRoot().postDelayed(() -> {
                        hideLoading();
                        // 清除本地用户数据
                        UserPrefs.INSTANCE.clear();
                        showToast("账号已删除");
                        // 跳转到登录页面
                        navigateToLogin();
                    }, 1500L);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public final void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setTitle("退出登录")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // 退出登录逻辑
                    setLoadingState();
                    // Same sequence as deletion, but with an 800 ms delay and no toast.
                    getBinding().getRoot().postDelayed(() -> {
                        hideLoading();
                        // 清除本地用户数据
                        UserPrefs.INSTANCE.clear();
                        // 跳转到登录页面
                        navigateToLogin();
                    }, 800L);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
