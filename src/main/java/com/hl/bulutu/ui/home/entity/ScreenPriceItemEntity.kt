package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

/**
 *
 * @property id Int
 * @property minutes String
 * @property money String
 * @constructor
 */
@JsonClass(generateAdapter = true)
data class ScreenPriceItemEntity(
    val id: Int,
    val minutes: String,
    val money: String
)
