/*
 * JSON model, with a Moshi-generated adapter, for one follow relation that carries the related
 * user's info.
 */
package com.hl.bulutu.ui.user.fans.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConcernEntity(
    val by_user_id: Int,
    val id: Int,
    val time: String?,
    val type: Int,
    val userInfo: UserInfo,
    val user_id: Int,
    // 切换关注后的关系
    val changeConcern: Boolean = false
)
