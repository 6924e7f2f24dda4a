/*
 * Wraps the shared API service so callers can activate the device, load device info, submit scores
 * and ranks, log in and fetch configuration data. activateDevice and ensureDeviceInfo run on the
 * IO dispatcher, check local storage first and return a locally built 200 response when data is
 * already present. Otherwise they call the API and store the result only when the response
 * succeeds and carries data. Every other method builds its request inside a block passed to
 * callExecutor.executeRequest.
 */
package app.api

import android.content.Context
import android.util.Log
import app.bridge.DeviceActivationPrefs
import app.bridge.DeviceCache
import com.bravezo.zytb.network.model.ApiResponse
import com.bravezo.zytb.network.model.DeviceData
import com.bravezo.zytb.network.model.LoginRequest
import com.bravezo.zytb.network.model.ScoreRequest
import com.bravezo.zytb.network.model.SendCodeRequest
import com.bravezo.zytb.network.model.TempData
import com.bravezo.zytb.network.model.TempRequest
import com.bravezo.zytb.network.model.UserRankRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网络数据仓库
 */
class NetworkRepository(private val context: Context) {

    /**
     * Shared log tag for the activation and device-info messages below.
     */
    private val TAG = "NetworkRepository"
    /**
     * Every request in this class goes through this one service instance taken from NetworkHolder.
     */
    private val api = NetworkHolder.INSTANCE.apiService
    private val callExecutor = ApiRepository()

    // ==================== 设备激活相关 ====================

    /**
     * 激活设备（如果还没激活则执行，已激活则跳过）
     */
    suspend fun activateDevice(): ApiResponse<TempData> = withContext(Dispatchers.IO) {
        // 检查是否已有缓存的 tempId
        if (!DeviceActivationPrefs.isMissingTempId()) {
            // Cached path: no network call is made, and the returned response carries the stored
            // tempId under code 200 with the message "Already activated".
            Log.d(TAG, "设备已激活，使用缓存的tempId: ${DeviceActivationPrefs.tempId}")
            return@withContext ApiResponse(
                200,
                "Already activated",
                TempData(DeviceActivationPrefs.tempId)
            )
        }

        // This random string is the only payload of the activation request.
        val randomStr = DeviceActivationPrefs.randomString()
        Log.d(TAG, "激活设备，random_str: $randomStr")

        val request = TempRequest(randomStr)
        val response = api.requestTemp(request)

        // The tempId is stored only when both success and data hold; on failure nothing is stored,
        // so the next call sends the request again.
        if (response.isSuccess() && response.data != null) {
            Log.d(TAG, "设备激活成功，保存tempId: ${response.data!!.temp_id}")
            DeviceActivationPrefs.saveTempId(response.data!!.temp_id)
        } else {
            Log.e(TAG, "设备激活失败: ${response.message}")
        }
        // The server response is returned unchanged, whether it succeeded or failed.
        response
    }

    // ==================== 分数 ====================

    /**
     * 提交分数
     */
    suspend fun submitScore(
        subject: String,
        score: Int,
        provinceName: String,
        xuanke: String,
        batch: String,
        yearRank: String,
        rank: String
    ) = callExecutor.executeRequest {
        // 构造参数顺序：subject, score, xuanke, batch, yearRank, rank, provinceName
        val request = ScoreRequest(
            subject,
            score,
            xuanke,
            batch,
            yearRank,
            rank,
            provinceName
        )
        // ScoreRequest takes provinceName last, unlike this method's parameters; because most
        // arguments are Strings, a wrong order still compiles, so keep the order shown in the
        // comment above.
        api.editScore(request)
    }

    // ==================== 设备信息 ====================

    /**
     * 检查并获取设备信息（如果本地已有则跳过）
     */
    suspend fun ensureDeviceInfo(): ApiResponse<DeviceData> = withContext(Dispatchers.IO) {
        // 检查是否已有设备信息
        if (!DeviceCache.isMissingInfo()) {
            Log.d(TAG, "设备信息已存在，使用缓存的guid: ${DeviceCache.guid}")
            // Built from the stored token and guid, so callers get the same DeviceData shape as
            // from the server.
            return@withContext ApiResponse(
                200,
                "Already exists",
                DeviceData(
                    DeviceCache.token,
                    DeviceCache.guid
                )
            )
        }

        // 获取设备信息
        val response = api.getDevice()

        // Token and guid are saved together and only on success, so a failed call leaves storage
        // unchanged.
        if (response.isSuccess() && response.data != null) {
            Log.d(TAG, "获取设备信息成功，保存token和guid")
            DeviceCache.saveToken(response.data!!.token)
            DeviceCache.saveGuid(response.data!!.guid)
        } else {
            Log.e(TAG, "获取设备信息失败: ${response.message}")
        }
        response
    }

    // ==================== 数据获取 ====================

    /**
     * 获取 IP 地址数据
     */
    suspend fun fetchIpAddress() = callExecutor.executeRequest { api.getIpAddress() }

    /**
     * 获取系统配置数据
     */
    suspend fun fetchSysConfig() = callExecutor.executeRequest { api.getSysConfig() }

    /**
     * 获取用户信息
     */
    suspend fun fetchUserInfo() = callExecutor.executeRequest { api.getUserInfo() }

    /**
     * 提交用户等级信息并获取排名
     */
    suspend fun submitUserRank(
        score: Int,
        provinceName: String,
        subject: String,
        xuanke: String
    ) = callExecutor.executeRequest {
        // Positional arguments, in the order score, provinceName, subject, xuanke.
        val request = UserRankRequest(
            score,
            provinceName,
            subject,
            xuanke
        )
        api.getUserRank(request)
    }

    /**
     * 获取网页列表
     */
    suspend fun fetchWebList() = callExecutor.executeRequest { api.getWebList() }

    /**
     * 登录接口（登录方式固定为 1）
     */
    suspend fun login(
        phone: String,
        code: String
    ) = callExecutor.executeRequest {
        // The login type is always 1, and the fourth argument is always an empty string.
        val request = LoginRequest(
            1,
            phone,
            code,
            ""
        )
        api.login(request)
    }

    /**
     * 发送验证码
     */
    suspend fun sendVerificationCode(phone: String) = callExecutor.executeRequest {
        // Only the phone number is sent; the code itself is checked later through login.
        api.sendCode(SendCodeRequest(phone))
    }
}
