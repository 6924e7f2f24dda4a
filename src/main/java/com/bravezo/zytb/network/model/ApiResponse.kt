/*
 * Generic response wrapper; success means code equals 200, the default value.
 */
package com.bravezo.zytb.network.model

data class ApiResponse<T>(
    val code: Int = 200,
    val message: String = "",
    val data: T? = null
) {
    fun isSuccess(): Boolean = code == 200
}
