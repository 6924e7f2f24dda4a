/*
 * Stores the logged-in user's phone, token, flag and profile fields in a dedicated MMKV instance.
 * Login state is derived from the token alone, and clear wipes every key at once.
 */
package app.bridge

import com.tencent.mmkv.MMKV

/**
 * 用户登录信息（MMKV）
 */
object UserPrefs {
    private val store: MMKV get() = MMKV.mmkvWithID("user_prefs")

    fun getToken(): String = store.decodeString("token", "")!!

    fun setToken(token: String) {
        store.encode("token", token)
    }

    fun getPhone(): String = store.decodeString("phone", "")!!

    fun setPhone(phone: String) {
        store.encode("phone", phone)
    }

    /**
     * Reads false when the key was never written.
     */
    fun isCate(): Boolean = store.decodeBool("is_cate", false)

    fun setIsCate(isCate: Boolean) {
        store.encode("is_cate", isCate)
    }

    /**
     * True for any non-empty stored token; no expiry is checked here.
     */
    fun isLoggedIn(): Boolean = getToken().isNotEmpty()

    fun save(phone: String, token: String) {
        setPhone(phone)
        setToken(token)
    }

    fun saveUserInfo(
        id: Int, name: String, phone: String, score: Int, rank: Int, batch: String?,
        province: String, subject: String, xuanke: String?, yearRank: String?
    ) {
        // Int values are widened before encoding, so id, score and rank are stored as Long values.
        store.encode("id", id.toLong())
        store.encode("name", name)
        setPhone(phone)
        store.encode("score", score.toLong())
        store.encode("rank", rank.toLong())
        // batch, xuanke and yearRank may be null and are passed to encode as they are.
        store.encode("batch", batch)
        store.encode("province", province)
        store.encode("subject", subject)
        store.encode("xuanke", xuanke)
        store.encode("year_rank", yearRank)
    }

    fun clear() {
        // Removes every key in this instance, including token and phone.
        store.clearAll()
    }
}
