/*
 * Moshi model for one comment: text, time, ids and author's UserInfoX.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentItemEntity(
    val content: String,
    val createtime: String,
    val id: Int,
    val shout_id: Int,
    val uid: Int,
    val user_info: UserInfoX
)
