/*
 * Wraps one random_str string, and data-class equality compares only that field.
 */
package com.bravezo.zytb.network.model

data class TempRequest(
    val random_str: String
)
