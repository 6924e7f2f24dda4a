/*
 * Carries a token string alone, so equals and copy act only on it.
 */
package com.bravezo.zytb.network.model

data class UserInfoRequest(
    val token: String
)
