/*
 * Ad configuration for one channel and version code, with its ads_config.
 */
package com.bravezo.zytb.network.model

data class Ad(
    val channel: String,
    val version_code: Int,
    val status: Int,
    val ads_config: AdsConfig
)
