/*
 * Stores the privacy-consent flag in the default MMKV instance; it reads false until enable is
 * called, and nothing here resets it.
 */
package sdk

import com.tencent.mmkv.MMKV

/**
 * 联盟SDK开关：用户同意隐私政策后才启动SDK
 */
object AllianceSdkSwitch {
    private const val KEY_PRIVACY_AGREED = "privacy_agreed"

    fun isEnabled(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_PRIVACY_AGREED, false)

    fun enable() {
        MMKV.defaultMMKV().encode(KEY_PRIVACY_AGREED, true)
    }
}
