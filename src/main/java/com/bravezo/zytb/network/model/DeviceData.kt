package com.bravezo.zytb.network.model

//设备数据模型
data class DeviceData(
    val token: String,
    val guid: String
)
