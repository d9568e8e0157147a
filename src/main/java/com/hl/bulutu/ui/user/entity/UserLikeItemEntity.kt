/*
 * Carries a list of LikeList entries plus two integer counts.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLikeItemEntity(
    val list: List<LikeList>,
    val today_total: Int,
    val total: Int
)
