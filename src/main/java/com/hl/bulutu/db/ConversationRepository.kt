/*
 * Resolves contact profiles for conversations, reading the local contact table first and fetching
 * from the server through ChatBiz.getUserInfo when needed. getContactInfo falls back to
 * insertContact, which runs insertContactInfo to store the fetched list and emit its first entry.
 * updateContactInfo always fetches from the server but keeps the locally stored top-chat and
 * no-disturbance flags. insertConversation looks up each contact and then writes the conversation
 * whether or not the lookup succeeded. Every path uses AppDataBase.getInstance, so a user database
 * must already be openable.
 */
package com.hl.bulutu.db

import androidx.room.EmptyResultSetException
import com.hl.bulutu.db.entity.ContactEntity
import com.hl.bulutu.db.entity.ConversationEntity
import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.ui.chat.api.ChatBiz
import com.hl.bulutu.utils.GsonUtils
import com.ning.libnet.net2.PLog
import com.ning.libnet.net2.RequestListener
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

object ConversationRepository {

    /**
     * 通过uid获取会话列表的头像昵称信息
     */
    @JvmStatic
    fun getContactInfo(uid: String): Single<ContactEntity> {
        // A non-numeric uid makes toLong throw inside create, and the Single reports that as an
        // error.
        return Single.create { emitter ->
            val contactSingle = AppDataBase.getInstance().contactDao.getContactById(uid.toLong())
            // The error branch covers Room's EmptyResultSetException for a missing row, so a
            // missing contact goes through the same fallback as a null one.
            contactSingle.subscribe({ contactEntity ->
                if (contactEntity == null) {
                    insertContact(uid, emitter)
                } else {
                    emitter.onSuccess(contactEntity)
                }
            }, {
                insertContact(uid, emitter)
            })
        }
    }

    @JvmStatic
    fun insertContactInfo(userId: String): Single<ContactEntity> {
        return Single.create<ContactEntity> { emitter: SingleEmitter<ContactEntity> ->
            try {
                // The emitter is completed later from the network callback, not from this block.
                ChatBiz.getInstance().getUserInfo(userId, object : RequestListener<BasicEntity<List<ContactEntity>>> {
                    override fun onSuccess(requestId: String?, user: BasicEntity<List<ContactEntity>>?) {
                        if (user != null && user!!.getData() != null) {
                            val contactInfo: List<ContactEntity> = user!!.getData()
                            if (contactInfo.size > 0) {
                                val single = AppDataBase.getInstance().contactDao
                                // Every returned contact is stored, but only the first is emitted;
                                // a list of two stores both and emits index 0.
                                single.insertContacts(*contactInfo.toTypedArray())
                                emitter.onSuccess(contactInfo[0])
                            }
                        }
                        // After onSuccess the emitter has already terminated, so tryOnError
                        // delivers nothing; it only takes effect when the data is null or empty.
                        emitter.tryOnError(EmptyResultSetException("No contact returned for $userId"))
                    }

                    override fun onFailure(requestId: String?, errorCode: String?, errorMsg: String?) {
                        emitter.tryOnError(RuntimeException("getUserInfo failed: $errorCode $errorMsg"))
                    }
                })
            } catch (e: EmptyResultSetException) {
                emitter.tryOnError(e)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun updateContactInfo(userId: String): Single<ContactEntity> {
        return Single.create<ContactEntity> { emitter ->
            try {
                ChatBiz.getInstance().getUserInfo(userId, object : RequestListener<BasicEntity<List<ContactEntity>>> {
                    override fun onSuccess(requestId: String?, user: BasicEntity<List<ContactEntity>>?) {
                        if (user != null && user!!.getData() != null) {
                            val contactInfo: List<ContactEntity> = user!!.getData()
                            if (contactInfo.size > 0) {
                                val entity = contactInfo[0]
                                PLog.e("contact", "json " + GsonUtils.toJson(entity))
                                val contactDao = AppDataBase.getInstance().contactDao
                                // Reads the current local row so that settings kept only on the
                                // device can be carried into the new entity.
                                val contactSingle: Single<ContactEntity> = contactDao.getContactById(entity.id)
                                contactSingle.subscribe({ entity1 ->
                                    if (entity1 != null) {
                                        // Without these copies the refresh would overwrite the
                                        // stored top-chat and no-disturbance settings with the
                                        // server's values.
                                        entity.setTopChat(entity1!!.getTopChat())
                                        entity.setNoDisturbance(entity1!!.isNoDisturbance())
                                    }
                                    AppDataBase.getInstance().contactDao.insertContacts(entity)
                                    emitter.onSuccess(entity)
                                }, {
                                    // With no local row, this fetches the user again through
                                    // insertContact and stores it.
                                    insertContact(entity.id.toString(), emitter)
                                })
                                // Returns so the empty-result error below is not raised once the
                                // lookup has been started.
                                return
                            }
                        }
                        emitter.tryOnError(EmptyResultSetException("No contact returned for $userId"))
                    }

                    override fun onFailure(requestId: String?, errorCode: String?, errorMsg: String?) {
                        PLog.e("Contact", "onFailure: $errorCode  $errorMsg")
                        emitter.tryOnError(RuntimeException("getUserInfo failed: $errorCode $errorMsg"))
                    }
                })
            } catch (e: EmptyResultSetException) {
                emitter.tryOnError(e)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 通过uid获取用户头像昵称
     */
    fun insertContact(uid: String?, emitter: SingleEmitter<ContactEntity>) {
        // Forwards the inner Single's result or error to the caller's emitter; a null uid throws
        // here.
        insertContactInfo(uid!!).subscribe({ contactEntity -> emitter.onSuccess(contactEntity) }) { throwable -> emitter.tryOnError(throwable) }
    }

    /**
     * 插入会话库
     */
    @JvmStatic
    fun insertConversation(vararg conversationEntity: ConversationEntity) {
        for (entity in conversationEntity) {
            val singleEntity = getContactInfo(entity.toUserId!!)
            // Both branches insert the same entity, so the lookup only fills the contact table.
            // Insert order follows when each lookup completes, and a null toUserId throws.
            singleEntity.subscribe({ AppDataBase.getInstance().conversationDao.insertConversation(entity) }) {
                AppDataBase.getInstance().conversationDao.insertConversation(entity)
            }
        }
    }
}
