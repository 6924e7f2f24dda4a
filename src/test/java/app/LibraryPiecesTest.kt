/*
 * Robolectric tests for small helpers used across the app. They cover building a Retrofit call
 * from a service method, caching menu-item wrappers, sending a stage result to a pending callback,
 * a store that writes values to preferences and to a file, and building maps from pairs. Each test
 * drives one helper directly and checks its result and its edge cases. The Retrofit test talks to
 * the shared TestServer.
 */
package app

import android.app.Application
import android.os.Environment
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.core.internal.view.SupportMenuItem
import app.api.ApiService
import app.callback.TaskCallback
import app.config.ResultDispatcher
import app.http.ServiceMethod
import app.http.SkipCallbackMarker
import app.menu.MenuWrapper
import app.network.json.GsonConverterFactory
import com.alipay.apmobilesecuritysdk.f.a_2
import com.bravezo.zytb.network.model.ApiResponse
import com.bravezo.zytb.network.model.SysConfigData
import crypto.CryptoUtils
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import q2.mapOf
import q2.toMap
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryPiecesTest {

    /**
     * These are service methods Retrofit must refuse: one returns a type with a type variable, one
     * returns void, and one has no HTTP annotation; fine is the valid case used later for the
     * marker check.
     */
    interface Refused {
        @GET("a") fun <T> generic(): Call<T>
        @GET("a") fun nothing()
        fun unannotated()
        @GET("a") fun fine(): Call<ResponseBody>
    }

    @Test
    fun serviceMethodMakesTheCallAndRefusesWhatRetrofitCannotServe() {
        val retrofit = Retrofit.Builder().baseUrl(testsupport.TestServer.server.baseUrl())
            .addConverterFactory(GsonConverterFactory.createDefault()).build()
        // Through reflection a suspend function shows a trailing Continuation parameter, so the
        // lookup has to name it.
        val method = ApiService::class.java.getMethod("getSysConfig", Continuation::class.java)
        val call = ServiceMethod.parseAnnotations(retrofit, method)
        // suspendCoroutineUninterceptedOrReturn passes the current continuation to invoke, which
        // either returns the result at once or suspends and resumes the coroutine later;
        // runBlocking waits on both paths.
        val response = runBlocking {
            suspendCoroutineUninterceptedOrReturn<ApiResponse<SysConfigData>> { call.invoke(arrayOf(it)) }
        }
        assertEquals(testsupport.TestServer.server.settings.tel, response.data!!.contact.tel)

        // Returns the message of the exception that parseAnnotations throws for the named method
        // of Refused; the !! operators fail the test if nothing is thrown.
        fun refusal(name: String) = runCatching { ServiceMethod.parseAnnotations(retrofit, Refused::class.java.getMethod(name)) }
            .exceptionOrNull()!!.message!!
        assertTrue(refusal("generic").startsWith("Method return type must not include a type variable or wildcard: retrofit2.Call<T>"))
        assertTrue(refusal("nothing").startsWith("Service methods cannot return void."))
        // 注解先于返回类型检查：没有 HTTP 注解的 void 方法报的是注解错误
        assertTrue(refusal("unannotated").startsWith("HTTP method annotation is required"))

        // The marker is placed first and the method's own annotations follow it; passing an array
        // that is already marked returns that same array rather than adding a second marker.
        val marked = SkipCallbackMarker.addMarker(Refused::class.java.getMethod("fine").annotations)
        assertEquals(listOf(SkipCallbackMarker.INSTANCE, GET::class.java), listOf(marked[0], marked[1].annotationClass.java))
        assertSame(marked, SkipCallbackMarker.addMarker(marked))
    }

    @Test
    fun menuWrapperKeepsOneWrapperPerItemAndRemovesAsDocumented() {
        val context = RuntimeEnvironment.getApplication()
        val menu = MenuBuilder(context)
        val wrapper = object : MenuWrapper(context) {}
        val first = menu.add(2, 10, 0, "a")
        // Wrapping the same item twice gives back the cached wrapper, and clearCaches drops it, so
        // the next wrap builds a new one.
        val wrapped = wrapper.wrapMenuItem(first)
        assertTrue(wrapped is MenuItemWrapperICS)
        assertSame(wrapped, wrapper.wrapMenuItem(first))
        wrapper.clearCaches()
        assertNotSame(wrapped, wrapper.wrapMenuItem(first))

        // After the rewrap the cache holds six wrappers: two group-2 items that both carry id 10,
        // and four group-1 items. removeItem(10) leaves five, so it drops only one of the two
        // id-10 entries.
        wrapper.wrapMenuItem(menu.add(2, 10, 0, "b"))
        (1..4).forEach { wrapper.wrapMenuItem(menu.add(1, it, 0, "g$it")) }
        wrapper.removeItem(10)
        assertEquals(5, wrapper.menuItems.size())
        // 五项中有四项属于组 1，必有相邻的两项：删除后不回退下标就会漏掉一项
        wrapper.removeGroup(1)
        assertEquals(1, wrapper.menuItems.size())
        // The one entry left is the remaining group-2 item.
        assertEquals(2, (wrapper.menuItems.keyAt(0) as SupportMenuItem).groupId)
    }

    @Test
    fun resultDispatcherCompletesTheStageCallbackOnce() {
        var completed = 0
        // Registers the callback under the key pay directly in the dispatcher's shared map; only
        // onComplete is counted.
        ResultDispatcher.pendingCallbacks["pay"] = object : TaskCallback {
            override fun onResult(code: Int, message: String) = Unit
            override fun onComplete() { completed++ }
            override fun cancel() = Unit
        }
        // Two dispatches for the same key must leave the completion count at 1.
        ResultDispatcher.dispatchResult("pay", 0, null, null)
        ResultDispatcher.dispatchResult("pay", 0, null, null)
        assertEquals(1, completed)
    }

    @Test
    fun securityStoreReadsBackEncryptedValues() {
        val context = RuntimeEnvironment.getApplication()
        // The value must read back as v1 through the same file and key, while the raw preferences
        // string stored under k must differ from v1.
        a_2.a(context, "sec", "k", "v1")
        assertEquals("v1", a_2.a(context, "sec", "k"))
        assertNotEquals("v1", context.getSharedPreferences("sec", 0).getString("k", null))
        // A null context, an empty file name, a null key and an absent key each read back as null.
        listOf(a_2.a(null as android.content.Context?, "sec", "k"), a_2.a(context, "", "k"), a_2.a(context, "sec", null),
            a_2.a(context, "sec", "absent")).forEach { assertNull(it) }

        // Mounting external storage makes the path usable. The file goes under .SystemConfig, the
        // directory FileStore reads, and holds a JSON object whose value is encrypted with
        // CryptoUtils.defaultKey().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val file = File(Environment.getExternalStorageDirectory(), ".SystemConfig/cfg")
        file.parentFile!!.mkdirs()
        file.writeText(JSONObject().put("k", CryptoUtils.encrypt(CryptoUtils.defaultKey(), "v2")).toString())
        assertEquals("v2", a_2.a("cfg", "k"))
        // the file writer adds its key and keeps what the file held
        a_2.a("cfg", "k2", "v3")
        assertEquals("v3", a_2.a("cfg", "k2"))
        assertEquals("v2", a_2.a("cfg", "k"))
        // An absent key, a null file name and a null key all read back as null.
        listOf(a_2.a("cfg", "absent"), a_2.a(null, "k"), a_2.a("cfg", null)).forEach { assertNull(it) }
    }

    @Test
    fun pairsBuildMaps() {
        // 重复的键取后来的值，位置仍是第一次出现的位置
        assertEquals(listOf("a" to 3, "b" to 2), mapOf("a" to 1, "b" to 2, "a" to 3).toList())
        // An empty call gives an empty map, and toMap turns either a list of pairs or another map
        // into an equal map.
        assertEquals(emptyMap<String, Int>(), mapOf<String, Int>())
        assertEquals(mapOf("k" to 1), listOf("k" to 1).toMap())
        assertEquals(mapOf("k" to 1), mutableMapOf("k" to 1).toMap())
    }
}
