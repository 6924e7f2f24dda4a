/*
 * One ad slot's settings: type, status, platform, app and space identifiers.
 */
package com.bravezo.zytb.network.model

data class AdItem(
    val type: String,
    val status: Int,
    val platform_name: String,
    val app_id: String,
    val space_mark: String,
    val space_id: String
)
