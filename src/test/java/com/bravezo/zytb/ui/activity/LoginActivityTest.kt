/*
 * Tests the login screen against the shared TestServer. The server records each request and the
 * code it sent for each phone. The tests cover phone checks and the resend countdown on the code
 * button, the two agreement boxes that gate the login button, wrong and right codes, and the two
 * agreement links. logInThroughScreen is top-level and internal so other test files can log a
 * phone in through the real screen and then inspect where it leads.
 */
package com.bravezo.zytb.ui.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import app.bridge.DeviceInfo
import app.bridge.UserPrefs
import com.bravezo.zytb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.waitFor
import java.time.Duration

/** Logs in through the login screen with the code the server sent; returns the screen it opens. */
internal fun logInThroughScreen(phone: String): Intent {
    val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    // Both boxes must be ticked before the login button is enabled.
    activity.binding.ivPrivacyCheck.performClick()
    activity.binding.ivServicesCheck.performClick()
    activity.binding.etPhone.setText(phone)
    activity.binding.btnGetCode.performClick()
    // The wait covers two conditions: the server has issued the code, and the button shows the
    // countdown. This means the send has finished on the screen before the code is typed.
    waitFor { TestServer.server.codeFor(phone) != null && activity.binding.btnGetCode.text.endsWith("秒后重新获取") }
    activity.binding.etVerificationCode.setText(TestServer.server.codeFor(phone))
    activity.binding.btnLogin.performClick()
    // Login opens its next screen asynchronously, so the helper polls and then consumes that
    // intent with nextStartedActivity.
    waitFor { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * One server instance serves all test classes, and each test uses its own phone number because
     * codes are looked up per phone.
     */
    private val server = TestServer.server

    @Test
    fun sendCodeChecksThePhoneThenCountsDown() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val button = activity.binding.btnGetCode
        button.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // Ten digits are refused locally with a different toast from the one for an empty box, and
        // no request is sent.
        activity.binding.etPhone.setText("1380013800")
        button.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        activity.binding.etPhone.setText("13800000001")
        button.performClick()
        // The button is disabled as soon as the send starts, before the server answers.
        assertFalse(button.isEnabled)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        assertTrue(server.requestLog().contains("POST /api/v1/send-code"))
        assertTrue(server.codeFor("13800000001") != null)
        assertEquals("60秒后重新获取", button.text.toString())
        assertFalse(button.isEnabled)
        // Advancing the looper clock by 30 s must leave a two-digit count, so the countdown moves
        // with the looper clock rather than finishing at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(button.text.toString().matches(Regex("\\d\\d秒后重新获取")))
        // a tap while it counts sends no second code
        val sent = server.requestLog().count { it == "POST /api/v1/send-code" }
        // performClick would call the listener even on a disabled view, so a real down and up pair
        // is dispatched instead; a disabled button does not click on it.
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The number of send-code requests is unchanged, so the tap sent nothing.
        assertEquals(sent, server.requestLog().count { it == "POST /api/v1/send-code" })
        // Together with the earlier 30 s, this passes the 60-second count, so the button resets
        // and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("获取验证码", button.text.toString())
        assertTrue(button.isEnabled)

        // 11 characters but not digits: the server refuses, its message shows, the button is back
        activity.binding.etPhone.setText("1380000000a")
        button.performClick()
        waitFor { activity.errorLayout.visibility == View.VISIBLE }
        assertEquals("手机号格式错误", activity.errorTextView.text.toString())
        assertTrue(button.isEnabled)
    }

    @Test
    fun loginNeedsBothBoxesAndOpensScoreInputForANewUser() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = activity.binding
        // Reads the resource id that the image's current drawable was created from, which tells
        // checked from unchecked.
        fun icon(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId
        assertFalse(b.btnLogin.isEnabled)
        // A disabled login button is drawn at alpha 0.6, and an enabled one at 1.0.
        assertEquals(0.6f, b.btnLogin.alpha)
        b.ivPrivacyCheck.performClick()
        assertEquals(R.drawable.checked, icon(b.ivPrivacyCheck))
        assertFalse(b.btnLogin.isEnabled)
        // Tapping the agreement text toggles the services box just as tapping the box does.
        b.tvServicesAgreement.performClick()
        assertEquals(R.drawable.checked, icon(b.ivServicesCheck))
        assertTrue(b.btnLogin.isEnabled)
        assertEquals(1.0f, b.btnLogin.alpha)
        b.ivServicesCheck.performClick()
        assertEquals(R.drawable.unchecked, icon(b.ivServicesCheck))
        assertFalse(b.btnLogin.isEnabled)
        assertEquals(0.6f, b.btnLogin.alpha)
        // Ticks the box again, so both boxes stay checked for the rest of the test.
        b.ivServicesCheck.performClick()

        b.etPhone.setText("13800000002")
        b.btnLogin.performClick()
        // An empty code box stops the login with a toast before any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        b.btnGetCode.performClick()
        waitFor { server.codeFor("13800000002") != null }
        b.etVerificationCode.setText("wrong")
        // The server refuses the wrong code: its message shows in the error panel, and no screen
        // is started.
        b.btnLogin.performClick()
        waitFor { activity.errorLayout.visibility == View.VISIBLE }
        assertEquals("验证码错误", activity.errorTextView.text.toString())
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())

        b.etVerificationCode.setText(server.codeFor("13800000002"))
        b.btnLogin.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScoreInputActivity::class.java.name, next.component!!.className)
        // A phone with no saved score goes to ScoreInputActivity in a new, cleared task, and the
        // phone and a non-empty token are saved in UserPrefs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(activity.isFinishing)
        assertEquals("13800000002", UserPrefs.getPhone())
        assertTrue(UserPrefs.getToken().isNotEmpty())
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val text = activity.binding.tvPrivacyPolicy.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Exactly two clickable spans are expected, in this order, each covering one bracketed
        // title.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        val urls = listOf(DeviceInfo.getUserAgreementUrl(), DeviceInfo.getPrivacyPolicyUrl())
        // Each link, paired with its URL from DeviceInfo by index, must open NormalWebActivity
        // with that URL and title in the nwa_url and nwa_name extras.
        for ((index, link) in links.withIndex()) {
            link.onClick(activity.binding.tvPrivacyPolicy)
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(NormalWebActivity::class.java.name, next.component!!.className)
            assertEquals(urls[index], next.getStringExtra("nwa_url"))
            assertEquals(listOf("《用户协议》", "《隐私政策》")[index], next.getStringExtra("nwa_name"))
        }
    }
}
