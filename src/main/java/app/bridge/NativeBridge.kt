/*
 * Lets the page loaded in a WebView call native actions: each @JavascriptInterface method takes a
 * plain or JSON string, then starts a screen, opens another app or URL, downloads a file or
 * launches a payment. Results go back to the page by calling its global handleCallback(type,
 * result), where type is the method name and result is a string such as "success", "cancelled" or
 * "error: ...". JavaScript interface calls arrive off the main thread, so results and toasts go
 * back through runOnUiThread, or through a main-looper Handler on the download worker thread.
 * Payments, and the runOnUiThread helpers, need context to be an Activity.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.callback.TaskCallback
import app.wxpay.WxPayHandler
import app.wxpay.WxPayInfo
import com.bravezo.zytb.ui.activity.NormalWebActivity
import com.bravezo.zytb.ui.activity.ScoreInputActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.alipay.AliPayRequest
import pay.alipay.AlipayStrategy
import pay.api.PayLauncher
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.json.JSONObject

/**
 * JavaScript接口 - 用于与WebView进行交互
 */
class NativeBridge(private val context: Context, private val webView: WebView) {

    companion object {
        /**
         * Log tag shared by every debug and error message in this class.
         */
        private const val TAG = "NativeBridge"
    }

    /**
     * 跳转到普通网页页面
     * @param params JSON格式字符串，包含url和title字段
     */
    @JavascriptInterface
    fun navigateToNormalWeb(params: String) {
        Log.d(TAG, "navigateToNormalWeb:ddddddd ")
        try {
            // 解析参数
            val jsonParams = JSONObject(params)
            val url = jsonParams.optString("url", "")
            val title = jsonParams.optString("title", "网页")
            
            // 验证URL
            if (url.isEmpty()) {
                // Invalid input is reported twice, to the page through handleCallback and to the
                // user as a toast; malformed JSON instead throws and lands in the catch below.
                invokeCallbackOnUi("navigateToNormalWeb", "error: 无效的URL")
                showMessageOnUi("无法跳转：无效的URL")
                return
            }

            // 创建Intent并跳转
            val intent = Intent(context, NormalWebActivity::class.java).apply {
                // 添加URL和标题参数
                putExtra("nwa_url", url)
                putExtra("nwa_name", title)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The success result only means the Intent was dispatched; it is sent before the new
            // screen has loaded anything.
            context.startActivity(intent)
            // 回调执行结果
            invokeCallbackOnUi("navigateToNormalWeb", "success")
        } catch (e: Exception) {
            Log.e(TAG, "跳转到普通网页失败: ${e.message}")
            invokeCallbackOnUi("navigateToNormalWeb", "error: ${e.message}")
            showMessageOnUi("无法跳转到网页浏览器")
        }
    }

    /**
     * 跳转到修改分数页面
     */
    @JavascriptInterface
    fun navigateToScoreInput() {
        try {
            // 创建Intent并跳转到修改分数页面
            val intent = Intent(context, ScoreInputActivity::class.java).apply {
                // 添加标志，确保能正常启动新Activity
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // 回调执行结果
            invokeCallbackOnUi("navigateToScoreInput", "success")
        } catch (e: Exception) {
            Log.e(TAG, "跳转到修改分数页面失败: ${e.message}")
            // When e.message is null the string template yields the literal text, so the page
            // receives "error: null".
            invokeCallbackOnUi("navigateToScoreInput", "error: ${e.message}")
            showMessageOnUi("无法跳转到修改分数页面")
        }
    }

    /**
     * 获取用户token
     */
    @JavascriptInterface
    fun token(): String {
        Log.d(TAG, "token: h5获取token" + UserPrefs.getToken())
        // The token is returned synchronously as the JavaScript call's value, not through
        // handleCallback.
        return UserPrefs.getToken()
    }


    /**
     * 分享内容
     * @param shareInfoStr JSON格式字符串，包含title、content和url字段
     */
    @JavascriptInterface
    fun shareContent(shareInfoStr: String) {
        try {
            // 解析分享信息
            val shareInfo = JSONObject(shareInfoStr)
            val title = shareInfo.optString("title", "分享")
            val content = shareInfo.optString("content", "")
            val url = shareInfo.optString("url", "")

            // 创建分享Intent
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, title)
                // The URL is appended on its own line: content "Hi" with url "u" gives "Hi\nu";
                // with no url the text is just the content.
                putExtra(Intent.EXTRA_TEXT, if (url.isNotEmpty()) "$content\n$url" else content)
            }

            // 显示分享选择器
            val chooser = Intent.createChooser(shareIntent, "分享到")
            // The flag goes on the chooser rather than the inner Intent because the chooser is
            // what is started from context.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)

            // 回调执行结果
            invokeCallbackOnUi("shareContent", "success")
        } catch (e: Exception) {
            Log.e(TAG, "分享失败: ${e.message}")
            invokeCallbackOnUi("shareContent", "error: ${e.message}")
            // 显示错误提示
            showMessageOnUi("分享失败")
        }
    }

