/*
 * Describes a released app version: channel, version string, numeric code and notes.
 */
package com.bravezo.zytb.network.model

data class NewVersion(
    val channel: String,
    val version_no: String,
    val version_code: Int,
    val update_description: String
)
