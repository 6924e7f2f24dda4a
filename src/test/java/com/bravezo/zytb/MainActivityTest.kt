/*
 * Robolectric tests of MainActivity's two tabs against the shared TestServer. HomeFragment lists
 * the server's web pages in WebViews through WebPageAdapter, and MineFragment shows the user and
 * opens other screens. Tab changes go through the bottom navigation and take effect after the main
 * looper idles. The tests inspect fragments, bindings, started intents, toasts and the static
 * WebView cache that is left behind.
 */
package com.bravezo.zytb

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.bridge.DeviceInfo
import app.bridge.NativeBridge
import app.network.viewmodel.NetworkViewModel
import app.ui.fragment.HomeFragment
import app.ui.fragment.MineFragment
import app.webpages.WebPageAdapter
import com.bravezo.zytb.network.model.ApiResponse
import com.bravezo.zytb.network.model.WebListResponse
import com.bravezo.zytb.ui.activity.AboutUsActivity
import com.bravezo.zytb.ui.activity.NormalWebActivity
import com.bravezo.zytb.ui.activity.SettingsActivity
import com.bravezo.zytb.ui.activity.TestActivity
import com.bravezo.zytb.ui.activity.logInThroughScreen
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
class MainActivityTest {

    @Before
    fun setUp() {
        // Touches the shared server before each test, so it exists before any screen starts
        // fetching.
        TestServer.server
    }

