/*
 * Persists the server-assigned temp_id in its own MMKV instance, and an empty stored value counts
 * as missing.
 */
package app.bridge

import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * 设备激活信息：服务器分配的 temp_id
 */
object DeviceActivationPrefs {
    private val store: MMKV get() = MMKV.mmkvWithID("device_activation")

    val tempId: String get() = store.decodeString("temp_id", "")!!

    fun isMissingTempId(): Boolean = tempId.isEmpty()

    fun saveTempId(tempId: String) {
        store.encode("temp_id", tempId)
    }

    /**
     * Returns a random UUID with its hyphens removed, 32 hex characters.
     */
    fun randomString(): String = UUID.randomUUID().toString().replace("-", "")
}
