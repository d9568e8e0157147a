/*
 * Carries one message count, which ScreenMsgCountEntityJsonAdapter reads from and writes to JSON.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenMsgCountEntity(
        val count: Int
)
