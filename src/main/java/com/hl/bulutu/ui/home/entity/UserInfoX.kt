/*
 * Immutable record of seven required fields, three Int and four String, that Moshi maps to and
 * from JSON.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoX(
        val age: Int,
        val avatar: String,
        val birthday: String,
        val height: Int,
        val id: Int,
        val nickname: String,
        val orientation: String
)
