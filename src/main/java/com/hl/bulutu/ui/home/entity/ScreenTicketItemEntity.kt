/*
 * Ticket record Moshi converts to and from JSON via ScreenTicketItemEntityJsonAdapter.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenTicketItemEntity(
    val ticket_id:Int,
    val ticket_info:TicketInfo,
    val total:Int,
    val expirytime:String
)
