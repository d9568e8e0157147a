/*
 * Profile record with text, number and string-list fields, converted to and from JSON by Moshi.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenUserInfo(
    val avatar:String,
    val id:Int,
    val nickname:String,
    val height:String,
    val age:String,
    val orientation:String,
    val hobbies :List<String>,
    val trait:List<String>,
)
