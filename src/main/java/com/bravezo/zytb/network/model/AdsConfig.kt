/*
 * Holds the single ad slot configured under the key open_one.
 */
package com.bravezo.zytb.network.model

data class AdsConfig(
    val open_one: AdItem
)
