package com.hl.bulutu.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.hl.bulutu.db.entity.ChatListItemEntity
import com.hl.bulutu.db.entity.ConversationEntity
import com.hl.bulutu.ui.chat.entity.ChatSendPicEntity
import com.hl.bulutu.ui.chat.entity.ConversationItemEntity
import io.reactivex.Single

@Dao
interface ConversationDao {
    /**
     * A duplicate key throws. Room runs the vararg insert in one transaction, so then none of the
     * batch is stored.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertConversation(vararg entity: ConversationEntity)

    /**
     * One row per toUserId among uncleared messages, newest first.
     */
    @Transaction
    @Query("select * from ConversationEntity where isClear is 0 and toUserId in (select toUserId from ConversationEntity where isClear is 0 group by toUserId) group by toUserId order by createTime desc")
    fun getLastConversationList(): LiveData<List<ChatListItemEntity>>

    @Transaction
    @Query(
        "select * from ConversationEntity where isClear is 0 and toUserId is :toUserId order by createTime desc limit :page, :limit "
    )
    /**
     * SQLite reads "limit a, b" as offset then count, so page is a row offset, not a page number.
     * For example, page = 20 and limit = 10 return the 21st to 30th newest messages.
     */
    fun getAllConversationById(
        toUserId: String,
        page: Int = 0,
        limit: Int = 10
    ): LiveData<List<ConversationItemEntity>>

    @Query("select count(id) from ConversationEntity where readStatus is 0 and isClear is 0")
    fun getAllUnReadNum(): LiveData<Int>

    /**
     * A row whose toUserId is null never matches "!=", so it is not counted here.
     */
    @Query("select count(id) from ConversationEntity where readStatus is 0 and isClear is 0 and toUserId !=:friendId ")
    fun getAllUnReadNumExceptCurrent(friendId: String): LiveData<Int>

    @Query("update ConversationEntity set context = :context where emMessageId is :emMessageId")
    fun updateContentByEmMsgId(context: String, emMessageId: String)

    @Query("update ConversationEntity set context = :context where conversationId is :conversationId")
    fun updateContentById(context: String, conversationId: String)

    /**
     * Withdrawing only sets isClear. The row stays, but the unread counts and lists skip it.
     */
    @Query("update ConversationEntity set isClear = 1 where conversationId is :msgId")
    fun withdrawMessage(msgId: String, sendStatus: Int)

    @Query("update ConversationEntity set sendStatus = :sendStatus where conversationId is :conversationId")
    fun changeSendStatus(conversationId: String, sendStatus: Int)

    /**
     * Newest uncleared message for this user that has no orderNo. The Single errors when there is
     * none.
     */
    @Query("select emMessageId from ConversationEntity where  toUserId is :toUserId and orderNo is null and isClear is 0 order by createTime desc limit 1 ")
    fun getChatOrderByUserId(toUserId: String): Single<String>

    @Query("update ConversationEntity set readStatus = 1 where toUserId is :toUserId and isClear is 0")
    fun clearUnReadNumByUserId(toUserId: String)

    @Query("update ConversationEntity set readStatus = 1 where type is :type and isClear is 0")
    fun clearUnReadNumByType(type: Int)

    /**
     * Room binds each vararg value as its own list item. With no values the list is empty and no
     * row changes.
     */
    @Query("update ConversationEntity set readStatus = 1 where conversationId in (:conversationId) and isClear is 0")
    fun clearUnReadNumById(vararg conversationId: String)

    @Query("update ConversationEntity set readStatus = 1 where isClear is 0")
    fun clearAllUnReadNum()

    @Query("update ConversationEntity set emMessageId = :emMessageId where conversationId is :conversationId")
    fun updateEmMessageId(conversationId: String, emMessageId: String)

    @Query("update ConversationEntity set readStatus = 1 where emMessageId is :uid")
    fun changeBeReadStatusByUid(uid: String)

    @Query("delete from ConversationEntity")
    fun deleteAllConvercation()

    @Transaction
    @Query("select * from ConversationEntity where toUserId is :toUserId and type is 4")
    fun getAllUnreadGift(toUserId: String): Single<List<ConversationItemEntity>>

    /**
     * Marks every conversation of every user as cleared. The rows remain until
     * deleteAllConvercation.
     */
    @Query("update ConversationEntity set isClear = 1")
    fun delAllConversationById()

    @Query("update ConversationEntity set isClear = 0 where id = :toUserId")
    fun recoveryAConversationById(toUserId: String)

    /**
     * Matches by primary key. If no stored row has that key, nothing changes.
     */
    @Update(entity = ConversationEntity::class)
    fun delConversation(conversationEntity: ConversationEntity)

    @Query("select sendStatus from ConversationEntity where conversationId is :conversationId")
    fun getSendStatusById(conversationId: String): Single<Int>

    @Query("update ConversationEntity set context = :context where conversationId is :conversationId")
    fun changeContext(conversationId: String, vararg context: String)

    @Query("update ConversationEntity set playStatus = :playStatus where conversationId is :conversationId")
    fun changePlayStatus(conversationId: String, playStatus: Boolean)

    /**
     * Unlike the isClear updates, this removes the row itself.
     */
    @Query("delete from ConversationEntity where conversationId is :conversationId")
    fun delConversationById(conversationId: String)

    @Query("update ConversationEntity set blocked = :status where toUserId is :friendId")
    fun changeBlockStatus(
        status: Boolean,
        friendId: String
    )

    @Query("update ConversationEntity set needAuth = 1 where emMessageId is :emMessageId")// 1 needAuth = 当前聊天列表 "添加好友" 可点击
    fun acceptContact(emMessageId: String)

    @Query("update ConversationEntity set isClear = 1 where toUserId is :toUserId")
    fun delAllConversationByUserId(toUserId: String)

    /**
     * isClear is not filtered, so cleared picture messages are included.
     */
    @Query("select orderId,context from ConversationEntity where type is 4 or type is 6 order by createTime desc limit :limit")
    fun getSendSucPic(limit: Int): LiveData<List<ChatSendPicEntity>>

    @Query("update ConversationEntity set needAuth = 0 where emMessageId is :emMessageId")
    fun changeRiskStatus(emMessageId: String, status: Boolean = true)
}
