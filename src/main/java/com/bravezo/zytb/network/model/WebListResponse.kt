/*
 * Wraps the list of WebItem entries as a response body.
 */
package com.bravezo.zytb.network.model

data class WebListResponse(
    val list: List<WebItem>      // 网站数据
)
