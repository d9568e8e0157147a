/*
 * Immutable value holding a payment option's icon, name and type.
 */
package com.hl.bulutu.entity

data class PayTypeEntity(
    val payIcon : Int, val payName : String, val payType : String
)
