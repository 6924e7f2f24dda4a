/*
 * Response model holding a single field, the province name as a string.
 */
package com.bravezo.zytb.network.model

data class IpAddressResponse(val province: String)
