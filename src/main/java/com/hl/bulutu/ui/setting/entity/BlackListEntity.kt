/*
 * Moshi model for a page of blocked users, holding a count, the items and a total.
 */
package com.hl.bulutu.ui.setting.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlackListEntity(val count: Int, val list: List<BlackListItemEntity>, val total: String)
