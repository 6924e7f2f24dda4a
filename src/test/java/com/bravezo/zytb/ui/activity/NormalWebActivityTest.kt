/*
 * Opens NormalWebActivity with a page URL and title passed in its nwa_url and nwa_name extras. The
 * test checks the shown title, the loaded URL, and what the three bottom buttons do, reading the
 * shadow WebView's call counters.
 */
package com.bravezo.zytb.ui.activity

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NormalWebActivityTest {

    @Test
    fun showsTheTitleAndPageAndTheBottomButtonsGoBackReloadAndClose() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NormalWebActivity::class.java)
            .putExtra("nwa_url", "https://app-api.example/agreement/user.html")
            .putExtra("nwa_name", "用户协议")
        val controller = Robolectric.buildActivity(NormalWebActivity::class.java, intent).setup()
        val activity = controller.get()
        val binding = activity.binding
        // The shadow records the last loaded URL and counts goBack and reload calls, so no page
        // actually loads.
        val web = shadowOf(binding.idWv)
        assertEquals("用户协议", binding.idTvTitle.text.toString())
        assertEquals("https://app-api.example/agreement/user.html", web.lastLoadedUrl)

        // Back steps back in the page while it has history.
        web.setCanGoBack(true)
        // With history available, idB1 goes back once in the page and leaves the activity open.
        binding.idB1.performClick()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)

        // idB2 reloads the page once.
        binding.idB2.performClick()
        assertEquals(1, web.reloadInvocations)

        // idB3 closes the screen.
        binding.idB3.performClick()
        assertTrue(activity.isFinishing)
    }
}
