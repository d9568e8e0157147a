/*
 * One entry of a like list; status is its only mutable field.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeList(
    val latest_createtime: String,
    val like_num: Int,
    val uid: Int,
    var status: Int,
    val user_info: UserInfo
)
