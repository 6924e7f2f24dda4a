package testsupport

import apistub.ApiStubServer

/**
 * One API stand-in for the whole test run; the app's Retrofit is pointed at it through api.base.url.
 * Touch it before the app's first request.
 */
object TestServer {
    val server: ApiStubServer by lazy {
        ApiStubServer.start(0).also { System.setProperty("api.base.url", it.baseUrl()) }
    }
}
