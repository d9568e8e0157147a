/*
 * Server-supplied configuration carrying one required, non-null call duration limit.
 */
package com.hl.bulutu.ui.setting.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerConfigEntity(
        val once_call_duration_limit : Int
)
