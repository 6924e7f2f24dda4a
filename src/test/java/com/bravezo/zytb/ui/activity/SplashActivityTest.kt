/*
 * Tests the launch screen. A privacy prompt gates AllianceSdkSwitch and all API traffic. The
 * startup steps then run as temp-id activation, device info and system config, and the screen
 * opens login or main. A failed step shows its message, and retry runs the steps again.
 * requestsSince and opened are shared helpers: the first limits the server log to API requests
 * made since a recorded size, and the second waits for the next screen, checks that the splash is
 * finishing, and consumes the intent.
 */
package com.bravezo.zytb.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import app.bridge.DeviceActivationPrefs
import app.bridge.DeviceCache
import app.bridge.UserPrefs
import com.bravezo.zytb.MainActivity
import com.bravezo.zytb.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sdk.AllianceSdkSwitch
import testsupport.TestServer
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val server = TestServer.server

    private fun start(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** Waits for the splash to open its next screen and returns that screen's intent. */
    private fun opened(splash: SplashActivity): Intent {
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * drop(from) skips entries logged before the test began, and the filter ignores requests that
     * are not API calls.
     */
    private fun requestsSince(from: Int) = server.requestLog().drop(from).filter { it.contains("/api/v1/") }

    @Test
    fun privacyIsAskedUntilAgreedAndDecliningLeaves() {
        // Records the log size now so only this test's requests are compared.
        val from = server.requestLog().size
        val first = start()
        assertEquals(View.VISIBLE, first.binding.privacyContainer.visibility)
        assertEquals("隐私政策", first.binding.tvPrivacyTitle.text.toString())
        assertTrue(first.binding.tvPrivacyContent.text.contains("《隐私政策》"))

        // declining asks once more in the privacy dialog; declining there leaves the app
        first.binding.btnDecline.performClick()
        // Declining in the container opens a dialog instead of leaving at once.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // After the looper idles, the dialog is laid out, and both buttons must be shown with a
        // width greater than zero.
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(R.id.btn_disagree, R.id.btn_agree)) {
            val button = dialog.findViewById<Button>(id)
            assertTrue(button.isShown && button.width > 0)
        }
        dialog.findViewById<Button>(R.id.btn_disagree).performClick()
        // Disagreeing finishes the splash, leaves the SDK switch off, and sends no API request at
        // all.
        assertTrue(first.isFinishing)
        assertFalse(AllianceSdkSwitch.isEnabled())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), requestsSince(from))

        // Nothing was agreed, so the next start asks again.
        val second = start()
        assertEquals(View.VISIBLE, second.binding.privacyContainer.visibility)
        // Agreeing turns on the SDK switch, hides the prompt and, with no token, goes on to
        // LoginActivity.
        second.binding.btnAgree.performClick()
        assertTrue(AllianceSdkSwitch.isEnabled())
        assertEquals(View.GONE, second.binding.privacyContainer.visibility)
        assertEquals(LoginActivity::class.java.name, opened(second).component!!.className)

        // The agreement is remembered, so a third start shows no prompt.
        val third = start()
        assertEquals(View.GONE, third.binding.privacyContainer.visibility)
        opened(third)
    }

    @Test
    fun stepsActivateFetchDeviceInfoAndConfigThenOpenLoginOrMain() {
        // With the switch already on, the start runs its steps without showing the prompt.
        AllianceSdkSwitch.enable()
        val from = server.requestLog().size
        assertEquals(LoginActivity::class.java.name, opened(start()).component!!.className)
        assertEquals(listOf("POST /api/v1/temp", "POST /api/v1/device", "GET /api/v1/sys-config"), requestsSince(from))

        val tempId = DeviceActivationPrefs.tempId
        assertTrue(tempId.isNotEmpty() && DeviceCache.guid.isNotEmpty())
        // The temp id from activation is sent in the tempid header of both later requests, and the
        // config request also carries the device token as a Bearer value.
        assertEquals(tempId, server.lastHeaders("api/v1/device")["tempid"])
        assertEquals(tempId, server.lastHeaders("api/v1/sys-config")["tempid"])
        assertEquals("Bearer " + DeviceCache.token, server.lastHeaders("api/v1/sys-config")["authorization"])
        // The fetched config is stored in MMKV "sys_config" under "config", and it contains the
        // server's tel setting.
        assertTrue(MMKV.mmkvWithID("sys_config").decodeString("config", "")!!.contains(server.settings.tel))

        // a later start keeps temp_id and device info: only the config is fetched; logged in, it opens MainActivity
        UserPrefs.setToken("user-token")
        val again = server.requestLog().size
        assertEquals(MainActivity::class.java.name, opened(start()).component!!.className)
        assertEquals(listOf("GET /api/v1/sys-config"), requestsSince(again))
        assertEquals(tempId, DeviceActivationPrefs.tempId)
    }

    @Test
    fun failedStepShowsItsMessageAndRetryRunsTheStepsAgain() {
        AllianceSdkSwitch.enable()
        // The server fails requests to the device path; the finally block clears this even if the
        // wait times out.
        server.settings.failing = "api/v1/device"
        val from = server.requestLog().size
        val splash = try {
            start().also { s -> waitFor { s.errorLayout.visibility == View.VISIBLE } }
        } finally {
            server.settings.failing = null
        }
        // The failure shows the server's busy message, and no next screen is started.
        assertEquals("服务器繁忙，请稍后重试", splash.errorTextView.text.toString())
        assertNull(shadowOf(splash).peekNextStartedActivity())

        splash.errorRetryButton.performClick()
        assertEquals(LoginActivity::class.java.name, opened(splash).component!!.className)
        assertEquals(View.GONE, splash.errorLayout.visibility)
        // Retry resumes at the failed step: temp is sent once, device twice, and config once.
        assertEquals(
            listOf("POST /api/v1/temp", "POST /api/v1/device", "POST /api/v1/device", "GET /api/v1/sys-config"),
            requestsSince(from)
        )
    }
}
