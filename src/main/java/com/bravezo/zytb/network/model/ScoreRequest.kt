/*
 * Query payload carrying an integer score and six string fields.
 */
package com.bravezo.zytb.network.model

data class ScoreRequest(
    val subject: String,
    val score: Int,
    val xuanke: String,
    val batch: String,
    val year_rank: String,
    val rank: String,
    val p_name: String
)
