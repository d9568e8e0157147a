/*
 * Models the edit-user reply, whose integrity may be null or absent.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditUserEntity(
    val integrity: Int?
)
