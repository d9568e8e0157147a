/*
 * Loads the accost list and adds, edits or deletes single entries through ChatBiz, turning each
 * asynchronous callback into a post on a SingleLiveData. The three write calls share
 * editAccostResult, so an observer sees one stream of outcomes and cannot tell from that channel
 * alone which call produced a value. Failures arrive as a fresh AccostItemModel carrying errCode
 * and errMsg instead of a separate error channel.
 */
package com.hl.bulutu.ui.chat.vm

import androidx.lifecycle.ViewModel

import com.hl.bulutu.ui.chat.api.ChatBiz
import com.hl.bulutu.ui.chat.entity.AccostItemModel
import com.hl.bulutu.ui.chat.entity.AccostModel
import com.hl.bulutu.utils.SingleLiveData
import com.ning.libnet.net2.RequestListener

class ChatUsefulVM : ViewModel() {
    /**
     * Receives the data part of the fetched list, which may be null when the response or its data
     * is missing.
     */
    val chatUsefulList = SingleLiveData<List<AccostModel.AccostEntity>>()
    /**
     * Shared by add, edit and delete; it holds either the server result or a locally built error
     * model.
     */
    val editAccostResult = SingleLiveData<AccostItemModel>()

    fun getChatUsefulList_2() {
        ChatBiz.getInstance().getAccostList(object : RequestListener<AccostModel?> {
            override fun onSuccess(reqId: String?, result: AccostModel?) {
                chatUsefulList.postValue(result?.data)
            }

            override fun onFailure(reqId: String?, errCode: String?, msg: String?) {

            }
        })
    }

    fun addChatAccost(content: String) {
        ChatBiz.getInstance().addChatAccost(content, object : RequestListener<AccostItemModel> {
            override fun onSuccess(reqId: String?, result: AccostItemModel) {
                editAccostResult.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                editAccostResult.postValue(AccostItemModel().apply {
                    // A missing or non-numeric code falls back to -1, e.g. "401" becomes 401 while
                    // null or "abc" becomes -1.
                    errCode = code?.toIntOrNull() ?: -1
                    errMsg = msg
                })
            }

        })
    }

    fun editChatAccost(id: Int, content: String) {
        // ChatBiz takes the content first and the id second, the reverse of this method's
        // parameters.
        ChatBiz.getInstance().editChatAccost(content, id, object : RequestListener<AccostItemModel> {
            override fun onSuccess(reqId: String?, result: AccostItemModel) {
                editAccostResult.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                editAccostResult.postValue(AccostItemModel().apply {
                    errCode = code?.toIntOrNull() ?: -1
                    errMsg = msg
                })
            }

        })
    }

    /**
     * Deleting reports through editAccostResult just like add and edit, so observers handle all
     * three the same way.
     */
    fun delChatAccost(id: Int) {
        ChatBiz.getInstance().delChatAccost(id, object : RequestListener<AccostItemModel> {
            override fun onSuccess(reqId: String?, result: AccostItemModel) {
                editAccostResult.postValue(result)
            }

            override fun onFailure(reqId: String?, code: String?, msg: String?) {
                editAccostResult.postValue(AccostItemModel().apply {
                    errCode = code?.toIntOrNull() ?: -1
                    errMsg = msg
                })
            }
        })
    }

}
