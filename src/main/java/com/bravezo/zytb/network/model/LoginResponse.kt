/*
 * Holds the account record returned for a login, including a token string.
 */
package com.bravezo.zytb.network.model

data class LoginResponse(
    val id: Int,
    val product_id: String,
    val device_id: String,
    val name: String,
    val channel: String,
    val phone: String,
    val email: String,
    val status: Int,
    val token: String,
    val is_cate: Int,
    val is_signout: Int,
    val signout_at: String?,
    val last_device_id: String,
    val last_login_ip: String,
    val register_at: String,
    val last_login_at: String,
    val login_type: Int,
    val created_at: String,
    val updated_at: String,
    val deleted_at: String?,
    val is_login: Int
)
