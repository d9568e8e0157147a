/*
 * Immutable three-integer record, id, minutes and money, mapped to JSON by Moshi.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketInfo(
    val id: Int,
    val minutes: Int,
    val money: Int
)
