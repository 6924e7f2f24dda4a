/*
 * Exposes the app's network calls to the UI as LiveData. Each fetch or submit method launches a
 * coroutine in viewModelScope, awaits a NetworkRepository call and stores the outcome in a private
 * MutableLiveData, which a matching getter returns read-only. Outcomes are wrapped in ApiResponse
 * with code 200 on success, or -1 with the exception message (or a fixed fallback) on failure, so
 * observers branch on code instead of catching errors. Login, score changes and system config also
 * write through to the prefs objects. The activation status stream is shared: activateDevice,
 * fetchDeviceInfo and fetchSysConfig all write it, so an observer sees whichever of them finished
 * last.
 */
package app.network.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.NetworkRepository
import app.bridge.DeviceActivationPrefs
import app.bridge.DeviceCache
import app.bridge.SysConfigPrefs
import app.bridge.UserPrefs
import com.bravezo.zytb.network.model.ApiResponse
import com.bravezo.zytb.network.model.DeviceData
import com.bravezo.zytb.network.model.IpAddressResponse
import com.bravezo.zytb.network.model.LoginResponse
import com.bravezo.zytb.network.model.SysConfigData
import com.bravezo.zytb.network.model.TempData
import com.bravezo.zytb.network.model.UserInfoResponse
import com.bravezo.zytb.network.model.UserRankResponse
import com.bravezo.zytb.network.model.WebListResponse
import kotlinx.coroutines.launch

/**
 * The repository is built once from the Application and lives as long as this ViewModel; every
 * coroutine launched in viewModelScope is cancelled when the ViewModel is cleared.
 */
class NetworkViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = "NetworkViewModel"
    private val repository = NetworkRepository(application)

    /**
     * Each private MutableLiveData and LiveData pair holds only the latest result of one
     * operation; a new call overwrites it, and an observer that attaches later receives just that
     * last value.
     */
    private val _login = MutableLiveData<ApiResponse<LoginResponse>>()
    private val login: LiveData<ApiResponse<LoginResponse>> = _login

    private val _userInfo = MutableLiveData<ApiResponse<UserInfoResponse>>()
    private val userInfo: LiveData<ApiResponse<UserInfoResponse>> = _userInfo

    private val _webList = MutableLiveData<ApiResponse<WebListResponse>>()
    private val webList: LiveData<ApiResponse<WebListResponse>> = _webList

    private val _activateResult = MutableLiveData<ApiResponse<TempData>>()
    private val activateResult: LiveData<ApiResponse<TempData>> = _activateResult

    private val _deviceInfo = MutableLiveData<ApiResponse<DeviceData>>()
    private val deviceInfo: LiveData<ApiResponse<DeviceData>> = _deviceInfo

    private val _sysConfig = MutableLiveData<ApiResponse<SysConfigData>>()
    private val sysConfig: LiveData<ApiResponse<SysConfigData>> = _sysConfig

    /**
     * Status-only stream with a null payload, written by three different methods, so its code and
     * message alone do not say which operation produced them.
     */
    private val _activateStatus = MutableLiveData<ApiResponse<Any?>>()
    private val activateStatus: LiveData<ApiResponse<Any?>> = _activateStatus

    private val _sendCode = MutableLiveData<ApiResponse<Any?>>()
    private val sendCode: LiveData<ApiResponse<Any?>> = _sendCode

    private val _ipProvince = MutableLiveData<ApiResponse<IpAddressResponse>>()
    private val ipProvince: LiveData<ApiResponse<IpAddressResponse>> = _ipProvince

    private val _rank = MutableLiveData<ApiResponse<UserRankResponse>>()
    private val rank: LiveData<ApiResponse<UserRankResponse>> = _rank

    private val _modifyScore = MutableLiveData<ApiResponse<Any?>>()
    private val modifyScore: LiveData<ApiResponse<Any?>> = _modifyScore

    /**
     * viewModelScope launches on the main thread, so assigning value directly is allowed here; a
     * setValue from a background thread would throw. The returned Job lets a caller cancel or join
     * the request.
     */
    fun fetchUserInfo() = viewModelScope.launch {
        try {
            Log.d(tag, "开始获取用户信息")
            val userInfo = repository.fetchUserInfo()
            // The code 200 is set locally once the repository call returns without throwing; it is
            // not copied from the server reply.
            _userInfo.value = ApiResponse(
                code = 200,
                message = "获取用户信息成功",
                data = userInfo
            )
            Log.d(tag, "获取用户信息成功: ${userInfo.id}, 手机号: ${userInfo.phone}")
        } catch (e: Exception) {
            Log.e(tag, "获取用户信息异常", e)
            // Any exception becomes code -1 with null data; an exception whose message is null,
            // for example, yields the fixed fallback text instead.
            _userInfo.value = ApiResponse(
                code = -1,
                message = e.message ?: "获取用户信息失败",
                data = null
            )
        }
    }

    fun getUserInfo(): LiveData<ApiResponse<UserInfoResponse>> = userInfo

    /**
     * subjectType is passed to the repository but not logged; the outcome goes to the stream read
     * through getRank.
     */
    fun fetchUserRank(score: Int, provinceName: String, subjectType: String, xuanke: String) = viewModelScope.launch {
        try {
            Log.d(tag, "开始获取用户排名，分数: $score, 省份: $provinceName, 选科: $xuanke")
            val result = repository.submitUserRank(score, provinceName, subjectType, xuanke)
            _rank.value = ApiResponse(
                code = 200,
                message = "获取用户排名成功",
                data = result
            )
            // A null list logs as 0 records, so a null list and an empty list look the same in
            // this log line.
            Log.d(tag, "获取用户排名成功: ${result.list?.size ?: 0} 条记录")
        } catch (e: Exception) {
            Log.e(tag, "获取用户排名异常", e)
            _rank.value = ApiResponse(
                code = -1,
                message = e.message ?: "获取用户排名失败",
                data = null
            )
        }
    }

    fun getRank(): LiveData<ApiResponse<UserRankResponse>> = rank

    fun fetchWebList() = viewModelScope.launch {
        try {
            Log.d(tag, "开始获取Web列表")
            val webList = repository.fetchWebList()
            _webList.value = ApiResponse(
                code = 200,
                message = "获取Web列表成功",
                data = webList
            )
            Log.d(tag, "获取Web列表成功: ${webList.list}")
        } catch (e: Exception) {
            Log.e(tag, "获取Web列表异常", e)
            _webList.value = ApiResponse(
                code = -1,
                message = e.message ?: "获取Web列表失败",
                data = null
            )
        }
    }

    fun getWebList(): LiveData<ApiResponse<WebListResponse>> = webList

    fun login(phone: String, code: String) = viewModelScope.launch {
        try {
            val loginData = repository.login(phone, code)
            // The success value is set before the token is stored, so an active observer notified
            // synchronously by this assignment runs while UserPrefs still holds the previous token
            // and phone.
            _login.value = ApiResponse(
                code = 200,
                message = "登录成功",
                data = loginData
            )
            // If any of these prefs writes throws, the catch replaces the success already posted
            // with code -1, even though earlier writes such as the token may already have been
            // saved.
            UserPrefs.setToken(loginData.token)
            UserPrefs.setPhone(loginData.phone)
            // Only is_cate equal to 1 counts as true; 0 or any other number stores false.
            UserPrefs.setIsCate(loginData.is_cate == 1)
        } catch (e: Exception) {
            _login.value = ApiResponse(
                code = -1,
                message = e.message ?: "登录失败",
                data = null
            )
        }
    }

    /**
     * The data is whatever sendVerificationCode returns, typed Any?, so observers can rely only on
     * code and message.
     */
    fun sendCode(phone: String) = viewModelScope.launch {
        try {
            Log.d(tag, "开始发送验证码，手机号: $phone")
            val result = repository.sendVerificationCode(phone)
            _sendCode.value = ApiResponse(
                code = 200,
                message = "发送验证码成功",
                data = result
            )
            Log.d(tag, "验证码发送成功")
        } catch (e: Exception) {
            Log.e(tag, "验证码发送异常", e)
            _sendCode.value = ApiResponse(
                code = -1,
                message = e.message ?: "发送验证码失败",
                data = null
            )
        }
    }

    fun getSendCode(): LiveData<ApiResponse<Any?>> = sendCode

    /**
     * Skips the network when a temp id is already stored: both streams then report 200, and
     * activateResult carries the stored id wrapped in TempData.
     */
    fun activateDevice() = viewModelScope.launch {
        try {
            if (!DeviceActivationPrefs.isMissingTempId()) {
                Log.d(tag, "设备已激活，temp_id: ${DeviceActivationPrefs.tempId}")
                _activateStatus.value = ApiResponse(
                    code = 200,
                    message = "Device already activated",
                    data = null
                )
                // activateStatus is set before activateResult on this path, the reverse of the
                // network path below.
                _activateResult.value = ApiResponse(
                    code = 200,
                    message = "Already activated",
                    data = TempData(DeviceActivationPrefs.tempId)
                )
                return@launch
            }

            Log.d(tag, "开始激活设备，temp_id为空")
            // The repository's ApiResponse is passed through unchanged, so its code and message
            // reach activateResult exactly as returned.
            val result = repository.activateDevice()
            _activateResult.value = result

            // The status mirrors the result. On failure it copies the result's code and message,
            // so a failing code such as 500 appears on both streams.
            if (result.isSuccess()) {
                Log.d(tag, "设备激活成功: ${result.data?.temp_id}")
                _activateStatus.value = ApiResponse(
                    code = 200,
                    message = "Device activated",
                    data = null
                )
            } else {
                Log.e(tag, "设备激活失败: ${result.message}")
                _activateStatus.value = ApiResponse(
                    code = result.code,
                    message = result.message,
                    data = null
                )
            }
        } catch (e: Exception) {
            Log.e(tag, "设备激活异常", e)
            // An exception sets both streams to -1 with the same message, so observers of either
            // stream see the same failure.
            _activateResult.value = ApiResponse(
                code = -1,
                message = e.message ?: "设备激活失败",
                data = null
            )
            _activateStatus.value = ApiResponse(
                code = -1,
                message = e.message ?: "设备激活失败",
                data = null
            )
        }
    }

    /**
     * activateResult carries the temp id, while activateStatus carries only a code and message and
     * is also written by device-info and config loading.
     */
    fun getActivateResult(): LiveData<ApiResponse<TempData>> = activateResult

    fun getActivateStatus(): LiveData<ApiResponse<Any?>> = activateStatus

    /**
     * Follows the same cache-first pattern as activateDevice but keyed on DeviceCache. When the
     * info is present, a DeviceData is rebuilt from the cached token and guid with no network
     * call.
     */
    fun fetchDeviceInfo() = viewModelScope.launch {
        try {
            if (!DeviceCache.isMissingInfo()) {
                Log.d(tag, "设备信息已存在，guid: ${DeviceCache.guid}")
                _deviceInfo.value = ApiResponse(
                    code = 200,
                    message = "Device info already exists",
                    data = DeviceData(
                        token = DeviceCache.token,
                        guid = DeviceCache.guid
                    )
                )
                _activateStatus.value = ApiResponse(
                    code = 200,
                    message = "设备信息已存在",
                    data = null
                )
                return@launch
            }

            Log.d(tag, "开始获取设备信息，guid为空")
            // The ensureDeviceInfo result is published as is, and its code and message drive the
            // status branch below.
            val result = repository.ensureDeviceInfo()
            _deviceInfo.value = result

            if (result.isSuccess()) {
                Log.d(tag, "获取设备信息成功: ${result.data?.guid}")
                _activateStatus.value = ApiResponse(
                    code = 200,
                    message = "获取设备信息成功",
                    data = null
                )
            } else {
                Log.e(tag, "获取设备信息失败: ${result.message}")
                _activateStatus.value = ApiResponse(
                    code = result.code,
                    message = result.message,
                    data = null
                )
            }
        } catch (e: Exception) {
            Log.e(tag, "获取设备信息异常", e)
            _deviceInfo.value = ApiResponse(
                code = -1,
                message = e.message ?: "获取设备信息失败",
                data = null
            )
            _activateStatus.value = ApiResponse(
                code = -1,
                message = e.message ?: "获取设备信息失败",
                data = null
            )
        }
    }

    fun getDeviceInfo(): LiveData<ApiResponse<DeviceData>> = deviceInfo

    /**
     * Inside this method the name rank refers to the String parameter, which shadows the class's
     * rank LiveData field.
     */
    fun modifyScore(
        subject: String,
        score: Int,
        province: String,
        xuanke: String,
        batch: String,
        yearRank: String,
        rank: String
    ) = viewModelScope.launch {
        try {
            val result = repository.submitScore(
                subject,
                score,
                province,
                xuanke,
                batch,
                yearRank,
                rank
            )
            _modifyScore.value = ApiResponse(
                code = 200,
                message = "修改分数成功",
                data = result
            )
            // A successful submit marks the user as categorised in UserPrefs, the same flag login
            // derives from is_cate; the flag is left untouched when submitScore throws.
            UserPrefs.setIsCate(true)
        } catch (e: Exception) {
            _modifyScore.value = ApiResponse(
                code = -1,
                message = e.message ?: "修改分数失败",
                data = null
            )
        }
    }

    fun getModifyScore(): LiveData<ApiResponse<Any?>> = modifyScore

    /**
     * Publishes the repository's IP lookup; province is only read for logging here, so observers
     * take it from the data.
     */
    fun fetchIpProvince() = viewModelScope.launch {
        try {
            Log.d(tag, "开始获取IP地址对应的省份")
            val ipInfo = repository.fetchIpAddress()
            _ipProvince.value = ApiResponse(
                code = 200,
                message = "获取IP地址省份成功",
                data = ipInfo
            )
            Log.d(tag, "获取IP地址省份成功: ${ipInfo.province}")
        } catch (e: Exception) {
            Log.e(tag, "获取IP地址省份异常", e)
            _ipProvince.value = ApiResponse(
                code = -1,
                message = e.message ?: "获取IP地址省份失败",
                data = null
            )
        }
    }

    fun getIpProvince(): LiveData<ApiResponse<IpAddressResponse>> = ipProvince

    /**
     * Returns the stream filled by login(), including the -1 results from failed logins or prefs
     * writes.
     */
    fun getLogin(): LiveData<ApiResponse<LoginResponse>> = login

    /**
     * Publishes the config before saving it, so if SysConfigPrefs.save throws, the catch
     * overwrites the success already posted with -1 on both sysConfig and activateStatus.
     */
    fun fetchSysConfig() = viewModelScope.launch {
        try {
            Log.d(tag, "开始获取系统配置")
            val config = repository.fetchSysConfig()
            _sysConfig.value = ApiResponse(
                code = 200,
                message = "获取系统配置成功",
                data = config
            )
            Log.d(tag, "获取系统配置成功")
            
            SysConfigPrefs.save(config)
            // Also writes the shared status stream, so a status left by activation or device-info
            // loading is replaced by this one.
            _activateStatus.value = ApiResponse(
                code = 200,
                message = "获取系统配置成功",
                data = null
            )
        } catch (e: Exception) {
            Log.e(tag, "获取系统配置异常", e)
            _sysConfig.value = ApiResponse(
                code = -1,
                message = e.message ?: "获取系统配置失败",
                data = null
            )
            _activateStatus.value = ApiResponse(
                code = -1,
                message = e.message ?: "获取系统配置失败",
                data = null
            )
        }
    }

    fun getSysConfig(): LiveData<ApiResponse<SysConfigData>> = sysConfig
}
