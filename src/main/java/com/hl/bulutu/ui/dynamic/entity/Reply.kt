/*
 * Holds one reply to a comment as decoded from JSON: its author, whom it answers, its text, its
 * time string and its like state. The nullable and defaulted fields may be absent from the
 * payload.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reply(
    val by_user: User? = null,       // 评论被评论等（回复的回复）——用户详情
    val by_user_id: Int? = null,
    val comment_id: Int? = null,     // 一级评论id
    val content: String,             // 评论内容
    val createtime: String,          // 时间戳（字符串形式）
    val id: Int,
    val is_owner: Int,               // 1自己，0别人
    val is_reading: Int,

    val is_like: Boolean = false,
    val like: Int = 0,

    val to_user_id: Int? = null,     // 允许 null
    val user: User? = null,          // 发表评论用户详情
    val user_id: Int? = null         // 发表评论用户id，允许 null
)