    /**
     * Builds the activity through create, start and resume, and returns it.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun homeFirstThenTheTabsSwapFragmentsAndBackTwiceWithinTwoSecondsFinishes() {
        logInThroughScreen("13800138000")
        val activity = start()
        assertTrue(shown(activity) is HomeFragment)

        // The logged-in user's info is fetched and stored.
        val store = MMKV.mmkvWithID("user_prefs")
        // The expected stored name ends with the last four digits of the phone number used to log
        // in.
        waitFor { store.decodeString("name", "") != "" }
        assertEquals("用户8000", store.decodeString("name", ""))

        // Setting selectedItemId fires the navigation listener, and idling the main looper lets
        // the fragment transaction commit.
        activity.binding.bottomNavigation.selectedItemId = R.id.navMine
        shadowOf(Looper.getMainLooper()).idle()
        val mine = shown(activity) as MineFragment
        assertEquals("用户8000", mine.binding.tvUserName.text.toString())
        assertEquals("13800138000", mine.binding.tvUserPhone.text.toString())
        activity.binding.bottomNavigation.selectedItemId = R.id.navHome
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(activity) is HomeFragment)

        // The first press only shows the toast. Moving lastBackPressTime back 2100 ms puts the
        // second press outside the two-second window, so it counts as a first press again. Moving
        // it back 1500 ms then leaves the third press inside the window, and the activity
        // finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出APP哦~", ShadowToast.getTextOfLatestToast())
        activity.lastBackPressTime -= 2100
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(activity.isFinishing)
        activity.lastBackPressTime -= 1500
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeListsTheServersPagesInWebViewsAndReleasesThemWithTheView() {
        val activity = start()
        val home = shown(activity) as HomeFragment
        val adapter = home.adapter
        // Waits for the three pages that TestServer serves.
        waitFor { adapter.itemCount == 3 }
        val list = home.binding.recyclerView
        // Robolectric lays nothing out by itself. Measuring and laying out a list 100000 pixels
        // tall binds every row, so each position has a view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 100000)
        val holder = list.findViewHolderForAdapterPosition(0) as WebPageAdapter.PageViewHolder
        val web = holder.webView!!
        assertTrue(holder.container.indexOfChild(web) >= 0)
        assertTrue(shadowOf(web).getJavascriptInterface("NativeBridge") is NativeBridge)
        // Position 0 has its WebView in the row's container, with the bridge attached and the
        // first page loaded.
        assertEquals(TestServer.server.baseUrl() + "pages/1.html", shadowOf(web).lastLoadedUrl)

        // A finished page is kept, and dropped when the home view goes.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(web, WebPageAdapter.viewCache[0])
        // A page scrolled away before it finished is blanked and pooled, not kept for its place.
        val second = list.findViewHolderForAdapterPosition(1) as WebPageAdapter.PageViewHolder
        val pooled = second.webView!!
        // Row 1 is recycled before its page finished; the blank page finishing afterwards must not
        // fill cache slot 1.
        adapter.onViewRecycled(second)
        shadowOf(pooled).webViewClient.onPageFinished(pooled, "about:blank")
        assertNull(WebPageAdapter.viewCache[1])
        // New pages for the list: a place whose page changed loads it instead of the kept one.
        adapter.setItems(adapter.items.reversed())
        list.measure(0, 0)
        list.layout(0, 0, 1080, 100000)
        val first = list.findViewHolderForAdapterPosition(0) as WebPageAdapter.PageViewHolder
        assertEquals(TestServer.server.baseUrl() + "pages/3.html", shadowOf(first.webView).lastLoadedUrl)
        // idBtn1 opens TestActivity.
        home.binding.idBtn1.performClick()
        assertEquals(TestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Leaving the home tab destroys its view, and that empties the shared cache.
        activity.binding.bottomNavigation.selectedItemId = R.id.navMine
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(WebPageAdapter.viewCache.isEmpty())
    }

    @Test
    fun anEmptyListAndAFailureToast() {
        val activity = start()
        val home = shown(activity) as HomeFragment
        // Looks up the fragment's own view model and casts its LiveData to MutableLiveData, so
        // responses can be pushed in. Setting the value on the main thread runs the observer at
        // once, so the toast is already there when checked.
        val webList = ViewModelProvider(home)[NetworkViewModel::class.java].getWebList()
            as MutableLiveData<ApiResponse<WebListResponse>>
        // A 200 with an empty list shows the no-content toast, while a failure shows the prefix
        // followed by the server's message.
        webList.value = ApiResponse(200, "ok", WebListResponse(emptyList()))
        assertEquals("没有可显示的内容", ShadowToast.getTextOfLatestToast())
        webList.value = ApiResponse(-1, "连接超时", null)
        assertEquals("获取数据失败: 连接超时", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mineShowsDefaultsWhenLoggedOutAndItsItemsOpenTheirScreens() {
        val activity = start()
        activity.binding.bottomNavigation.selectedItemId = R.id.navMine
        shadowOf(Looper.getMainLooper()).idle()
        val mine = shown(activity) as MineFragment
        val b = mine.binding
        assertEquals("未登录", b.tvUserName.text.toString())
        assertEquals("点击登录", b.tvUserPhone.text.toString())
        val app = shadowOf(activity)
        // Clicks a view and returns the next activity started.
        fun open(view: android.view.View): Intent { view.performClick(); return app.nextStartedActivity }

        // The privacy item and the user agreement item open NormalWebActivity with their title and
        // the URL from DeviceInfo.
        open(b.itemysxy).let {
            assertEquals(NormalWebActivity::class.java.name, it.component!!.className)
            assertEquals("隐私协议", it.getStringExtra("nwa_name"))
            assertEquals(DeviceInfo.getPrivacyPolicyUrl(), it.getStringExtra("nwa_url"))
        }
        open(b.itemyhxy).let {
            assertEquals("用户协议", it.getStringExtra("nwa_name"))
            assertEquals(DeviceInfo.getUserAgreementUrl(), it.getStringExtra("nwa_url"))
        }
        assertEquals(AboutUsActivity::class.java.name, open(b.itemAboutUs).component!!.className)
        // Contact service opens the customer service URL directly.
        open(b.itemContactService).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(DeviceInfo.getCustomerServiceUrl(), it.dataString)
        }
        assertEquals(Intent.ACTION_CHOOSER, open(b.itemShare).action)
        // Without activity checks, the market intent is taken as started.
        assertEquals("market://details?id=com.bravezo.zytb", open(b.itemRate).dataString)
        assertEquals(SettingsActivity::class.java.name, open(b.itemSettings).component!!.className)

        // Without a market app the rating opens the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://example.com/app")), android.content.pm.ResolveInfo())
        assertEquals("http://example.com/app", open(b.itemRate).dataString)
    }
}
