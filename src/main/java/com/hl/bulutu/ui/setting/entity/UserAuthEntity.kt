package com.hl.bulutu.ui.setting.entity

//用户实名认证数据实体
data class UserAuthEntity(
    val auth_status: Int
)
