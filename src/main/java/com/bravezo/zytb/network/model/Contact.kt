package com.bravezo.zytb.network.model

//联系方式
data class Contact(
    val tel: String,
    val email: String
)
