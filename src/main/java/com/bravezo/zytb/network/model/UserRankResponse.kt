/*
 * Wraps a single list of RankItem entries in an immutable value.
 */
package com.bravezo.zytb.network.model

data class UserRankResponse(
    val list: List<RankItem>
)
