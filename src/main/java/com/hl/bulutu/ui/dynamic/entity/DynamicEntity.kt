/*
 * Holds one record read from JSON by Moshi, with counts, text, media fields, location strings, an
 * optional author and topic list. Property names are snake_case so they match the JSON keys
 * directly.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time. Properties with defaults may be missing from
 * the JSON, but non-null Int properties without defaults, such as id, must be present or parsing
 * fails.
 */
@JsonClass(generateAdapter = true)
data class DynamicEntity (
    val browse: Int,
    val comment: Int,
    val content: String? = null,
    val createtime: String? = null,
    val first_frame: String? = null,
    val id: Int,
    val image_height: Int,
    val image_width: Int,
    val images: String? = null,
    val is_like: Boolean = false,
    val like: Int,
    val look_type: Int,
    val status: Int,
    val time: String? = null,
    val topic_ids: String? = null,
    val topics: List<TopicEntity>?,
    val type: Int,
    val user: User?,
    val user_id: Int,
    val video: String? = null,
    val province : String? = null,
    val video_duration: Int,
    val city : String? = null,
    val district : String? = null,
    val is_top : Int ? = null,
    val latitude : String? = null,
    val longitude : String? = null,
    val remark : String? = null,
    val switch : Int ? = null,
)
