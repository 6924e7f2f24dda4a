/*
 * Paged list request: a token plus page index and page size defaults.
 */
package com.bravezo.zytb.network.model

data class WebListRequest(
    val token: String,           // 用户令牌
    val pageIndex: Int = 1,      // 页码，默认第1页
    val pageSize: Int = 10       // 每页数量，默认10条
)
