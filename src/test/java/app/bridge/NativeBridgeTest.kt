/*
 * Robolectric tests of the NativeBridge JavaScript interface on a live WebViewActivity. A bridge
 * call either starts an activity, which the test reads back from the shadow application, or
 * answers the page by evaluating handleCallback with a type and a result, read back as the
 * WebView's last evaluated script. Calls that finish on other threads, such as downloads and
 * payments, are awaited by stepping the main looper one task at a time. WeChat and Alipay results
 * are fed in through each SDK's own delivery path.
 */
package app.bridge

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebView
import com.bravezo.zytb.ui.activity.NormalWebActivity
import com.bravezo.zytb.ui.activity.ScoreInputActivity
import com.bravezo.zytb.ui.activity.WebViewActivity
import com.bravezo.zytb.wxapi.WXPayEntryActivity
import com.sun.net.httpserver.HttpServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import pay.alipay.AlipayStrategy
import java.io.File
import java.net.InetSocketAddress

/**
 * NativeBridge as the app's pages call it: the interface WebViewActivity adds to its WebView,
 * each answer read from the handleCallback script it evaluates.
 */
@RunWith(RobolectricTestRunner::class)
class NativeBridgeTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: WebViewActivity
    private lateinit var webView: WebView
    private lateinit var bridge: NativeBridge

    @Before
    fun openPage() {
        // setup() takes the activity through create, start and resume, so its WebView and bridge
        // exist; the bridge is the object registered under the name NativeBridge.
        activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        webView = activity.binding.webView
        bridge = shadowOf(webView).getJavascriptInterface("NativeBridge") as NativeBridge
    }

    /**
     * Only the most recent script is kept, so each check has to follow the call it belongs to.
     */
    private fun answer(): String? = shadowOf(webView).lastEvaluatedJavascript
    /**
     * Builds the exact script the bridge evaluates for a result; for example, js("openApp",
     * "success") gives javascript:handleCallback('openApp', 'success').
     */
    private fun js(type: String, result: String) = "javascript:handleCallback('$type', '$result')"
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    // 主线程逐个执行任务,直到 done() 成立(至多 10 秒)
    private fun runMainUntil(done: () -> Boolean) {
        // Sleeping while the looper is idle gives background threads time to post their next task.
        // The loop ends when done() holds or after 10 seconds, and returns either way, so a
        // timeout shows up as a failed assertion in the caller.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    // 页面此后收到的每个回调,直到出现 type 的结果
    private fun answersUntil(type: String): List<String> {
        // Records each script that differs from the one before it, so two identical answers in a
        // row count once. It stops after the first answer of the given type; an answer already
        // present before the call is not included.
        val answers = mutableListOf<String>()
        var last = answer()
        runMainUntil {
            answer()?.takeIf { it != last }?.let { answers += it; last = it }
            answers.any { it.startsWith("javascript:handleCallback('$type'") }
        }
        return answers
    }

    @Test
    fun pageOpensScreensSharesAndClosesItsScreen() {
        // A JSON argument with url and title opens NormalWebActivity with both as extras; without
        // url, the bridge answers with an error instead.
        bridge.navigateToNormalWeb("""{"url":"https://example.com/a","title":"T"}""")
        val web = started()!!
        assertEquals(ComponentName(app, NormalWebActivity::class.java), web.component)
        assertEquals("https://example.com/a" to "T", web.getStringExtra("nwa_url") to web.getStringExtra("nwa_name"))
        assertEquals(js("navigateToNormalWeb", "success"), answer())
        bridge.navigateToNormalWeb("""{"title":"T"}""")
        assertEquals(js("navigateToNormalWeb", "error: 无效的URL"), answer())

        bridge.navigateToScoreInput()
        assertEquals(ComponentName(app, ScoreInputActivity::class.java), started()!!.component)
        assertEquals(js("navigateToScoreInput", "success"), answer())

        // token() returns the value stored in UserPrefs.
        UserPrefs.setToken("tk-1")
        assertEquals("tk-1", bridge.token())

        // Sharing wraps a send intent in a chooser, and the text it sends is the content, a
        // newline, then the url.
        bridge.shareContent("""{"title":"S","content":"c","url":"https://example.com"}""")
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("c\nhttps://example.com", shared.getStringExtra(Intent.EXTRA_TEXT))

        // A url is opened as the data of the started intent, while an empty url gets an error
        // answer.
        bridge.openBrowser("https://example.com/b")
        assertEquals("https://example.com/b", started()!!.dataString)
        bridge.openBrowser("")
        assertEquals(js("openBrowser", "error: 无效的URL"), answer())

        // The official-account link is sent to the WeChat package.
        bridge.openGZH("weixin://dl/officialaccounts")
        assertEquals("com.tencent.mm", started()!!.`package`)
        bridge.openXCX("wx0000000000000000", "gh_000000000000", "pages/index/index")
        // 微信未安装:SDK 收到小程序请求后自行拒绝
        assertEquals("sendReq failed for wechat app signature check failed", ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").last().msg)

        // finish() closes the activity hosting the page.
        bridge.finish()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openAppFallsBackToMarketThenStorePage() {
        val pm = shadowOf(app.packageManager)
        // With activity checks on, starting an intent that nothing resolves fails, and those
        // failures drive openApp's fallbacks.
        shadowOf(app).checkActivities(true)
        // Registers one launchable app and one https browser, but no market handler yet.
        val launcher = ComponentName("com.example.installed", "com.example.installed.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })

        // An installed package is started through its launcher activity.
        bridge.openApp("com.example.installed", "A")
        assertEquals(launcher, started()!!.component)
        assertEquals(js("openApp", "success"), answer())

        // A missing package with no market handler falls back to the store web page and answers
        // browser_redirected.
        bridge.openApp("com.example.absent", "B")
        assertEquals("https://play.google.com/store/apps/details?id=com.example.absent", started()!!.dataString)
        assertEquals(js("openApp", "browser_redirected"), answer())

        // Once a market handler exists, the market link is preferred and the answer becomes
        // redirected, so the order tried is launcher, then market, then browser.
        val market = ComponentName("com.example.market", "com.example.market.Main")
        pm.addActivityIfNotPresent(market)
        pm.addIntentFilterForActivity(market, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        bridge.openApp("com.example.absent", "B")
        assertEquals("market://details?id=com.example.absent", started()!!.dataString)
        assertEquals(js("openApp", "redirected"), answer())
    }

    @Test
    fun downloadFileSavesReportsAndOpensTheFile() {
        // The server sends a 50,000-byte body on a free loopback port, chosen by binding port 0.
        // Only /sample.pdf returns it; any other path gets 404 with no body, which is what length
        // -1 means.
        val body = ByteArray(50_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val ok = ex.requestURI.path == "/sample.pdf"
                ex.sendResponseHeaders(if (ok) 200 else 404, if (ok) body.size.toLong() else -1)
                if (ok) ex.responseBody.write(body)
                ex.close()
            }
            start()
        }
        val base = "http://127.0.0.1:${server.address.port}"
        try {
            // The download runs off the main thread. answersUntil steps the looper until the
            // downloadFile result arrives and collects the progress answers that come before it.
            bridge.downloadFile("""{"url":"$base/sample.pdf","fileName":"sample.pdf","mimeType":"application/pdf"}""")
            val answers = answersUntil("downloadFile")
            // The file is saved under the app's external Downloads directory with the given name,
            // and must match the served bytes exactly.
            val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "sample.pdf")
            assertTrue(saved.readBytes().contentEquals(body))
            assertTrue(answers.first().startsWith("javascript:handleCallback('downloadProgress', '"))
            assertEquals(js("downloadFile", "success"), answers.last())
            // 打开文件在成功回调之后另行投递到主线程
            var opened: Intent? = null
            runMainUntil { opened = started(); opened != null }
            val open = opened!!
            assertEquals(Intent.ACTION_VIEW to "application/pdf", open.action to open.type)
            // The viewer receives a FileProvider content URI, not a file path.
            assertEquals("content://com.bravezo.zytb.fileprovider/downloads/sample.pdf", open.dataString)

            // A name that climbs out of the directory is refused before anything is saved.
            bridge.downloadFile("""{"url":"$base/sample.pdf","fileName":"../escape.pdf"}""")
            assertEquals(js("downloadFile", "error: 无效的文件名"), answersUntil("downloadFile").last())
            bridge.downloadFile("""{"url":"$base/missing.pdf","fileName":"m.pdf"}""")
            assertEquals(js("downloadFile", "error: HTTP错误码 404"), answersUntil("downloadFile").last())
            // An empty url is refused at once, so the answer is read without stepping the looper.
            bridge.downloadFile("""{"url":""}""")
            assertEquals(js("downloadFile", "error: 无效的URL"), answer())
        } finally {
            // Stops the server even when an assertion fails, which frees the port.
            server.stop(0)
        }
    }

    // 按微信 SDK 的约定把支付结果送到 WXPayEntryActivity
    private fun wechatAnswers(code: Int, errStr: String? = null): String? {
        // Packs the result the way WeChat would and adds the token entry the SDK expects on
        // delivered messages, then lets MMessageActV2 start WXPayEntryActivity. Creating that
        // activity from the started intent makes it handle the result and answer the page.
        val bundle = Bundle()
        PayResp().apply { errCode = code; this.errStr = errStr }.toBundle(bundle)
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            this.bundle = bundle
        })
        Robolectric.buildActivity(WXPayEntryActivity::class.java, started()!!).create()
        return answer()
    }

    @Test
    fun nativeWxPayAnswersWhatWeChatReports() {
        // Without pay_url, the payment parameters are refused.
        bridge.nativeWxPay("""{"appid":"wx0000000000000000","partnerid":"1900000000"}""")
        assertEquals(js("nativeWxPay", "error: 缺少必要的支付参数"), answer())

        bridge.nativeWxPay("""{"pay_url":{"appid":"wx0000000000000000","partnerid":"1900000000","prepayid":"wx_prepay",""" +
            """"package":"Sign=WXPay","noncestr":"n","timestamp":"1700000000","sign":"s"}}""")
        // 微信未安装:订单交给 SDK 后没有回答,页面仍是上一个结果
        assertEquals("sendReq failed for wechat app signature check failed", ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").last().msg)
        assertEquals(js("nativeWxPay", "error: 缺少必要的支付参数"), answer())

        // WXPayEntryActivity must be exported, because WeChat starts it from another app.
        assertTrue(app.packageManager.getActivityInfo(ComponentName(app, WXPayEntryActivity::class.java), 0).exported)
        // 0 gives success and -2 gives cancelled. 1000 fails with the fixed not-installed text
        // even without errStr, while -1 fails with the errStr passed in.
        assertEquals(js("nativeWxPay", "success"), wechatAnswers(0))
        assertEquals(js("nativeWxPay", "cancelled"), wechatAnswers(-2))
        assertEquals(js("nativeWxPay", "failed: 未安装微信或者微信版本太低"), wechatAnswers(1000))
        assertEquals(js("nativeWxPay", "failed: 签名错误"), wechatAnswers(-1, "签名错误"))
    }

    @Test
    fun nativeAliPayAnswersThePayTaskResult() {
        // An order without pay_form is refused.
        bridge.nativeAliPay("""{"orderNo":"NO1"}""")
        assertEquals(js("nativeAliPay", "error: 无效的支付参数"), answer())

        // 真实 PayTask:未付款,SDK 自己回答 5000(重复请求)
        bridge.nativeAliPay("""{"pay_form":"app_id=2021000000000000&biz_content=%7B%7D","orderNo":"NO1"}""")
        assertEquals(js("nativeAliPay", "failed: 重复请求"), answersUntil("nativeAliPay").last())

        // Reads the private static mainHandler of AlipayStrategy by reflection, so results can be
        // fed to it without running a payment.
        val handler = AlipayStrategy::class.java.getDeclaredField("mainHandler").apply { isAccessible = true }.get(null) as Handler
        fun sdkAnswers(status: String): String? {
            // Each result is a map holding resultStatus, posted to the main looper; the looper
            // then runs to idle before the answer is read.
            Message.obtain(handler, 6406, mapOf("resultStatus" to status)).sendToTarget()
            shadowOf(Looper.getMainLooper()).idle()
            return answer()
        }
        // 9000 answers success, 6001 answers cancelled, and 6002 fails with its network-error
        // text.
        assertEquals(js("nativeAliPay", "success"), sdkAnswers("9000"))
        assertEquals(js("nativeAliPay", "cancelled"), sdkAnswers("6001"))
        assertEquals(js("nativeAliPay", "failed: 网络连接出错"), sdkAnswers("6002"))
    }
}
