/*
 * One yearly ranking record made of four integers and three strings.
 */
package com.bravezo.zytb.network.model

data class RankItem(
    val year: String,
    val weici: Int,
    val min: Int,
    val duan: Int,
    val nums: Int,
    val pici: String,
    val year_str: String
)
