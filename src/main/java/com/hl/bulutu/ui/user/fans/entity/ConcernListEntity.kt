/*
 * Pairs a list of ConcernEntity records with optional Params, decoded by
 * ConcernListEntityJsonAdapter.
 */
package com.hl.bulutu.ui.user.fans.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConcernListEntity(
        val list: List<ConcernEntity>,
        val params: Params?
)
