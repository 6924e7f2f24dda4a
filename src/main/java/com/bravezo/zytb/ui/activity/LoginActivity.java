/*
 * Phone and verification-code login screen. initViews gets the NetworkViewModel and registers two
 * observers; loadData fills the agreement text and wires the click handlers. Clicks validate the
 * input and call sendCode or login on the view model. The observers then either start a 60-second
 * resend countdown, or save the phone and token to UserPrefs and replace the task with
 * MainActivity or ScoreInputActivity. The two checkbox flags drive the icons and whether the login
 * button is enabled.
 */
package com.bravezo.zytb.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import bridge.AgreementLinks;
import app.bridge.UserPrefs;
import app.bridge.DeviceInfo;
import app.network.viewmodel.NetworkViewModel;
import app.ui.BaseViewStateActivity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bravezo.zytb.MainActivity;
import com.bravezo.zytb.R;
import com.bravezo.zytb.databinding.ActivityLoginBinding;
import com.bravezo.zytb.network.model.ApiResponse;
import com.bravezo.zytb.network.model.LoginResponse;

/**
 * @description: 登录界面Activity
 */
public final class LoginActivity extends BaseViewStateActivity<ActivityLoginBinding> {

    public NetworkViewModel networkViewModel;
    /**
     * Toggled by the privacy checkbox; updateLoginButton needs both flags true to enable login,
     * and onLoginClick checks this one again before sending.
     */
    public boolean privacyChecked;
    public boolean servicesChecked;
    /**
     * Holds the running resend countdown, or null before the first successful code request; it is
     * replaced by startCountdownTimer and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;

    @Override
    public ActivityLoginBinding inflateBinding(LayoutInflater inflater) {
        return ActivityLoginBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        // The view model has to exist before observeViewModel subscribes to its LiveData, hence
        // this order.
        networkViewModel = new ViewModelProvider(this).get(NetworkViewModel.class);
        observeViewModel();
    }

    @Override
    public void loadData() {
        setupPrivacyText();
        bindClickListeners();
    }

    @Override
    public void onRetry() {
        showToast("正在重试连接...");
        hideError();
    }

    public final void bindClickListeners() {
        // 一键登录
        getBinding().idLlSmsOnekey.setOnClickListener(view -> onOneKeyLoginClick());
        // 获取验证码
        getBinding().btnGetCode.setOnClickListener(view -> onGetCodeClick());
        // 登录
        getBinding().btnLogin.setOnClickListener(view -> onLoginClick());
        // 隐私政策勾选
        getBinding().ivPrivacyCheck.setOnClickListener(view -> onPrivacyCheckClick());
        // 服务协议勾选
        getBinding().ivServicesCheck.setOnClickListener(view -> onServicesCheckClick());
        // 服务协议文字点击
        getBinding().tvServicesAgreement.setOnClickListener(view -> onServicesAgreementClick());
    }

    public final void observeViewModel() {
        // 监听验证码发送结果
        networkViewModel.getSendCode().observe(this, new LoginObserver((Function1<ApiResponse, Unit>) response -> {
            // The button was disabled when the request was sent; it is enabled again only if the
            // request failed. On success it stays disabled until the countdown's onFinish.
            getBinding().btnGetCode.setEnabled(!response.isSuccess());
            if (response.isSuccess()) {
                startCountdownTimer();
                showToast("验证码已发送");
            } else {
                showError(response.getMessage());
            }
            return Unit.INSTANCE;
        }));

        // 监听登录结果
        networkViewModel.getLogin().observe(this, new LoginObserver((Function1<ApiResponse, Unit>) response -> {
            hideLoading();
            // Success alone is not enough: a missing data payload is handled like a failure and
            // shows the message. The payload is cast to LoginResponse, and its phone and token are
            // saved before navigating so the next screen can read them.
            if (response.isSuccess() && response.getData() != null) {
                showToast("登录成功");
                // 保存用户信息到UserPrefs
                UserPrefs.INSTANCE.save(((LoginResponse) response.getData()).getPhone(),
                        ((LoginResponse) response.getData()).getToken());
                // 根据is_cate判断跳转逻辑
                if (((LoginResponse) response.getData()).is_cate() == 1) {
                    // is_cate equal to 1 goes to the main screen; any other value, such as 0, goes
                    // to score input first.
                    navigateToMain();
                } else {
                    // 跳转到ScoreInputActivity
                    navigateToScoreInput();
                }
            } else {
                showError(response.getMessage());
            }
            return Unit.INSTANCE;
        }));
    }

    private void onGetCodeClick() {
        // Leading and trailing whitespace is removed before validation, so 11 characters padded
        // with spaces still pass; only the length is checked, not whether the characters are
        // digits.
        String phone = StringsKt.trim(getBinding().etPhone.getText().toString()).toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        // 禁用按钮
        getBinding().btnGetCode.setEnabled(false);

        // 调用发送验证码接口
        networkViewModel.sendCode(phone);
    }

    private void onLoginClick() {
        String phone = StringsKt.trim(getBinding().etPhone.getText().toString()).toString();
        String code = StringsKt.trim(getBinding().etVerificationCode.getText().toString()).toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // The button is normally enabled only when both boxes are ticked (see updateLoginButton);
        // this guard also blocks the request whenever the privacy box is off.
        if (!privacyChecked) {
            showToast("请同意隐私政策");
            return;
        }

        // The login observer calls hideLoading when the result arrives, whether the login
        // succeeded or not.
        setLoadingState();

        // 调用登录接口
        networkViewModel.login(phone, code);
    }

    private void onOneKeyLoginClick() {
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes the login screen and everything beneath it, so back
        // from the main screen leaves the app instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick/onFinish calls that would otherwise write to the binding
        // of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void navigateToScoreInput() {
        Intent intent = new Intent(this, ScoreInputActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void onPrivacyCheckClick() {
        privacyChecked = !privacyChecked;
        updatePrivacyCheckIcon();
        updateLoginButton();
    }

    private void onServicesCheckClick() {
        servicesChecked = !servicesChecked;
        updateServicesCheckIcon();
        updateLoginButton();
    }

    private void onServicesAgreementClick() {
        // 只改变勾选状态，不跳转到隐私政策
        servicesChecked = !servicesChecked;
        // Tapping the agreement text does exactly what tapping its checkbox does.
        updateServicesCheckIcon();
        updateLoginButton();
    }

    public final void setupPrivacyText() {
        // LinkMovementMethod lets the clickable spans from AgreementLinks receive taps; without it
        // the links would render but do nothing. The text is cleared first so repeated calls don't
        // append the sentence twice.
        getBinding().tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvPrivacyPolicy.setText("");
        getBinding().tvPrivacyPolicy.append("我已阅读并同意");
        getBinding().tvPrivacyPolicy.append(AgreementLinks.INSTANCE.createLink(this, "《用户协议》", DeviceInfo.INSTANCE.getUserAgreementUrl()));
        getBinding().tvPrivacyPolicy.append("和");
        getBinding().tvPrivacyPolicy.append(AgreementLinks.INSTANCE.createLink(this, "《隐私政策》", DeviceInfo.INSTANCE.getPrivacyPolicyUrl()));
    }

    public final void updatePrivacyCheckIcon() {
        getBinding().ivPrivacyCheck.setImageResource(
                privacyChecked ? R.drawable.checked : R.drawable.unchecked
        );
    }

    public final void updateServicesCheckIcon() {
        getBinding().ivServicesCheck.setImageResource(
                servicesChecked ? R.drawable.checked : R.drawable.unchecked
        );
    }

    public final void updateLoginButton() {
        // 隐私政策与服务协议都必须勾选后才可点击登录
        getBinding().btnLogin.setEnabled(privacyChecked && servicesChecked);
        getBinding().btnLogin.setAlpha(privacyChecked && servicesChecked ? 1.0f : 0.6f);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void startCountdownTimer() {
        // Any earlier timer is cancelled so that two countdowns never write to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60,000 ms in 1,000 ms steps gives a 60-second resend lockout with roughly one tick per
        // second.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: with 45,700 ms left the label reads 45.
                getBinding().btnGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // The only place where the code button is enabled again after a successful send.
                getBinding().btnGetCode.setEnabled(true);
                getBinding().btnGetCode.setText("获取验证码");
            }
        }.start();
    }
}
