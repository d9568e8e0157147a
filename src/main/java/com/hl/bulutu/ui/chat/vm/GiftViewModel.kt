/*
 * Holds the gift panel's state as LiveData: the gift catalogue, backpack gift and card lists,
 * wallet balance, send results and a banner pair. getGiftList and getMyMoney fetch through GiftBiz
 * and WalletBiz. sendChatGift sends a gift to a chat peer and, on success, refreshes the balance,
 * reports the result, stores a local conversation record for the gift and broadcasts the gift id
 * on an event bus. On failure it emits a false flag with the item position plus a BaseModel
 * carrying the error code and message.
 */
package com.hl.bulutu.ui.chat.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.db.AppDataBase
import com.hl.bulutu.db.entity.ConversationEntity
import com.hl.bulutu.db.entity.GiftListModel
import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.ui.chat.api.GiftBiz
import com.hl.bulutu.ui.pay.api.WalletBiz
import com.hl.bulutu.ui.pay.entity.MyMoneyEntity
import com.hl.bulutu.utils.SingleLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.BaseModel
import com.ning.libnet.net2.RequestListener

class GiftViewModel : ViewModel() {
    /** 礼物列表 */
    val mGiftListLiveData = MutableLiveData<List<GiftListModel.GiftEntity>>()

    /** 背包礼物列表 */
    val mUserGiftListLiveData = MutableLiveData<List<GiftListModel.GiftEntity?>?>()

    /** 背包卡片列表 */
    val mUserCardListLiveData = MutableLiveData<List<GiftListModel.GiftEntity?>?>()

    /** 余额 */
    val myMoneyResult = SingleLiveData<MyMoneyEntity>()

    /** 礼物赠送 */
    val sendLiveGiftResult = SingleLiveData<BaseModel?>()
    /**
     * First is whether the send succeeded, second is the position passed to sendChatGift.
     */
    val chatSendLiveGiftResult = SingleLiveData<Pair<Boolean,Int>?>()

    /** 更新礼物banner */
    val mGiftBanner = MutableLiveData<Pair<String, String>>()


    fun getMyMoney() {
        WalletBiz.getInstance().getMyMoney(object : RequestListener<BasicEntity<MyMoneyEntity?>> {
            override fun onSuccess(reqId: String?, result: BasicEntity<MyMoneyEntity?>?) {
                myMoneyResult.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
            }
        })
    }

    fun getGiftList() {
        GiftBiz.getInstance().getGiftList(null, object : RequestListener<GiftListModel?> {
            override fun onSuccess(reqId: String?, result: GiftListModel?) {
                // A null response or null data becomes an empty list, so observers never receive
                // null here.
                mGiftListLiveData.postValue(result?.data.orEmpty())
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                // Emitting an empty list on failure lets the panel clear itself instead of
                // waiting.
                mGiftListLiveData.postValue(emptyList())
            }
        })
    }
    /**
     * position defaults to -1 and source to "1" when the caller omits them.
     */
    fun sendChatGift(position : Int? = -1,userId: String, giftId: String, num: String, source: String? = "1") {
        GiftBiz.getInstance().sendChatGift(userId, giftId, num, source, object : RequestListener<BaseModel?> {
            override fun onSuccess(reqId: String?, result: BaseModel?) {
                getMyMoney()// 刷新余额
                // Unlike the other results here, this uses setValue, which delivers immediately
                // and must be called on the main thread.
                sendLiveGiftResult.value = result
                // An omitted position passes -1 through; an explicit null throws at the non-null
                // assertion.
                chatSendLiveGiftResult.postValue(Pair(true,position!!))
                val nowTime = System.currentTimeMillis()
                // The id joins own uid, peer id and send time, e.g. uid 10, peer 20, time 123
                // gives "10_20_123", so repeated gifts to one peer get distinct ids.
                val conversationEntity = ConversationEntity(DataBus.instance().uid + "_" + userId+"_"+nowTime,"",9,giftId,2000,userId,"","",nowTime.toString(),2,num,"","","","","")
                conversationEntity.playStatus = true
                AppDataBase.getInstance().conversationDao.insertConversation(conversationEntity)
                // Other screens subscribed to "chat_send_gift" receive the gift id after the local
                // record is written.
                LiveEventBus.get<Any>("chat_send_gift").post(giftId)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {
                chatSendLiveGiftResult.postValue(Pair(false,position!!))
                sendLiveGiftResult.postValue(BaseModel().apply {
                    // Same fallback as elsewhere: a null or non-numeric code becomes -1.
                    this.errCode = errCode?.toIntOrNull() ?: -1
                    errMsg = msg
                })
            }

        })
    }

}
