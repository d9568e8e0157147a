/*
 * Holds one screen item that Moshi decodes through a generated adapter; the var fields can be
 * changed after decoding.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenItemEntity(
    val content: String,
    val id: Int,
    var like_num: Int,
    var comment_count: Int,
    val minutes: Int,
    val length: Int,
    val type: Int,
    val uid: Int,
    val use_money: Int,
    val user_info: ScreenUserInfo,
    var is_like: Boolean,
    var province: String,
)