    /**
     * 打开系统应用
     * @param packageName 应用包名
     * @param appName 应用名称（用于提示信息）
     */
    @JavascriptInterface
    fun openApp(packageName: String, appName: String) {
        try {
            // 尝试获取应用的启动Intent
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            // getLaunchIntentForPackage returns null when the package is not installed, has no
            // launcher entry, or is not visible to this app.
            if (intent != null) {
                // 应用已安装，直接启动
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                // 回调执行结果
                invokeCallbackOnUi("openApp", "success")
            } else {
                // 应用未安装，尝试跳转到应用商店
                try {
                    // 尝试跳转到应用商店
                    val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                        // The market: scheme needs an installed store app; if none handles it,
                        // startActivity throws ActivityNotFoundException and the inner catch falls
                        // back to the Play Store web page.
                        data = "market://details?id=$packageName".toUri()
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(marketIntent)
                    // 回调执行结果
                    invokeCallbackOnUi("openApp", "redirected")
                } catch (e: Exception) {
                    // 跳转到应用商店失败，尝试在浏览器中打开应用页面
                    val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                        // If no app handles the web URL either, the exception reaches the outer
                        // catch and the page gets an error result.
                        data = "https://play.google.com/store/apps/details?id=$packageName".toUri()
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(browserIntent)
                    // 回调执行结果
                    invokeCallbackOnUi("openApp", "browser_redirected")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "打开应用失败: ${e.message}")
            invokeCallbackOnUi("openApp", "error: ${e.message}")
            // 显示错误提示
            showMessageOnUi("无法打开 $appName")
        }
    }

    /**
     * 打开浏览器
     * @param url 要打开的URL
     */
    @JavascriptInterface
    fun openBrowser(url: String) {
        try {
            // 验证URL
            if (url.isEmpty()) {
                invokeCallbackOnUi("openBrowser", "error: 无效的URL")
                showMessageOnUi("打开浏览器失败：无效的URL")
                return
            }

            // 创建Intent打开浏览器
            val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Only emptiness is checked; any other string is parsed by toUri, and one no app can
            // handle makes startActivity throw into the catch below.
            context.startActivity(intent)

            // 回调执行结果
            invokeCallbackOnUi("openBrowser", "success")
        } catch (e: Exception) {
            Log.e(TAG, "打开浏览器失败: ${e.message}")
            invokeCallbackOnUi("openBrowser", "error: ${e.message}")
            showMessageOnUi("打开浏览器失败")
        }
    }

    /**
     * 下载网络文件并打开
     * @param fileInfoStr JSON格式字符串，包含url、fileName和mimeType字段
     */
    @JavascriptInterface
    fun downloadFile(fileInfoStr: String) {
        try {
            // 解析文件信息
            val fileInfo = JSONObject(fileInfoStr)
            val url = fileInfo.optString("url", "")
            // The default name ends with the current millisecond count, so repeated calls without
            // a fileName get distinct names; a supplied name may contain path segments and is
            // checked later.
            val fileName = fileInfo.optString("fileName", "下载文件_${System.currentTimeMillis()}")
            val mimeType = fileInfo.optString("mimeType", "application/octet-stream")

            // 验证URL
            if (url.isEmpty()) {
                invokeCallbackOnUi("downloadFile", "error: 无效的URL")
                showMessageOnUi("下载失败：无效的URL")
                return
            }

            // 显示开始下载提示
            showMessageOnUi("开始下载: $fileName")

            // 在后台线程下载文件
            thread {
                // Everything from here runs on a new thread, so this method returns at once;
                // outcomes come back through the Handler helpers, which post to the main looper
                // where the WebView and toasts must be used.
                try {
                    // 创建下载目录
                    val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    // getExternalFilesDir returns null when shared storage is unavailable; the
                    // directory is app-specific, so no storage permission is involved.
                    if (downloadDir == null) {
                        postCallbackOnHandler("downloadFile", "error: 无法访问存储")
                        postMessageOnHandler("下载失败：无法访问存储")
                        return@thread
                    }

                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs()
                    }

                    // 创建文件
                    val file = File(downloadDir, fileName)
                    // Canonical paths resolve ".." and symlinks, so a name like "../x" lands
                    // outside the directory and is rejected; the trailing separator stops a
                    // sibling such as Download2 from matching the prefix Download.
                    val basePath = downloadDir.canonicalPath + File.separator
                    if (!file.canonicalPath.startsWith(basePath)) {
                        postCallbackOnHandler("downloadFile", "error: 无效的文件名")
                        postMessageOnHandler("下载失败：无效的文件名")
                        return@thread
                    }

                    // 打开连接
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    // Both limits are 15000 ms; a connect or single read that stalls longer throws
                    // SocketTimeoutException into the catch below.
                    connection.connectTimeout = 15000
                    connection.readTimeout = 15000

                    // 检查响应码
                    val responseCode = connection.responseCode
                    // Only 200 counts as success, so a 206 partial response or a redirect
                    // HttpURLConnection does not follow itself, such as http to https, is reported
                    // as an HTTP error.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        connection.disconnect()
                        postCallbackOnHandler("downloadFile", "error: HTTP错误码 $responseCode")
                        postMessageOnHandler("下载失败：服务器返回错误码 $responseCode")
                        return@thread
                    }

                    // 获取文件大小
                    val fileSize = connection.contentLength

                    // 开始下载
                    val inputStream: InputStream = connection.inputStream
                    // use closes the network stream and the file stream even when a read or write
                    // throws; FileOutputStream creates the file or truncates an existing one.
                    inputStream.use {
                        FileOutputStream(file).use { outputStream ->
                            val buffer = ByteArray(4096)
                            var bytesRead: Int
                            var totalBytesRead: Long = 0
                            var lastProgress = 0

                            // read returns -1 at end of stream; also stores each chunk's size in
                            // bytesRead before the comparison.
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                totalBytesRead += bytesRead

                                // 计算并报告进度
                                if (fileSize > 0) {
                                    // contentLength is -1 without a Content-Length header, so
                                    // progress is skipped then. Example: 2,500,000 of 10,000,000
                                    // bytes gives 25; the Long product is formed before dividing
                                    // so the percentage is not truncated to zero early.
                                    val progress = (totalBytesRead * 100 / fileSize).toInt()
                                    // A report is sent once progress has advanced at least 10
                                    // points since the last one: from 0, a jump to 12 reports 12,
                                    // and the next report needs 22 or more.
                                    if (progress - lastProgress >= 10) { // 每10%报告一次进度
                                        lastProgress = progress
                                        postCallbackOnHandler("downloadProgress", "$progress")
                                    }
                                }
                            }
                        }
                    }
                    connection.disconnect()

                    // 下载完成
                    postMessageOnHandler("下载完成: $fileName")
                    // Success is posted before the open attempt, so the page sees success even
                    // when no app can open the file.
                    postCallbackOnHandler("downloadFile", "success")

                    // 尝试打开文件
                    postOpenFile(file, mimeType)

                } catch (e: Exception) {
                    Log.e(TAG, "下载文件失败: ${e.message}")
                    // Failures on the worker thread, such as a malformed URL, an I/O error or a
                    // timeout, reach the page only through these Handler posts.
                    postCallbackOnHandler("downloadFile", "error: ${e.message}")
                    postMessageOnHandler("下载失败: ${e.message}")
                }
            }
        } catch (e: Exception) {
            // This outer catch only sees failures before the thread starts, chiefly malformed
            // JSON.
            Log.e(TAG, "下载文件失败: ${e.message}")
            invokeCallbackOnUi("downloadFile", "error: ${e.message}")
            showMessageOnUi("下载失败")
        }
    }

    /**
     * 结束当前页面
     */
    @JavascriptInterface
    fun finish() {
        // No result is sent back to the page for this call.
        ActivityTracker.finishCurrent()
    }

    // 转义JS单引号字符串中的特殊字符，避免注入
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    // 从 WebView 向 JavaScript 回调执行结果的辅助方法
    private fun invokeCallbackOnUi(type: String, result: String) {
        // When context is not an Activity nothing is evaluated, so the page receives no callback
        // for that call.
        if (context is Activity) {
            context.runOnUiThread {
                // escapeJs keeps quotes, backslashes and line breaks inside the single-quoted
                // literals: a result of it's is sent as it\'s.
                webView.evaluateJavascript("javascript:handleCallback('${escapeJs(type)}', '${escapeJs(result)}')", null)
            }
        }
    }

    // 在主线程中回调执行结果
    private fun postCallbackOnHandler(type: String, result: String) {
        // A new Handler bound to the main looper works from the download thread and for any
        // Context type, unlike runOnUiThread.
        val handler = Handler(context.mainLooper)
        handler.post {
            webView.evaluateJavascript("javascript:handleCallback('${escapeJs(type)}', '${escapeJs(result)}')", null)
        }
    }

    // 显示消息
    private fun showMessageOnUi(message: String) {
        if (context is Activity) {
            context.runOnUiThread {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Without an Activity the toast is shown directly on the calling thread.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // 在主线程中显示消息
    private fun postMessageOnHandler(message: String) {
        val handler = Handler(context.mainLooper)
        handler.post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // 在主线程中打开文件
    private fun postOpenFile(file: File, mimeType: String) {
        val handler = Handler(context.mainLooper)
        handler.post {
            try {
                // 创建打开文件的Intent
                val intent = Intent(Intent.ACTION_VIEW)
                // getUriForFile needs a declared FileProvider with this authority whose paths
                // cover this file; otherwise it throws IllegalArgumentException, caught below.
                val fileUri = FileProvider.getUriForFile(
                    context,
                    "com.bravezo.zytb.fileprovider",
                    file
                )
                intent.setDataAndType(fileUri, mimeType)
                // Assigning flags replaces any earlier ones, so NEW_TASK has to be added after;
                // the read grant lets the receiving app open the content URI.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // 尝试打开文件
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "打开文件失败: ${e.message}")
                // This block already runs on the main thread, so the toast appears whichever
                // branch showMessageOnUi takes.
                showMessageOnUi("无法打开文件：未找到支持的应用")
            }
        }
    }

    /**
     * 使用支付模块进行原生微信支付
     * @param payInfoStr JSON格式字符串，包含微信支付所需的参数
     */
    @JavascriptInterface
    fun nativeWxPay(payInfoStr: String) {
        try {
            // 解析支付信息
            var payInfo = JSONObject(payInfoStr)
            // Payment fields may sit at the top level or nested under pay_url; if pay_url is not
            // an object, getJSONObject throws into the catch.
            if (payInfo.has("pay_url")) {
                payInfo = payInfo.getJSONObject("pay_url")
            }
            // 验证必要参数
            if (!payInfo.has("timestamp") || !payInfo.has("sign") ||
                !payInfo.has("prepayid") || !payInfo.has("partnerid") ||
                !payInfo.has("appid") || !payInfo.has("noncestr") ||
                !payInfo.has("package")) {
                // has() only checks that a key exists, so an empty value still passes this check.
                invokeCallbackOnUi("nativeWxPay", "error: 缺少必要的支付参数")
                showMessageOnUi("支付失败：缺少必要的支付参数")
                return
            }

            // 使用支付模块启动微信支付
            if (context is Activity) {
                // 构建支付信息对象
                val wxPayInfo = WxPayInfo().apply {
                    // getString converts numbers to strings, so a numeric timestamp is accepted.
                    timeStamp = payInfo.getString("timestamp")
                    sign = payInfo.getString("sign")
                    prepayId = payInfo.getString("prepayid")
                    partnerId = payInfo.getString("partnerid")
                    appId = payInfo.getString("appid")
                    nonceStr = payInfo.getString("noncestr")
                    packageValue = payInfo.getString("package")
                }

                // 使用支付模块发起支付
                PayLauncher.getInstance()
                    .setPayInfo(wxPayInfo)
                    .setActivity(context)
                    .setStrategy(WxPayHandler())
                    .setCallback(object : TaskCallback {
                        // The three callbacks map the payment outcome to "failed: ...", "success"
                        // or "cancelled" results; the UI helpers move the work onto the UI thread.
                        override fun onResult(
                            code: Int,
                            message: String
                        ) {
                            showMessageOnUi("微信支付失败code${code}错误信息${message}")
                            invokeCallbackOnUi("nativeWxPay", "failed: ${message}")
                        }

                        override fun onComplete() {
                            showMessageOnUi("微信支付成功")
                            invokeCallbackOnUi("nativeWxPay", "success")
                        }

                        override fun cancel() {
                            showMessageOnUi("微信支付取消")
                            invokeCallbackOnUi("nativeWxPay", "cancelled")
                        }
                    }).pay()
            } else {
                // Here context is not an Activity, so invokeCallbackOnUi sends nothing and only
                // the toast reaches the user.
                invokeCallbackOnUi("nativeWxPay", "error: 上下文不是Activity")
                showMessageOnUi("支付失败：无效的上下文")
            }
        } catch (e: Exception) {
            Log.e(TAG, "原生微信支付失败: ${e.message}")
            invokeCallbackOnUi("nativeWxPay", "error: ${e.message}")
            showMessageOnUi("微信支付失败")
        }
    }

    @JavascriptInterface
    fun openGZH(gzhUrl: String) {

        // setPackage limits resolution to the com.tencent.mm app; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        val uri = Uri.parse(gzhUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage("com.tencent.mm")
        }
        context.startActivity(intent)

    }

    @JavascriptInterface
    fun openXCX(wxAppId: String, ghID: String, path: String) {
        // The SDK handle is created for the given app id with signature checking on, and
        // registerApp runs before sendReq.
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, wxAppId, true)
        api.registerApp(wxAppId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = ghID // 填小程序原始id
        req.path = path // 小程序页面路径，可带参数 例如：pages/xx/xx?id=xxxx
        // The release type opens the published mini program rather than a development or preview
        // build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 启动的小程序类型
        // The boolean from sendReq is not checked, and this method sends no handleCallback result.
        api.sendReq(req)


    }


    /**
     * 使用支付模块进行原生支付宝支付
     * @param payInfoStr JSON格式字符串，包含支付宝支付所需的参数
     */
    @JavascriptInterface
    fun nativeAliPay(payInfoStr: String) {
        try {
            // 解析支付信息
            val payInfo = JSONObject(payInfoStr)
            // pay_form carries the order string passed unchanged to AliPayRequest; an empty or
            // missing value is rejected below.
            val orderInfo = payInfo.optString("pay_form", "")
            val orderNo = payInfo.optString("orderNo", "")

            // 验证必要参数
            if (orderInfo.isEmpty()) {
                invokeCallbackOnUi("nativeAliPay", "error: 无效的支付参数")
                showMessageOnUi("支付失败：无效的支付参数")
                return
            }

            // 使用支付模块启动支付宝支付
            if (context is Activity) {
                // Same flow as nativeWxPay, with AlipayStrategy as the strategy and results
                // reported under the type nativeAliPay.
                PayLauncher.getInstance()
                    .setPayInfo(AliPayRequest().apply {
                        this.setPayForm(orderInfo)
                    })
                    .setActivity(context)
                    .setStrategy(AlipayStrategy())
                    .setCallback(object : TaskCallback {
                        override fun onResult(
                            code: Int,
                            message: String
                        ) {
                            showMessageOnUi("支付宝支付失败code${code}错误信息${message}")
                            invokeCallbackOnUi("nativeAliPay", "failed: ${message}")
                        }

                        override fun onComplete() {
                            showMessageOnUi("支付宝支付成功")
                            invokeCallbackOnUi("nativeAliPay", "success")
                        }

                        override fun cancel() {
                            showMessageOnUi("支付宝支付取消")
                            invokeCallbackOnUi("nativeAliPay", "cancelled")
                        }
                    }).pay()
            } else {
                invokeCallbackOnUi("nativeAliPay", "error: 上下文不是Activity")
                showMessageOnUi("支付失败：无效的上下文")
            }
        } catch (e: Exception) {
            Log.e(TAG, "原生支付宝支付失败: ${e.message}")
            invokeCallbackOnUi("nativeAliPay", "error: ${e.message}")
            showMessageOnUi("支付宝支付失败")
        }
    }

}
