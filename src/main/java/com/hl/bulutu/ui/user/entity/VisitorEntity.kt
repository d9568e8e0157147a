/*
 * Holds one visitor entry read by Moshi; fields with defaults may be left out of the JSON, and
 * vip_icon and vip_type accept null.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VisitorEntity(
    val age: Int,
    val avatar: String = "",
    val height: Int,
    val id: Int,
    val is_auth: Int,
    val is_online: Int,
    val is_repeatedly: Int = 0,
    val is_vip: Boolean,
    var vip_icon: String?,
    var vip_type: String?,
    val nickname: String = "",
    val orientation: String = "",
    val time: String = "",
    val user_id: Int
)
