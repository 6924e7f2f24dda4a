/*
 * Tests the settings screen. Clearing the cache empties WebPageAdapter.viewCache and blanks the
 * pages it held. Logout and account deletion both ask in an AlertDialog first; confirming clears
 * the user and opens LoginActivity in a cleared task.
 */
package com.bravezo.zytb.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.bridge.UserPrefs
import app.webpages.WebPageAdapter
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * Runs the main looper's pending work first, then advances its clock by ms so that delayed
     * toasts and navigation happen.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).run { idle(); idleFor(Duration.ofMillis(ms)) }

    @Test
    fun clearCacheEmptiesTheLoadedPagesAndToasts() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val page = WebView(activity)
        // Puts one WebView in the cache so the clear has a page to empty and blank.
        WebPageAdapter.viewCache[0] = page
        activity.binding.clearCache.performClick()
        assertTrue(WebPageAdapter.viewCache.isEmpty())
        assertEquals("about:blank", shadowOf(page).lastLoadedUrl)
        // The toast appears only after a second of looper time.
        idle(1000)
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutAndDeleteAccountAskFirstThenClearTheUserAndOpenLogin() {
        // Pairs each row with the looper time its action needs: 800 ms for logout and 1500 ms for
        // deletion.
        for ((row, wait) in listOf("logout" to 800L, "delete" to 1500L)) {
            // The user is saved again on each pass because the previous pass logged out.
            UserPrefs.save("13800138000", "token")
            val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
            val activity = controller.get()
            val item = if (row == "logout") activity.binding.logoutAccount else activity.binding.deleteAccount

            item.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            // Cancelling with the negative button keeps the user logged in and starts nothing.
            idle(wait)
            assertTrue(row, UserPrefs.isLoggedIn())
            assertNull(row, shadowOf(activity).nextStartedActivity)

            item.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Confirming with the positive button logs out, opens login with
            // FLAG_ACTIVITY_CLEAR_TASK, and finishes settings.
            idle(wait)
            assertFalse(row, UserPrefs.isLoggedIn())
            val login = shadowOf(activity).nextStartedActivity
            assertEquals(row, LoginActivity::class.java.name, login.component!!.className)
            assertTrue(row, login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertTrue(row, activity.isFinishing)
            // Each pass destroys its activity before the next pass builds its own.
            controller.destroy()
        }
        // Deletion runs last, so the last toast is its message.
        assertEquals("账号已删除", ShadowToast.getTextOfLatestToast())
    }
}
