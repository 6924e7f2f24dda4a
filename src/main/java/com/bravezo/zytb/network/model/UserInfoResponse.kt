/*
 * Holds a user's profile, exam score and rank, device and login details, and record timestamps as
 * one immutable value.
 */
package com.bravezo.zytb.network.model

/**
 * Only batch, xuanke, year_rank, signout_at and deleted_at may be null, and every other field must
 * be non-null.
 */
data class UserInfoResponse(
    val id: Int,
    val product_id: String,
    val device_id: String,
    val name: String,
    val channel: String,
    val phone: String,
    val email: String,
    val score: Int,
    val rank: Int,
    val batch: String?,
    val province: String,
    val subject: String,
    val xuanke: String?,
    val year_rank: String?,
    val status: Int,
    val token: String,
    val is_cate: Int,
    val is_signout: Int,
    val signout_at: String?,
    val last_device_id: String,
    val last_login_ip: String,
    val register_at: String,
    val last_login_at: String,
    val login_type: Int,
    val created_at: String,
    val updated_at: String,
    val deleted_at: String?
)
