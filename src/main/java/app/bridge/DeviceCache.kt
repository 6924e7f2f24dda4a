/*
 * Holds the token and guid in a dedicated MMKV instance, and device info counts as missing when
 * either is empty.
 */
package app.bridge

import com.tencent.mmkv.MMKV

/**
 * 设备信息缓存：token（请求头 Authorization 的 Bearer 值）与 guid
 */
object DeviceCache {
    val store: MMKV get() = MMKV.mmkvWithID("device_cache")

    val token: String get() = store.decodeString("token", "")!!

    val guid: String get() = store.decodeString("guid", "")!!

    fun isMissingInfo(): Boolean = token.isEmpty() || guid.isEmpty()

    fun saveToken(token: String) {
        store.encode("token", token)
    }

    fun saveGuid(guid: String) {
        store.encode("guid", guid)
    }

    /**
     * 清除登录：令牌与用户信息
     */
    fun clearLogin() {
        // Only the token key is removed here, so guid survives a logout while every UserPrefs key
        // is wiped.
        store.removeValueForKey("token")
        UserPrefs.clear()
    }
}
