/*
 * Login payload with phone, code and token; login_type defaults to 1.
 */
package com.bravezo.zytb.network.model

data class LoginRequest(
    val login_type: Int = 1,
    val phone: String,
    val code: String,
    val jiguang_token: String
)
