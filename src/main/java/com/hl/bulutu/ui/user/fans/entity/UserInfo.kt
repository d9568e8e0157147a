/*
 * Holds one user's profile for Moshi's generated JSON adapter; only age, height, vip_type,
 * vip_icon and is_concerned accept null, and the rest must be present.
 */
package com.hl.bulutu.ui.user.fans.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val age: Int?,
    val avatar:String,
    val height:Int?,
    val id:Int,
    val is_auth:Int,
    val is_online:Int,
    val is_vip:Boolean,
    val vip_type:String?,
    val vip_icon:String?,
    val nickname:String,
    val orientation:String,
    val photo:List<String>,
    val signature:String,
    val is_concerned:Int?,
    val uuid:Int
)
