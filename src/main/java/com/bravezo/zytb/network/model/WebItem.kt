/*
 * Holds one url string as an immutable, structurally compared value.
 */
package com.bravezo.zytb.network.model

data class WebItem(
    val url: String
)
