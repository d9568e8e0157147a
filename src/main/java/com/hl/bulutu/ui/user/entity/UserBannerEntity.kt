/*
 * Holds banner strings, a limit defaulting to 0, and explanatory text, serialized by Moshi.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBannerEntity(
    val banners: MutableList<String>,
    val limit: Int=0,
    val explain: String
)
