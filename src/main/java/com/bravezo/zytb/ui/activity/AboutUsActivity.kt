/*
 * Shows an About screen with a toolbar that navigates up, the app version from the package
 * manager, and company and ICP text from AppConfig. All setup runs in loadData, since initViews is
 * empty. That setup first installs an insets listener that pads the toolbar by the system-bar top
 * inset. Taps on the app info card are counted, and from the ninth tap on, device details fill
 * idDevInfo; tapping that text copies it to the clipboard.
 */
package com.bravezo.zytb.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.ui.BaseViewStateActivity
import config.AppConfig
import app.bridge.DeviceInfo
import android.widget.Toast
import com.bravezo.zytb.databinding.ActivityAboutUsBinding

/**
 * 关于我们页面
 * 展示应用信息、版本号以及公司信息
 */
class AboutUsActivity : BaseViewStateActivity<ActivityAboutUsBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    override fun loadData() {
        // 初始化UI组件
        setupInsetsListener()

        // 设置Toolbar
        setSupportActionBar(binding.toolbar)
        // Enables the up arrow, whose press reaches onSupportNavigateUp and then onBackPressed.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "关于我们"

        showVersionInfo()

        binding.tvCompanyName.text = AppConfig.getCompanyName()
        binding.tvIcpNumber.text = AppConfig.getIcpNumber()

        binding.cardAppInfo.setOnClickListener { onAppCardClick(it) }
    }

    override fun onRetry() {
        // 重试加载数据
        Toast("正在重试连接...")
        // Only hides the error view; nothing is reloaded here.
        hideError()
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Code", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "代码已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示应用版本信息
     * 从PackageManager获取版本号并显示
     * 兼容不同版本的Android系统
     */
    fun showVersionInfo() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            // longVersionCode exists from API 28 (P); older systems fall back to the deprecated
            // int versionCode, widened to Long so both branches share a type.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }

            // For example, versionName 1.2.0 with code 12 displays as 版本 1.2.0 (12).
            binding.tvAppVersion.text = "版本 $versionName ($versionCode)"
        } catch (e: PackageManager.NameNotFoundException) {
            binding.tvAppVersion.text = "版本信息获取失败"
        }
    }

    /**
     * 设置窗口插入监听器
     * 处理系统栏区域，确保Toolbar不被状态栏遮挡
     */
    fun setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, windowInsets ->
            applyInsetPadding(view, windowInsets)
        }
    }

    /**
     * 应用窗口插入内边距
     * @param view 需要应用内边距的视图
     * @param windowInsets 窗口插入信息
     * @return 处理后的窗口插入信息
     */
    private fun applyInsetPadding(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Only top padding changes; the other sides keep their current values.
        view.updatePadding(
            top = systemBars.top,
        )

        // Returning CONSUMED stops these insets from reaching the toolbar's child views.
        return WindowInsetsCompat.CONSUMED
    }

    // 点击应用信息卡片的次数，达到9次后显示设备信息
    private var clickCount = 0

    fun onAppCardClick(view: View) {
        clickCount++;
        // The counter is never reset, so each tap from the ninth on rebuilds the text and
        // reattaches the listener.
        if (clickCount >= 9) {
            binding.idDevInfo.text = DeviceInfo.describe(this)

            binding.idDevInfo.setOnClickListener { onDevInfoClick(it) }

        }
    }

    fun onDevInfoClick(view: View) {
        copyToClipboard(this@AboutUsActivity, binding.idDevInfo.text.toString())
    }

    /**
     * 处理向上导航
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
