/*
 * Holds one user record read from JSON by a Moshi-generated adapter.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

/**
 * Only vip_type and vip_icon accept null; if the photo key is absent, photo becomes an empty list.
 */
@JsonClass(generateAdapter = true)
data class HomeItemEntity(
    val age: Int,
    val avatar: String,
    val distance: String,
    val height: Int,
    val id: Int,
    val is_auth: Int,
    val is_vip: Boolean,
    val vip_type: String?,
    val vip_icon: String?,
    val is_online: Int,
    val nickname: String,
    val notes_name: String,
    val orientation: String,
    val photo: List<String> = listOf(),
    val signature: String
)
