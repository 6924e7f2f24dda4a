/*
 * Groups the contact, ad, new-version and external-link settings into one immutable value.
 */
package com.bravezo.zytb.network.model

data class SysConfigData(
    val contact: Contact,
    val ad: Ad,
    val newVersion: NewVersion,
    val external_links: String
)
