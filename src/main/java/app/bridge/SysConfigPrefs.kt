/*
 * Serializes the system configuration to JSON with Gson and stores it under the config key in its
 * own MMKV instance.
 */
package app.bridge

import com.bravezo.zytb.network.model.SysConfigData
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * 系统配置（JSON 保存在 MMKV）
 */
object SysConfigPrefs {
    private val store: MMKV get() = MMKV.mmkvWithID("sys_config")

    fun save(config: SysConfigData) {
        store.encode("config", Gson().toJson(config))
    }
}
