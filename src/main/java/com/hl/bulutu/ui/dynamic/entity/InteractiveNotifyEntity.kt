package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonClass

//交互通知
@JsonClass(generateAdapter = true)
data class InteractiveNotifyEntity(
    val avatar: String,
    val content: String,
    val createtime: String,
    val dynamic_id: Int,
    val dynamic_type: Int,
    val first_frame: String?,
    val id: Int,
    val images: String?,
    val nickname: String,
    val time: String,
    val user_id: Int
)
