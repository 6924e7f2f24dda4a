/*
 * Collects device and app details as a string map for request headers and returns fixed agreement
 * and service page addresses. The OAID arrives asynchronously through fetchOaid and is cached, so
 * getDeviceMap and getOaid give an empty value until that callback has run. describe renders the
 * same map one key-value pair per line.
 */
package app.bridge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import oaid.OaidInitializer

/**
 * 设备信息：请求头字段、设备标识与协议地址
 */
object DeviceInfo {
    private const val CHANNEL = "official"
    private const val PRODUCT_ID = "zytb"

    /**
     * Empty until the OAID request reports back, and written only by fetchOaid.
     */
    private var oaid = ""

    fun getUserAgreementUrl(): String = "https://app-api.example/agreement/user.html"

    fun getPrivacyPolicyUrl(): String = "https://app-api.example/agreement/privacy.html"

    fun getCustomerServiceUrl(): String = "https://app-api.example/service.html"

    /**
     * Falls back to an empty string when the system returns no ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getOaid(): String = oaid

    fun fetchOaid(callback: (String) -> Unit) {
        // The id is cached before the callback runs, so getOaid and getDeviceMap already see it
        // inside the callback.
        OaidInitializer.requestOaid { id ->
            oaid = id
            callback(id)
        }
    }

    fun getDeviceMap(context: Context): Map<String, String> {
        // Package info for this app supplies the version fields; longVersionCode needs API 28 or
        // later.
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return mapOf(
            "androidId" to getAndroidId(context),
            "imei" to "",
            "oaid" to oaid,
            "userAgent" to (System.getProperty("http.agent") ?: ""),
            "phoneModel" to Build.MODEL,
            "phoneBrand" to Build.BRAND,
            "phoneManufacturer" to Build.MANUFACTURER,
            "packageName" to context.packageName,
            "versionName" to (info.versionName ?: ""),
            "versionCode" to info.longVersionCode.toString(),
            "minSdkVersion" to context.applicationInfo.minSdkVersion.toString(),
            "targetSdkVersion" to context.applicationInfo.targetSdkVersion.toString(),
            "channel" to CHANNEL,
            "productId" to PRODUCT_ID
        )
    }

    /**
     * Each entry becomes one line, for example "channel: official".
     */
    fun describe(context: Context): String =
        getDeviceMap(context).entries.joinToString("\n") { "${it.key}: ${it.value}" }
}
