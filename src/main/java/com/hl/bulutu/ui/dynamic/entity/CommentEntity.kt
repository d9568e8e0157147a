/*
 * Holds one comment record that CommentEntityJsonAdapter parses from JSON. Properties with
 * defaults may be missing from the input, but the others must be present.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentEntity(
    val by_user_id: Int? = null,
    val content: String,
    val createtime: String,
    val dynamic_id: Int,
    val id: Int,
    val is_reading: Int,
    val like: Int = 0,
    val is_like: Boolean = false,
    val reply: List<Reply> = listOf(),
    val time: String,
    val user: User? = null,
    val user_id: Int? = null
)
