/*
 * Immutable chat list row with id, avatar, nickname and content.
 */
package com.hl.bulutu.ui.chat.entity

data class ChatListEntity(
    val id: Long,
    val avatar: String,
    val nickName: String,
    val content: String
)
