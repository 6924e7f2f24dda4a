/*
 * Carries only the phone number that a code request targets.
 */
package com.bravezo.zytb.network.model

data class SendCodeRequest(
    val phone: String
)
