/*
 * Holds a user's profile fields for Moshi parsing. avatar, id and nickname must be non-null, and
 * fields with defaults take those defaults when their keys are absent.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.hl.bulutu.entity.AvatarFrameEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val avatar: String,
    val birthday: String? = null,
    val height: Int? = null,
    val age: Int? = null,
    val id: Int,
    val nickname: String,
    val orientation: String?,
    val uuid: Int? = null,
    val is_vip: Boolean = false,
    val is_auth: Int? = null,
    val avatar_frame: AvatarFrameEntity? = null,
    val vip_type: String?,
    val vip_icon: String?,
)
