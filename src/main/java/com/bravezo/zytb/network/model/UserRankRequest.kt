/*
 * Bundles score, p_name, subject and xuanke, where subject has a default, so callers may pass just
 * three values.
 */
package com.bravezo.zytb.network.model

data class UserRankRequest(
    val score: Int,
    val p_name: String,
    val subject: String = "综合",
    val xuanke: String
)
