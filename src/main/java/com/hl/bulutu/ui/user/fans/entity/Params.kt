/*
 * Holds three Int counts and two limit values kept as strings, all non-null.
 */
package com.hl.bulutu.ui.user.fans.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Params(
        val count: Int,
        val user_quietly_count: Int,
        val user_special_count: Int,
        val user_quietly_num_limit: String,
        val user_special_num_limit: String
)
