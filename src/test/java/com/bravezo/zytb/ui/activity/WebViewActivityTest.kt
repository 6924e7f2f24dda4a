/*
 * Tests WebViewActivity and TestActivity, which opens it. TestActivity's buttons check for WeChat,
 * start a WeChat link and open the native interaction page. Local asset pages get NativeBridge,
 * while remote pages load as given without it, and a path that climbs out of the assets loads
 * nothing. native_interaction.html must have one button per @JavascriptInterface method of
 * NativeBridge. The web helper turns name–value pairs into intent extras.
 */
package com.bravezo.zytb.ui.activity

import android.content.Intent
import android.webkit.JavascriptInterface
import app.bridge.NativeBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private fun web(vararg extras: Pair<String, Any>): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
        for ((key, value) in extras) {
            // Boolean values become boolean extras and every other value is cast to String, so any
            // other type fails the cast.
            if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value as String)
        }
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun testScreenButtonsOpenWeChatAndTheNativeInteractionPage() {
        val test = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        test.binding.idBtn1.performClick()
        // Under Robolectric, wxApi reports that WeChat is not installed.
        assertFalse(test.wxApi.isWXAppInstalled)

        test.binding.idBtn2.performClick()
        val chat = shadowOf(test).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("com.tencent.mm", chat.`package`)
        assertTrue(chat.dataString!!.startsWith("weixin://dl/business/"))

        test.binding.idBtn3.performClick()
        val open = shadowOf(test).nextStartedActivity
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, open).setup()
        val page = controller.get()
        assertEquals("原生交互测试", page.supportActionBar!!.title)
        val shadow = shadowOf(page.binding.webView)
        assertEquals("file:///android_asset/native_interaction.html", shadow.lastLoadedUrl)
        // The asset page is loaded, and a NativeBridge is registered under the name
        // "NativeBridge".
        assertTrue(shadow.getJavascriptInterface("NativeBridge") is NativeBridge)

        // NativeBridge.finish closes the screen on top, then the one below once that is gone.
        val bridge = shadow.getJavascriptInterface("NativeBridge") as NativeBridge
        // The first finish closes only the page on top; once that activity is destroyed, the next
        // finish closes TestActivity.
        bridge.finish()
        assertTrue(page.isFinishing)
        assertFalse(test.isFinishing)
        controller.destroy()
        bridge.finish()
        assertTrue(test.isFinishing)
    }

    @Test
    fun remotePagesLoadAsGivenAndPathsOutOfTheAssetsAreRefused() {
        val remote = web("title" to "远程", "html_path" to "https://app-api.example/page.html", "is_local" to false)
        assertEquals("https://app-api.example/page.html", shadowOf(remote.binding.webView).lastLoadedUrl)
        // A remote page loads unchanged and gets no bridge.
        assertNull(shadowOf(remote.binding.webView).getJavascriptInterface("NativeBridge"))

        val escape = web("html_path" to "../shared_prefs/user.xml")
        // A path containing .. is not loaded, and the title falls back to 原生交互示例.
        assertNull(shadowOf(escape.binding.webView).lastLoadedUrl)
        assertEquals("原生交互示例", escape.supportActionBar!!.title)
    }

    @Test
    fun theNativeInteractionPageHasAButtonPerBridgeCallAndTheCallback() {
        val html = RuntimeEnvironment.getApplication().assets.open("native_interaction.html").reader().readText()
        assertTrue(html.contains("function handleCallback(type, result)"))
        // Picks the public methods of NativeBridge that carry @JavascriptInterface, and pins their
        // count at 12.
        val calls = NativeBridge::class.java.methods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }
        assertEquals(12, calls.size)
        for (call in calls) {
            // Each call must appear in a button whose onclick runs run('name', function () {
            // return window.NativeBridge.name(, with the same name in both places.
            assertTrue(call.name, html.contains("<button onclick=\"run('${call.name}', function () { return window.NativeBridge.${call.name}("))
        }
    }
}
