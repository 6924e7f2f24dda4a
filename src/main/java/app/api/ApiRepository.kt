/*
 * Unwraps an ApiResponse by its status code and turns every failure into an exception for the
 * caller. executeRequest returns data on 200, throws LoginExpiredException on 401, 403 or 422, and
 * throws AppException otherwise. Its catch sends every exception through toAppException, which
 * starts the login redirect for expired logins.
 */
package app.api

import android.content.Context
import android.content.Intent
import android.util.Log
import app.bridge.BridgeNavigator
import app.bridge.DeviceCache
import app.exception.AppException
import app.exception.LoginExpiredException
import com.bravezo.zytb.GkzytApplication
import com.bravezo.zytb.network.model.ApiResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 基础数据仓库类
 * 封装通用的请求逻辑，统一业务数据提取，错误处理和异常处理
 */
class ApiRepository {

    @JvmField
    val TAG: String = "ApiRepository"

    /**
     * Example: code 200 with null data, or code 500, ends as an AppException carrying the response
     * message.
     */
    suspend fun <T> executeRequest(request: suspend () -> ApiResponse<T>): T {
        return try {
            val response = request()
            when (response.code) {
                200 -> {
                    response.data
                        ?: throw AppException("")
                }

                401, 403 -> {
                    throw LoginExpiredException(response.message)
                }

                422 -> {
                    throw LoginExpiredException(response.message)
                }

                else -> {
                    throw AppException(response.message)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the when branches also land here, so an AppException is rebuilt
            // from its message.
            throw toAppException(e)
        }
    }

    /**
     * Returns rather than throws, so the caller rethrows the result.
     */
    fun toAppException(e: Throwable): Throwable {
        return when (e) {
            is ConnectException -> AppException("")
            is SocketTimeoutException -> AppException("")
            is LoginExpiredException -> { redirectToLogin(e.message ?: ""); e }
            // A cancelled caller stays cancelled; it is no request failure.
            is CancellationException -> e
            else -> AppException(e.message ?: "")
        }
    }

    /**
     * 跳转到登录界面
     * @param message 错误消息
     */
    fun redirectToLogin(message: String) {
        // A failure at any step is only logged and skips the later steps.
        try {
            Log.d(TAG, "" + message)
            DeviceCache.store.clear()

            // An application context has no activity task, so the activity intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            val context: Context = GkzytApplication.getInstance()
            val loginExpiredIntent = Intent("com.bravezo.zytb.action.LOGIN_REQUIRED")
            loginExpiredIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.sendBroadcast(loginExpiredIntent)
            Log.d(TAG, "已发送登录失效广播")

            val intent = Intent("com.bravezo.zytb.action.START_LOGIN")
            // CLEAR_TASK drops the existing activity stack, so Back does not return to screens
            // from the expired session.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            context.startActivity(intent)
            Log.d(TAG, "已直接启动登录页面")

            BridgeNavigator.navigateToLogin(context, message)
        } catch (e: Exception) {
            Log.e(TAG, "", e)
        }
    }
}
