package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

/**
 *
 * @property content String
 * @property createtime String
 * @property id Int
 * @property like_num Int
 * @property uid Int
 * @property user_info ScreenUserInfo
 * @constructor
 */
@JsonClass(generateAdapter = true)
data class ScreenMsgEntitiy(
    val content: String,
    val createtime: String,
    val id: Int,
    val like_num: Int,
    val uid: Int,
    val user_info: ScreenUserInfo,
)
