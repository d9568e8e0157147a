/*
 * Holds a VisitorEntity list, defaulting to empty, and two integer visit counts.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVisitorEntity(
    val list: List<VisitorEntity> = listOf(),
    val today_visit_count: Int,
    val repeat_visit_count: Int
)
