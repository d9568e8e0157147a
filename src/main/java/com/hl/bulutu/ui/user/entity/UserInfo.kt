/*
 * Holds a user's profile fields for Moshi JSON conversion; every property is non-null and has no
 * default value.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val age: Int,
    val avatar: String,
    val birthday: String,
    val height: Int,
    val hobbies: List<String>,
    val id: Int,
    val is_vip: Boolean,
    val nickname: String,
    val orientation: String,
    val trait: List<String>,
    val uuid: Int
)
