/*
 * Tests the score-entry screen. The province spinner is preset from the server's
 * address-to-province mapping, at most three subject boxes can be checked, and a rank panel
 * appears once a score and three subjects are set. Saving reaches the server and opens
 * MainActivity, and a failed save shows its message. Rank lookups and saves go through the shared
 * TestServer, so results are awaited with waitFor. The logged-in state comes from
 * logInThroughScreen in the login test file.
 */
package com.bravezo.zytb.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import androidx.appcompat.app.ActionBar
import app.bridge.NativeBridge
import app.bridge.UserPrefs
import app.network.viewmodel.NetworkViewModel
import com.bravezo.zytb.MainActivity
import com.bravezo.zytb.databinding.ActivityScoreInputBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestServer
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class ScoreInputActivityTest {
    private val server = TestServer.server

    /**
     * A null intent builds the activity with no extras.
     */
    private fun open(intent: Intent? = null) = Robolectric.buildActivity(ScoreInputActivity::class.java, intent).setup().get()

    /** The subject boxes in screen order, keyed by their text. */
    private fun boxes(b: ActivityScoreInputBinding) = listOf(b.layoutSubjects1, b.layoutSubjects2, b.layoutSubjects3)
        .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as CheckBox } }
        .associateBy { it.text.toString() }

    @Test
    fun scoreIsSavedWithItsRankAndLoginThenOpensMain() {
        // Maps the local address to 广东省 so the spinner preselects 广东. The finally block sets the
        // mapping back to 北京 even if an assertion fails.
        server.mapAddress("127.0.0.1", "广东省")
        try {
            // A phone with no score lands on ScoreInputActivity after login. The screen is then
            // opened again through NativeBridge, and the intent that call starts is used to build
            // the activity.
            assertEquals(ScoreInputActivity::class.java.name, logInThroughScreen("13800000011").component!!.className)
            val app = RuntimeEnvironment.getApplication()
            NativeBridge(app, WebView(app)).navigateToScoreInput()
            val activity = open(shadowOf(app).nextStartedActivity)
            val b = activity.binding
            assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
            waitFor { b.spinnerProvince.selectedItem == "广东" }
            val boxes = boxes(b)
            assertEquals(listOf("物理", "历史", "化学", "生物", "政治", "地理"), boxes.keys.toList())
            listOf("物理", "化学", "生物").forEach { boxes.getValue(it).performClick() }
            b.buttonSubmit.performClick()
            // Submitting with no score sets an error on the score field instead of sending
            // anything.
            assertEquals("请输入分数", b.inputLayoutScore.error)

            b.editScore.setText("600")
            // A score with three subjects triggers the rank lookup, which fills in the year, rank
            // and batch lines.
            waitFor { b.layoutRankInfo.visibility == View.VISIBLE }
            assertEquals(listOf("年份：2024年", "位次：41400", "批次：本科批"),
                listOf(b.tvRankYear, b.tvRankPosition, b.tvRankBatch).map { it.text.toString() })
            b.buttonSubmit.performClick()
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
            // After a successful save, UserPrefs.isCate() reports true.
            assertTrue(UserPrefs.isCate())

            // The server keeps each value under the field the user info reads it from.
            val viewModel = NetworkViewModel(app)
            viewModel.fetchUserInfo()
            waitFor { viewModel.getUserInfo().value != null }
            // The saved score reads back as 600 in 广东. The first choice 物理 goes in subject, all
            // three choices go in xuanke joined by commas, and the rank result goes in batch,
            // year_rank and rank.
            val info = viewModel.getUserInfo().value!!.data!!
            assertEquals(listOf<Any?>(600, "广东", "物理", "物理,化学,生物", "本科批", "2024", 41400),
                listOf(info.score, info.province, info.subject, info.xuanke, info.batch, info.year_rank, info.rank))
            // Once a score is saved, logging in again with the same phone goes straight to
            // MainActivity.
            assertEquals(MainActivity::class.java.name, logInThroughScreen("13800000011").component!!.className)
        } finally {
            server.mapAddress("127.0.0.1", "北京")
        }
    }

    @Test
    fun choicesPickTheRankTableAtMostThree() {
        val b = open().binding
        val boxes = boxes(b)
        b.spinnerProvince.setSelection(18)
        // Let the spinner report its selection now, while there is nothing to ask a rank for.
        shadowOf(Looper.getMainLooper()).idle()
        b.editScore.setText("600")
        listOf("历史", "政治", "地理").forEach { boxes.getValue(it).performClick() }
        // Three subjects and a score of 600 give the rank 11960 for this selection.
        waitFor { b.tvRankPosition.text.toString() == "位次：11960" }

        // A fourth box is refused: it stays unchecked and a toast gives the limit of three.
        boxes.getValue("化学").performClick()
        assertFalse(boxes.getValue("化学").isChecked)
        assertEquals("最多选择3门科目", ShadowToast.getTextOfLatestToast())
        // The refused fourth box asks for nothing: the rank for the three kept choices stays.
        assertEquals(View.VISIBLE, b.layoutRankInfo.visibility)
        assertEquals("位次：11960", b.tvRankPosition.text.toString())
        boxes.getValue("政治").performClick()
        // Unchecking one of three leaves two, and the rank panel hides.
        assertEquals(View.GONE, b.layoutRankInfo.visibility)
        b.buttonSubmit.performClick()
        // Submitting with two subjects is refused with a toast.
        assertEquals("请选择3门选考科目", ShadowToast.getTextOfLatestToast())
        // 物理 and 历史 together: no first choice, so the 综合 table (Guangdong has none: the default)
        boxes.getValue("物理").performClick()
        waitFor { b.tvRankPosition.text.toString() == "位次：15700" && b.layoutRankInfo.visibility == View.VISIBLE }

        b.editScore.setText("800")
        // A score of 800 is rejected with the toast 分数无效, and the rank panel hides.
        waitFor { ShadowToast.getTextOfLatestToast() == "分数无效" }
        assertEquals(View.GONE, b.layoutRankInfo.visibility)
    }

    @Test
    fun failedSaveShowsTheMessageAndUpLeaves() {
        // Clearing UserPrefs removes the login, so the save fails with the server's 登录已过期 message.
        // isCate stays false, and the loading panel is hidden again.
        UserPrefs.clear()
        val activity = open()
        val b = activity.binding
        val boxes = boxes(b)
        listOf("物理", "化学", "生物").forEach { boxes.getValue(it).performClick() }
        b.editScore.setText("500")
        b.buttonSubmit.performClick()
        waitFor { activity.errorLayout.visibility == View.VISIBLE }
        assertEquals("登录已过期", activity.errorTextView.text.toString())
        assertFalse(UserPrefs.isCate())
        assertEquals(View.GONE, activity.loadingLayout.visibility)

        // The home (up) menu item finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
