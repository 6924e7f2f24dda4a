/*
 * End-to-end tests of the network path, from NetworkViewModel through ApiRepository to the shared
 * TestServer, run under Robolectric. Each fetch publishes an ApiResponse into a LiveData, which
 * the tests poll until it holds a value; side effects are checked in DeviceActivationPrefs,
 * DeviceCache and UserPrefs. The steps of the first test depend on each other. Activation supplies
 * the temp id, device info supplies the token sent as a bearer header, and login replaces that
 * token.
 */
package app.api

import android.os.Looper
import androidx.lifecycle.LiveData
import app.bridge.DeviceActivationPrefs
import app.bridge.DeviceCache
import app.bridge.UserPrefs
import app.exception.AppException
import app.exception.LoginExpiredException
import app.network.viewmodel.NetworkViewModel
import com.bravezo.zytb.network.model.ApiResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestServer
import testsupport.waitFor
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

@RunWith(RobolectricTestRunner::class)
class NetworkPathTest {
    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls through waitFor until the LiveData holds a value, then returns that value.
     */
    private fun <T> await(data: LiveData<T>): T {
        waitFor { data.value != null }
        return data.value!!
    }

    /**
     * Requires code 200, reporting the server's message as the failure text if it is not, and
     * returns the non-null data payload.
     */
    private fun <T> ok(data: LiveData<ApiResponse<T>>): T {
        val response = await(data)
        assertEquals(response.message, 200, response.code)
        return response.data!!
    }

    @Test
    fun everyFetchPublishesTheServersDataWithTheDeviceHeaders() {
        val vm = NetworkViewModel(app)
        vm.activateDevice()
        val tempId = ok(vm.getActivateResult()).temp_id
        assertEquals(tempId, DeviceActivationPrefs.tempId)
        vm.fetchDeviceInfo()
        val device = ok(vm.getDeviceInfo())
        assertEquals(device.token, DeviceCache.token)
        vm.fetchSysConfig()
        assertEquals(server.settings.tel, ok(vm.getSysConfig()).contact.tel)
        // The headers of the last sys-config request must carry the temp id, guid and token
        // gathered by the two earlier calls.
        val headers = server.lastHeaders("api/v1/sys-config")
        assertEquals(tempId, headers["tempid"])
        assertEquals(device.guid, headers["guid"])
        assertEquals("Bearer ${device.token}", headers["authorization"])
        assertEquals("com.bravezo.zytb", headers["packagename"])

        val phone = "13800138001"
        vm.sendCode(phone)
        ok(vm.getSendCode())
        // a release build writes no request body (the SMS code) to the log
        val logged = mutableListOf<String>()
        // Captures every record logged on the java.util.logging logger named after OkHttpClient
        // while login runs. The handler is removed afterwards, so later calls are not recorded.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val recorder = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() = Unit
            override fun close() = Unit
        }
        okHttpLog.addHandler(recorder)
        vm.login(phone, server.codeFor(phone))
        val login = ok(vm.getLogin())
        okHttpLog.removeHandler(recorder)
        assertTrue(logged.none { server.codeFor(phone) in it })
        // Login stores its token in both UserPrefs and DeviceCache, replacing the device token
        // sent above.
        assertEquals(login.token, UserPrefs.getToken())
        assertEquals(login.token, DeviceCache.token)
        assertEquals(0, login.is_cate)
        vm.fetchUserInfo()
        assertEquals(phone, ok(vm.getUserInfo()).phone)
        vm.fetchWebList()
        assertTrue(ok(vm.getWebList()).list.first().url.startsWith(server.baseUrl()))
        vm.fetchIpProvince()
        assertEquals("北京", ok(vm.getIpProvince()).province)
        vm.fetchUserRank(600, "北京", "综合", "物理,化学,生物")
        assertTrue(ok(vm.getRank()).list.isNotEmpty())
        // Saving a score marks the user in UserPrefs as having one. A fresh view model then reads
        // score 600 back from the server, so the change did not stay only in memory.
        vm.modifyScore("综合", 600, "北京", "物理,化学,生物", "本科批", "2024", "1200")
        ok(vm.getModifyScore())
        assertTrue(UserPrefs.isCate())
        val again = NetworkViewModel(app)
        again.fetchUserInfo()
        assertEquals(600, ok(again.getUserInfo()).score)
    }

    @Test
    fun wrongSmsCodeGivesTheServersMessage() {
        val vm = NetworkViewModel(app)
        val phone = "13800138002"
        vm.sendCode(phone)
        ok(vm.getSendCode())
        // Sends 000000 unless that happens to be the real code, and 111111 in that case, so the
        // code sent is always wrong.
        vm.login(phone, "000000".takeIf { it != server.codeFor(phone) } ?: "111111")
        val response = await(vm.getLogin())
        assertEquals(-1, response.code)
        assertEquals("验证码错误", response.message)
        assertFalse(UserPrefs.isLoggedIn())
    }

    @Test
    fun expiredTokenEndsOnLoginWithTheUserLoggedOut() {
        // Seeds a logged-in user whose token the server rejects.
        UserPrefs.save("13800138003", "expired")
        DeviceCache.saveToken("expired")
        val vm = NetworkViewModel(app)
        vm.fetchUserInfo()
        assertEquals(-1, await(vm.getUserInfo()).code)
        // Work queued on the main looper must run before the logout and the login screen can be
        // seen.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserPrefs.isLoggedIn())
        assertEquals("", DeviceCache.token)
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals("com.bravezo.zytb.action.START_LOGIN", started.action)
    }

    @Test
    fun responseCodesAndFailuresBecomeAppExceptions() = runBlocking {
        val repository = ApiRepository()
        // Runs one request through executeRequest and returns what it throws; !! fails the test if
        // the request returns normally.
        suspend fun failureOf(request: suspend () -> ApiResponse<String>): Throwable =
            runCatching { repository.executeRequest(request) }.exceptionOrNull()!!
        assertEquals("data", repository.executeRequest { ApiResponse(200, "", "data") })
        // 401, 403 and 422 all count as an expired login, while 500 becomes a plain AppException
        // that carries the server's message.
        for (code in listOf(401, 403, 422)) {
            assertTrue(failureOf { ApiResponse(code, "过期", null) } is LoginExpiredException)
        }
        val other = failureOf { ApiResponse(500, "服务器错误", null) }
        assertTrue(other is AppException && other !is LoginExpiredException)
        assertEquals("服务器错误", other.message)
        // Connection failures and timeout failures are also wrapped as AppException.
        assertTrue(failureOf { throw ConnectException() } is AppException)
        assertTrue(failureOf { throw SocketTimeoutException() } is AppException)
        // a caller that stops waiting stays cancelled rather than seeing a failed request
        val timedOut = runCatching { withTimeout(50) { repository.executeRequest { delay(5000); ApiResponse(200, "", "late") } } }
        // withTimeout throws a CancellationException subtype after 50 ms, long before the 5000 ms
        // delay ends.
        assertTrue(timedOut.exceptionOrNull() is CancellationException)
    }
}
