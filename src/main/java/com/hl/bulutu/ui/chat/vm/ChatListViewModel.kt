/*
 * Exposes the chat list as LiveData read straight from the local database's latest-conversation
 * query, so the list updates as the database changes.
 */
package com.hl.bulutu.ui.chat.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.hl.bulutu.db.AppDataBase
import com.hl.bulutu.db.entity.ChatListItemEntity

class ChatListViewModel : ViewModel() {
    fun getConversationList(page: Int = 0, limit : Int = 20): LiveData<List<ChatListItemEntity>> {
        return AppDataBase.getInstance().conversationDao.getLastConversationList()
    }
}
