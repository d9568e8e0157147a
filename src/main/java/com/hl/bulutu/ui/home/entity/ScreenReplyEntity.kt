package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

/**
 *
 * @property comment_count Int
 * @constructor
 */
@JsonClass(generateAdapter = true)
data class ScreenReplyEntity(val comment_count: Int)
