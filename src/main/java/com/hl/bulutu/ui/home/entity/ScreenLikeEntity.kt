/*
 * Carries one like count, which ScreenLikeEntityJsonAdapter reads from and writes to JSON.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenLikeEntity(
    val like_num: Int
)
