package com.hl.bulutu.entity

import com.squareup.moshi.JsonClass

/**
 * 网络返回基类实体
 */
@JsonClass(generateAdapter = true)
open class BaseResultEntity<out T>(
    val code: Int,                  // 状态码
    val msg: String? = null,                  // 消息
    val success: Boolean? = null,                 // 状态
    val data: T? = null,             // 数据
    val total: Int? = null,         // 全部数量
)
