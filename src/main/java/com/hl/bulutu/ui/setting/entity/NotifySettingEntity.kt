/*
 * Holds twelve nullable integer settings read from JSON. Moshi's generated adapter maps each field
 * under its exact snake_case name, and any missing key leaves that field null.
 */
package com.hl.bulutu.ui.setting.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotifySettingEntity(
        val by_comment_notice: Int?,
        val by_follow_notice: Int?,
        val by_like_notice: Int?,
        val by_replay_nontice: Int?,
        val private_chat_warn: Int?,
        val hide_online_info: Int?,
        val hide_distance_info: Int?,
        val traceless_visit: Int?,
        val quietly_browse: Int?,
        val hide_user_follow: Int?,
        val hide_user_fans: Int?,
        val stranger_stop_harass: Int?
)
