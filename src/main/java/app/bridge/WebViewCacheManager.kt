/*
 * Manages how WebViews cache data. It uses reflection to empty the static WebView map held by
 * WebPageAdapter, applies no-cache and no-cookie settings to single WebViews, and creates a cache
 * directory tree. It also keeps a last-cleared timestamp in the default MMKV store.
 * initWebViewCache builds the directories first and then refreshes that timestamp.
 */
package app.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.webpages.WebPageAdapter
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.TimeUnit

object WebViewCacheManager {
    // 使用延迟初始化方式
    private val mmkvLazy = lazy { MMKV.defaultMMKV() }

    // 清理标记
    var clearing = false

    // 提供统一访问点
    private fun getMmkv() = mmkvLazy.value

    /**
     * 清理WebViewAdapter的静态HashMap缓存
     */
    fun clearWebViewAdapterCache() {
        // The flag is set before the try block, so it stays true even when the reflection below
        // fails.
        clearing = true  // 设置清理标记
        try {
            // 步骤1-3：通过反射获取WebPageAdapter的静态缓存viewCache
            val viewCacheField = WebPageAdapter::class.java.getDeclaredField("viewCache")
            // viewCache is not publicly reachable, so access must be opened first. get(null) only
            // works because the field is static; otherwise it throws and the catch logs it.
            viewCacheField.isAccessible = true

            @Suppress("UNCHECKED_CAST") val viewCache =
                viewCacheField.get(null) as HashMap<Int, WebView>

            // 步骤4：执行核心清理流程
            val iterator = viewCache.entries.iterator()
            // Each cached WebView stops loading and switches to a blank page before the map is
            // cleared, so no page keeps working after its reference is dropped.
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val webView = entry.value
                // 4.1 停止所有加载
                webView.stopLoading()
                // 4.2 加载空白页释放资源
                webView.loadUrl("about:blank")
            }
            // 4.3 清空集合
            viewCache.clear()

            Log.d("WebViewCacheManager", "WebViewAdapter缓存已清理")
        } catch (e: Exception) {
            // A missing field or a wrong type is only logged, and the map is left as it was.
            Log.e("WebViewCacheManager", "清理WebViewAdapter缓存失败", e)
        }
    }

    /**
     * 禁用并清理指定WebView的缓存
     */
    fun resetWebViewCache(webView: WebView) {
        // 禁用WebView缓存
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // 清理当前页面缓存
        webView.clearCache(true)
    }

    // 获取缓存目录
    fun getCacheDirectory(context: Context): File {
        // Yields cacheDir/WebViewCache and creates it on first use. A failed mkdirs is not
        // reported, so the returned File may not exist.
        return File(context.cacheDir, "WebViewCache").apply {
            if (!exists()) mkdirs()
        }
    }

    // 初始化缓存系统
    fun initWebViewCache(context: Context) {
        try {
            val cacheDir = getCacheDirectory(context)
            ensureSubDirectories(cacheDir)
            updateCacheClearTimeIfStale()

            Log.d("WebViewCacheManager", "WebView缓存初始化完成: $cacheDir")
        } catch (e: Exception) {
            Log.e("WebViewCacheManager", "WebView缓存初始化失败", e)
        }
    }

    // 确保子目录存在
    private fun ensureSubDirectories(cacheDir: File) {
        if (!cacheDir.exists()) cacheDir.mkdirs()

        // mkdir is enough here because the parent directory was ensured just above.
        listOf("databases", "indexeddb", "local_storage").forEach { subDir ->
            File(cacheDir, subDir).takeIf { !it.exists() }?.mkdir()
        }
    }

    // WebView配置方法
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun applyWebSettings(webView: WebView) {
        webView.settings.apply {
            // 核心设置
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = false
            domStorageEnabled = false

            // 内容访问权限
            allowContentAccess = true
            allowFileAccess = true
            offscreenPreRaster = false

            // JavaScript支持
            javaScriptEnabled = true

            displayZoomControls =
                (false)
            blockNetworkImage = (false)
            loadsImagesAutomatically = (true)
        }

        // 禁止WebView存储cookies
        CookieManager.getInstance().apply {
            setAcceptCookie(false)
            setAcceptThirdPartyCookies(webView, false)
            // With a null callback, removal runs without any completion notice. flush then writes
            // the cookie store to storage.
            removeAllCookies(null)
            flush()
        }

        // 清理WebView所有缓存
        webView.clearCache(true)
        webView.clearHistory()
    }

    // 超过7天（或从未记录）时更新缓存清理时间
    private fun updateCacheClearTimeIfStale() {
        val lastClear = getMmkv().decodeLong("last_webview_cache_clear", 0L)
        val now = System.currentTimeMillis()

        // A stored 0 means no clear was ever recorded. For example, a clear 8 days ago gives 8 ≥
        // 7, so the current time is stored; one 6 days ago leaves the value unchanged. No files
        // are deleted here.
        if (lastClear == 0L || TimeUnit.MILLISECONDS.toDays(now - lastClear) >= 7) {
            getMmkv().encode("last_webview_cache_clear", now)
        }
    }

}
