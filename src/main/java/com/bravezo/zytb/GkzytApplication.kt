/*
 * Sets up process-wide state at startup. onCreate stores the singleton, initializes MMKV,
 * registers the login-required receiver, prepares WebView and then starts the alliance SDK if its
 * switch allows. WebView setup runs in a fixed order: a data directory suffix for non-main
 * processes, debugging for debuggable builds, the cache manager, and finally a throwaway WebView
 * warmed up on the main thread. Every init step catches and logs its own exceptions, so one
 * failure does not stop the steps after it.
 */
package com.bravezo.zytb

import android.app.Application
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import android.webkit.WebView
import com.bravezo.zytb.receiver.LoginRequiredReceiver
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV
import app.bridge.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import oaid.OaidInitializer
import sdk.AllianceSdk
import sdk.AllianceSdkSwitch
import app.bridge.WebViewCacheManager

/**
 * 应用Application类，准备进行预热操作
 */
class GkzytApplication : Application() {

    /**
     * SupervisorJob keeps one failed coroutine, such as the warm-up, from cancelling the whole
     * scope; work starts on Dispatchers.Default.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // 登录失效广播接收器
    private val loginRequiredReceiver = LoginRequiredReceiver()

    /**
     * 获取当前进程的名字
     * Android P 以上可以直接使用 Application.getProcessName 方法
     *
     * @return 进程名，Android P 以下返回进程ID
     */
    private fun currentProcessName(): String {
        // Only called on P and above, by setupWebViewDataDirectory, so the pid fallback is never
        // compared with packageName there; a null process name falls back to packageName, which
        // counts as the main process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() ?: packageName
        } else {
            return android.os.Process.myPid().toString()
        }
    }

    /**
     * 初始化友盟SDK
     */
    private fun initAllianceSdk() {
        if (!AllianceSdkSwitch.isEnabled()) return

        try {
            AllianceSdk.init(this)
            OaidInitializer.init(this)
            DeviceInfo.fetchOaid { }
        } catch (e: Exception) {
            Log.e("GkzytApplication", "初始化友盟SDK失败", e)
        }
    }

    /**
     * 初始化WebView缓存
     */
    private fun initWebView() {
        try {
            // The suffix must be set before any WebView is created in this process, so this runs
            // before the cache manager and the warm-up.
            setupWebViewDataDirectory()

            enableWebViewDebugging()
            
            // 初始化WebView缓存管理器
            WebViewCacheManager.initWebViewCache(applicationContext)
            
            // 预热WebView
            preloadWebView()
        } catch (e: Exception) {
            Log.e("GkzytApplication", "初始化WebView缓存失败", e)
        }
    }

    /**
     * 初始化SDK
     */
    private fun initSdks() {
        initAllianceSdk()
    }

    /**
     * 预热WebView
     */
    private fun preloadWebView() {
        appScope.launch {
            // WebView must be created and used on the main thread, hence the switch away from the
            // Default dispatcher.
            withContext(Dispatchers.Main) {
                try {
                    val webView = WebView(applicationContext)
                    WebViewCacheManager.applyWebSettings(webView)
                    
                    // 预加载一个空白页面
                    webView.loadUrl("about:blank")
                    
                    // 延迟销毁
                    withContext(Dispatchers.Main) {
                        // Destroyed 1000 ms later so the blank page has time to load before the
                        // instance is released.
                        webView.postDelayed({
                            webView.destroy()
                        }, 1000)
                    }
                } catch (e: Exception) {
                    Log.e("GkzytApplication", "预热WebView失败", e)
                }
            }
        }
    }

    /**
     * 注册登录失效广播接收器
     */
    private fun registerLoginReceiver() {
        try {
            val filter = IntentFilter("com.bravezo.zytb.action.LOGIN_REQUIRED")
            // Not exported: only this app (and the system) can send it the login-required action.
            ContextCompat.registerReceiver(this, loginRequiredReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            Log.d("GkzytApplication", "登录失效广播接收器注册成功")
        } catch (e: Exception) {
            Log.e("GkzytApplication", "登录失效广播接收器注册失败", e)
        }
    }

    /**
     * 启用WebView调试功能（仅可调试的构建）
     */
    private fun enableWebViewDebugging() {
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * 非主进程设置WebView数据目录后缀
     */
    private fun setupWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = currentProcessName()
            // The main process is named after the package; any other process, e.g. one named
            // packageName plus a ':' suffix, gets a separate WebView data directory keyed by its
            // full name.
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so getInstance works for code run later in onCreate; reading it before
        // onCreate throws because the field is lateinit.
        instance = this
        MMKV.initialize(this) // 初始化MMKV

        // 注册登录失效广播接收器
        registerLoginReceiver()

        // 初始化WebView
        initWebView()

        // 初始化友盟SDK
        initAllianceSdk()
    }

    override fun onTerminate() {
        super.onTerminate()

        // 注销登录失效广播接收器
        try {
            unregisterReceiver(loginRequiredReceiver)
            Log.d("GkzytApplication", "登录失效广播接收器注销成功")
        } catch (e: Exception) {
            Log.e("GkzytApplication", "登录失效广播接收器注销失败", e)
        }
    }
    
    companion object {
        private lateinit var instance: GkzytApplication
        
        /**
         * 获取Application实例
         */
        fun getInstance(): GkzytApplication {
            return instance
        }
    }
}
