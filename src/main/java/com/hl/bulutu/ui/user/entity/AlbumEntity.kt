/*
 * Holds one album slot's photo URL; AlbumAdapter treats an empty one as the add slot.
 */
package com.hl.bulutu.ui.user.entity

data class AlbumEntity(val photoUrl:String)
