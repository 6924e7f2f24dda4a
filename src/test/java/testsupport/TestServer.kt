/*
 * Holds one lazily started API stub for all tests, plus a helper that pumps the main looper until
 * a condition holds.
 */
package testsupport

import android.os.Looper
import apistub.ApiStubServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * One API stand-in for the whole test run; the app's Retrofit is pointed at it through api.base.url.
 * Touch it before the app's first request.
 */
object TestServer {
    val server: ApiStubServer by lazy {
        // Port 0 binds any free port; the property is set once, on first access.
        ApiStubServer.start(0).also { System.setProperty("api.base.url", it.baseUrl()) }
    }
}

/** Runs the main looper until the condition holds (network answers arrive on other threads); fails after 5 s. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
