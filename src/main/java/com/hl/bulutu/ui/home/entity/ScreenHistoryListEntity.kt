/*
 * Data holder read by Moshi's generated adapter; all ten properties are non-null, including the
 * nested Comment.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenHistoryListEntity(
    val comment: Comment,
    val content: String,
    val createtime: String,
    val expiry_time: String,
    val id: Int,
    val length: Int,
    val like_num: Int,
    val minutes: Int,
    val type: Int,
    val use_money: Int
)
