/*
 * Shows two tabs, home and mine, in one fragment container switched by a bottom navigation bar,
 * and keeps the locally stored user profile in step with server responses. initViews creates the
 * NetworkViewModel and registers the user-info observer, then asks for a fetch only for a
 * logged-in user. loadData wires the navigation bar and shows the home tab. The back key is
 * intercepted so that the activity finishes only on a second press within two seconds.
 */
package com.bravezo.zytb;

import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bravezo.zytb.databinding.ActivityMainBinding;
import com.bravezo.zytb.network.model.UserInfoResponse;

import app.ui.fragment.HomeFragment;
import app.ui.fragment.MineFragment;
import app.bridge.UserPrefs;
import app.ui.BaseViewStateActivity;
import app.network.viewmodel.NetworkViewModel;

public final class MainActivity extends BaseViewStateActivity<ActivityMainBinding> {
    /**
     * Assigned in initViews. observeUserInfo and fetchUserInfoIfLoggedIn dereference it, so both
     * must run after that assignment.
     */
    public NetworkViewModel networkViewModel;
    /**
     * Milliseconds since the epoch of the last press that showed the exit hint. Starting at 0
     * means the first press always shows the hint.
     */
    public long lastBackPressTime = 0;
	public final String logTag = "MainActivity";

	@Override
    public void initViews() {
        // 初始化ViewModel
        networkViewModel = new ViewModelProvider(this).get(NetworkViewModel.class);
        
        // 观察用户信息变化
        observeUserInfo();
        
        // 检查用户是否已登录，如果是则获取用户信息
        fetchUserInfoIfLoggedIn();
    }

    @Override
    public void loadData() {
        // 设置底部导航
        setupBottomNavigation();
        
        // 默认显示首页
        showFragment(new HomeFragment());
    }
    
    /**
     * 如果用户已登录，获取用户信息
     */
    public void fetchUserInfoIfLoggedIn() {
        // With no login, no request is made here.
        if (UserPrefs.INSTANCE.isLoggedIn()) {
            // 触发用户信息获取
            networkViewModel.fetchUserInfo();
        }
    }

    @Override
    public ActivityMainBinding inflateBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    public void setupBottomNavigation() {
        // 底部导航点击监听
        getBinding().bottomNavigation.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navHome) {
                showFragment(new HomeFragment());
                return true;
            } else if (item.getItemId() == R.id.navMine) {
                showFragment(new MineFragment());
                return true;
            }
            // Returning false for an unknown item tells the navigation view not to mark it
            // selected.
            return false;
        });
    }

    /**
     * 观察用户信息数据变化
     */
    public void observeUserInfo() {
        networkViewModel.getUserInfo().observe(this, response -> {
            // Only a successful response with non-null data updates the stored profile. Every
            // other case is only logged.
            if (response.isSuccess() && response.getData() != null) {
                // 用户信息获取成功
                UserInfoResponse userInfo = response.getData();
                
                // 更新本地存储的用户信息
                UserPrefs.INSTANCE.saveUserInfo(
                    userInfo.getId(),
                    userInfo.getName(),
                    userInfo.getPhone(),
                    userInfo.getScore(),
                    userInfo.getRank(),
                    userInfo.getBatch(),
                    userInfo.getProvince(),
                    userInfo.getSubject(),
                    userInfo.getXuanke(),
                    userInfo.getYear_rank()
                );
                
                Log.d(logTag, "用户信息获取成功：" + userInfo.getId() + ", 手机号: " + userInfo.getPhone() + ", 分数: " + userInfo.getScore());
            } else {
                // 用户信息获取失败
                Log.e(logTag, "用户信息获取失败: " + response.getMessage());
            }
        });
    }

    public void handleBackPress() {
        // Example: with the hint shown at 9,000 ms, a press at 10,000 ms is 1,000 ms later and
        // finishes. A press at 12,500 ms is 3,500 ms later, so it shows the hint again and resets
        // the timer. A gap of exactly 2,000 ms also finishes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            // 第一次按下返回键且超过2秒
            lastBackPressTime = System.currentTimeMillis();
            showToast("再按一次退出APP哦~");
        } else {
            // 2秒内再次按下返回键，退出app
            finish();
        }
    }

    public void showFragment(androidx.fragment.app.Fragment fragment) {
        // The transaction is not added to the back stack, so switching tabs leaves no history to
        // pop.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 捕获返回键事件（KeyEvent.KEYCODE_BACK）
            // 返回true表示事件已被消费，不会继续传递
            handleBackPress();
            return true;
        }
        // 其他按键正常处理
        return super.onKeyDown(keyCode, event);
    }
}
