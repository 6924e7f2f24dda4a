/*
 * Drives AboutUsActivity through Robolectric. The tests check the shared loading and error panels
 * and the retry button, the version, company and ICP text on the info card, and a device-info view
 * that can only be copied after enough taps on the card. Each test builds a fresh activity with
 * setup().
 */
package com.bravezo.zytb.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun loadingAndErrorViewsAndRetryReachTheScreen() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.loadingLayout.visibility)
        assertEquals(View.GONE, activity.errorLayout.visibility)

        activity.setLoadingState()
        // The loading panel is checked only after the main looper idles, so setLoadingState is
        // expected to post its change rather than apply it at once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.loadingLayout.visibility)
        activity.hideLoading()
        assertEquals(View.GONE, activity.loadingLayout.visibility)

        activity.showError("网络异常")
        assertEquals(View.VISIBLE, activity.errorLayout.visibility)
        assertEquals("网络异常", activity.errorTextView.text.toString())

        // Retry hides the error, then AboutUsActivity.onRetry toasts.
        activity.errorRetryButton.performClick()
        assertEquals(View.GONE, activity.errorLayout.visibility)
        // The retry toast is read from ShadowToast, which keeps the latest toast shown in this
        // test.
        assertEquals("正在重试连接...", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showsVersionAndCompanyAndFromTheNinthTapCopiesTheDeviceInfo() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals("版本 1.0.0 (1)", binding.tvAppVersion.text.toString())
        assertEquals(config.AppConfig.getCompanyName(), binding.tvCompanyName.text.toString())
        assertEquals(config.AppConfig.getIcpNumber(), binding.tvIcpNumber.text.toString())

        val before = binding.idDevInfo.text.toString()
        // Eight taps on the card must leave the device-info text unchanged, and tapping that text
        // then must leave the clipboard empty.
        repeat(8) { binding.cardAppInfo.performClick() }
        assertEquals(before, binding.idDevInfo.text.toString())
        binding.idDevInfo.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertNull(clipboard.primaryClip)

        // The ninth tap fills in the device info, and the info must name the app's package.
        binding.cardAppInfo.performClick()
        val info = binding.idDevInfo.text.toString()
        assertTrue(info, info.contains("packageName: com.bravezo.zytb"))
        binding.idDevInfo.performClick()
        // Clipboard item 0 must match the shown text exactly, and the toast confirms the copy.
        assertEquals(info, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("代码已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }
}
