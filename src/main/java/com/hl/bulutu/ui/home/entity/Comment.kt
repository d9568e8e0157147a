/*
 * Moshi model pairing a comment count with its CommentItemEntity list.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(
    val count: Int,
    val list: List<CommentItemEntity>
)
