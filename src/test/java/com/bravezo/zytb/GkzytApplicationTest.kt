/*
 * Checks what GkzytApplication sets up on a cold start, under Robolectric, with
 * DebugRecordingWebView installed to record the WebView debugging switch. The application is
 * created before the test body runs, so everything asserted here was done during its startup.
 */
package com.bravezo.zytb

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.bridge.UserPrefs
import com.bravezo.zytb.receiver.LoginRequiredReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import sdk.AllianceSdkSwitch
import testsupport.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DebugRecordingWebView::class])
class GkzytApplicationTest {

    @Test
    fun coldStartSetsUpStoresLoginReceiverAndWebViewCache() {
        val app = RuntimeEnvironment.getApplication() as GkzytApplication
        assertSame(app, GkzytApplication.getInstance())
        // MMKV is ready: a login can be stored, and the SDK switch reads "not agreed" on a first start
        UserPrefs.setToken("t1")
        assertFalse(AllianceSdkSwitch.isEnabled())
        // Startup creates the local_storage directory inside WebViewCache in the cache dir.
        assertTrue(File(app.cacheDir, "WebViewCache/local_storage").isDirectory)

        // a release build keeps its pages closed to remote debugging
        assertFalse(DebugRecordingWebView.debugging)
        // only the app itself can send the login-required action: the receiver is not exported
        val registration = shadowOf(app).registeredReceivers.single { it.broadcastReceiver is LoginRequiredReceiver }
        assertTrue(registration.flags and Context.RECEIVER_NOT_EXPORTED != 0)
        // The broadcast is delivered on the main looper, so the looper is idled before the logout
        // and the login screen are checked.
        app.sendBroadcast(Intent("com.bravezo.zytb.action.LOGIN_REQUIRED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserPrefs.isLoggedIn())
        assertEquals("com.bravezo.zytb.action.START_LOGIN", shadowOf(app).nextStartedActivity.action)

        // the WebView warm-up, launched in the app's scope, ends without a failure
        val scope = GkzytApplication::class.java.getDeclaredField("appScope").apply { isAccessible = true }.get(app)
        waitFor { (scope as CoroutineScope).coroutineContext.job.children.none() }
        // A finished job alone does not prove success, so the log tag is also checked for the
        // warm-up failure message.
        assertFalse(ShadowLog.getLogsForTag("GkzytApplication").any { it.msg == "预热WebView失败" })
    }
}
