/*
 * Runs app startup as a chain of steps: privacy consent, device activation, device info, system
 * config, then a login check that routes to the main or login screen. Finished steps are sent into
 * an unbounded channel that is collected on the lifecycle scope, and each handle method starts the
 * next request. The network steps go through request, which records the following step in
 * pendingStep, and onActivateStatus sends that step only when the activate-status LiveData reports
 * success. A failure shows the error state, and onRetry restarts the chain from PrivacyChecked.
 */
package com.bravezo.zytb.ui.activity

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bridge.UserPrefs
import app.network.viewmodel.NetworkViewModel
import app.ui.BaseViewStateActivity
import com.bravezo.zytb.MainActivity
import com.bravezo.zytb.databinding.ActivitySplashBinding
import com.bravezo.zytb.databinding.DialogPrivacyBinding
import com.bravezo.zytb.network.model.ApiResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import sdk.AllianceSdkSwitch

/**
 * 启动页：首次启动先征得隐私同意，然后依次激活设备、获取设备信息、获取系统配置、检查登录，
 * 已登录进入首页，否则进入登录页
 */
class SplashActivity : BaseViewStateActivity<ActivitySplashBinding>() {

    /**
     * 启动初始化步骤
     */
    enum class InitStep { ConfigLoaded, DeviceActivated, PrivacyChecked, LoginChecked, DeviceInfoObtained }

    /**
     * Created in initViews before any step can be sent.
     */
    lateinit var networkViewModel: NetworkViewModel

    // 完成的步骤依次发出，由 StateCollector 交给对应的 handle 方法
    private val initSteps = Channel<InitStep>(Channel.UNLIMITED)

    // 正在请求的步骤，activateStatus 成功后发出
    private var pendingStep: InitStep? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater)
    }

    override fun loadData() {
        binding.btnAgree.setOnClickListener { agreePrivacy() }
        binding.btnDecline.setOnClickListener { showPrivacyDialog() }
    }

    override fun initViews() {
        networkViewModel = ViewModelProvider(this)[NetworkViewModel::class.java]
        networkViewModel.getActivateStatus().observe(this, SplashObserver { response: Any? ->
            onActivateStatus(response as ApiResponse<*>)
        })
        // Collection is tied to the activity's lifecycle scope, so it stops when the activity is
        // destroyed.
        lifecycleScope.launch { initSteps.receiveAsFlow().collect(StateCollector(this@SplashActivity)) }

        // 已同意隐私政策则直接开始初始化
        if (AllianceSdkSwitch.isEnabled()) {
            binding.privacyContainer.visibility = View.GONE
            // trySend on an open UNLIMITED channel does not fail, so the step is queued even
            // before collection starts.
            initSteps.trySend(InitStep.PrivacyChecked)
        }
    }

    override fun onRetry() {
        // 重新执行启动步骤，已保存的 temp_id 与设备信息不再请求
        initSteps.trySend(InitStep.PrivacyChecked)
    }

    private fun agreePrivacy() {
        // The consent is saved before the chain starts, so the next launch skips the consent
        // screen.
        AllianceSdkSwitch.enable()
        binding.privacyContainer.visibility = View.GONE
        initSteps.trySend(InitStep.PrivacyChecked)
    }

    /**
     * 不同意时再次提示隐私政策，仍不同意则退出应用
     */
    private fun showPrivacyDialog() {
        val dialogBinding = DialogPrivacyBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        // Not cancelable, so the user has to choose agree or disagree.
        dialog.setCancelable(false)
        dialogBinding.btnAgree.setOnClickListener {
            dialog.dismiss()
            agreePrivacy()
        }
        dialogBinding.btnDisagree.setOnClickListener {
            dialog.dismiss()
            // Declining a second time finishes the splash screen.
            finish()
        }
        // The window size is changed after show, once the dialog window holds its content.
        dialog.show()
        // 默认窗口按内容收窄，文字与按钮挤在一起：铺满屏宽
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onActivateStatus(response: ApiResponse<*>) {
        // A response with no pending step is dropped, such as the last value that LiveData replays
        // when an observer attaches.
        val step = pendingStep ?: return
        // Cleared before sending, so a second response to the same request cannot advance the
        // chain twice.
        pendingStep = null
        if (response.isSuccess()) {
            initSteps.trySend(step)
        } else {
            // On failure the chain stops here until onRetry sends PrivacyChecked again.
            setErrorState(response.message)
        }
    }

    private fun request(next: InitStep, call: NetworkViewModel.() -> Unit) {
        // Set before the call, so a response delivered during the call still finds its step.
        pendingStep = next
        networkViewModel.call()
    }

    companion object {
        @JvmStatic
        fun handlePrivacyChecked(activity: SplashActivity) {
            // The loading state covers the whole chain and is cleared in handleLoginChecked, or
            // replaced when onActivateStatus sets the error state.
            activity.setLoadingState()
            activity.request(InitStep.DeviceActivated) { activateDevice() }
        }

        @JvmStatic
        fun handleDeviceActivated(activity: SplashActivity) {
            activity.request(InitStep.DeviceInfoObtained) { fetchDeviceInfo() }
        }

        @JvmStatic
        fun handleDeviceInfoObtained(activity: SplashActivity) {
            activity.request(InitStep.ConfigLoaded) { fetchSysConfig() }
        }

        @JvmStatic
        fun handleConfigLoaded(activity: SplashActivity) {
            // No request here: the config step has already succeeded, so the login check is queued
            // directly.
            activity.initSteps.trySend(InitStep.LoginChecked)
        }

        @JvmStatic
        fun handleLoginChecked(activity: SplashActivity) {
            activity.setIdle()
            // Logged in means UserPrefs holds a non-empty token.
            val target = if (UserPrefs.isLoggedIn()) MainActivity::class.java else LoginActivity::class.java
            // Started without clearing flags, so finish is what removes the splash screen from the
            // back stack.
            activity.startActivity(Intent(activity, target))
            activity.finish()
        }
    }
}
