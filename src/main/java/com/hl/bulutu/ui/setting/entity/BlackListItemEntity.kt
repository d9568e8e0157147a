/*
 * One blocked user parsed by Moshi. If the JSON omits isBlack it defaults to true, and is_vip
 * defaults to false, while vip_icon and vip_type may hold null.
 */
package com.hl.bulutu.ui.setting.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlackListItemEntity(
    val age: Int,
    val avatar: String,
    val height: Int,
    val id: Int,
    val is_auth: Int,
    val is_online: Int,
    val level: Int,
    val nickname: String,
    val orientation: String,
    var isBlack: Boolean = true,
    var is_vip: Boolean = false,
    var vip_icon: String?,
    var vip_type: String?
)
