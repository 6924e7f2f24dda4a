/*
 * Holds the single temp_id string as an immutable value with structural equality.
 */
package com.bravezo.zytb.network.model

data class TempData(
    val temp_id: String
)
