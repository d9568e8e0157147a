/*
 * Holds the token login response; is_perfect defaults to 0 when it is not given.
 */
package com.hl.bulutu.ui.login.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginTokenEntity(
    val id: Int?,
    val is_perfect: Int = 0,
    val mobile: String?,
    val token: String?
)
