/*
 * Detail-screen ViewModel built on DynamicVM. Each method builds a RequestExt with a loader that
 * calls apiService, and an onResult that posts to one SingleLiveData field. It then launches the
 * request in viewModelScope, so requests are tied to this ViewModel's lifetime. The detail result
 * is turned into a cell and each comment page into a list of cells. Top, delete and reply results
 * are posted as raw result entities for the observer to check.
 */
package com.hl.bulutu.ui.dynamic.detail.vm

import androidx.lifecycle.viewModelScope
import com.hl.bulutu.base.adapter.cell.DefaultErrorCell
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.ui.dynamic.detail.cell.DynamicCommentItemCell
import com.hl.bulutu.ui.dynamic.detail.cell.DynamicDetailCell
import com.hl.bulutu.ui.dynamic.entity.CommentEntity
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.dynamic.entity.Reply
import com.hl.bulutu.ui.dynamic.list.vm.DynamicVM
import com.hl.bulutu.utils.SingleLiveData

class DynamicDetailVM : DynamicVM() {
    /**
     * Holds either a DynamicDetailCell or a DefaultErrorCell, so an observer can show it as a
     * single list item in both cases.
     */
    val mDynamicDetailCell = SingleLiveData<ItemCell>()
    val mCommentCells = SingleLiveData<List<ItemCell>>()
    val doTopDynamicResult = SingleLiveData<BaseResultEntity<Any>>()
    val delDynamicResult = SingleLiveData<BaseResultEntity<Any>>()
    val replyResult = SingleLiveData<BaseResultEntity<Reply>>()
    fun getDynamicDetail(dynamicId: String) {
        RequestExt<DynamicEntity>().apply {
            loader {
                apiService.getDynamicDetail(dynamicId)
            }
            onResult {
                // Both conditions must hold. A 200 response with null data still produces the
                // error cell.
                if (it.code == 200 && it.data != null) {
                    mDynamicDetailCell.postValue(DynamicDetailCell(it.data))
                } else {
                    mDynamicDetailCell.postValue(DefaultErrorCell())
                }
            }
        }.launchRequest(viewModelScope)
    }

    fun doTopDynamic(id: Any) {
        RequestExt<Any>().apply {
            loader {
                apiService.doTopDynamic(id.toString())
            }
            onResult {
                // No code check is made here; the observer reads the code from the posted entity.
                // delDynamic and commentReply follow the same pattern.
                doTopDynamicResult.postValue(it)
            }
        }.launchRequest(viewModelScope)
    }

    fun delDynamic(id: Any) {
        RequestExt<Any>().apply {
            loader {
                apiService.deleteDynamic(id.toString())
            }
            onResult {
                delDynamicResult.postValue(it)
            }
        }.launchRequest(viewModelScope)
    }

    fun getCommentList(dynamicId: String, page: Int) {
        // The page number is sent as a string, so page 2 becomes "2".
        val map: MutableMap<String, String> = mutableMapOf("dynamic_id" to dynamicId, "page" to page.toString())
        RequestExt<List<CommentEntity>>().apply {
            loader {
                apiService.getCommentList(map)
            }
            onResult {
                val data = it.data
                // The response code is not checked. Any response with null data posts an empty
                // list, the same value as an empty page.
                val cells = if (data != null) {
                    data.map { comment ->
                        DynamicCommentItemCell(comment)
                    }
                } else {
                    emptyList()
                }
                mCommentCells.postValue(cells)
            }
        }.launchRequest(viewModelScope)
    }

    fun commentReply(commentId: String, content: String, byUserId: String = "") {
        val map: MutableMap<String, String> = mutableMapOf("comment_id" to commentId, "content" to content)
        // With the default empty byUserId, the by_user_id key is left out of the map entirely
        // rather than sent blank.
        if (byUserId.isNotEmpty()) {
            map["by_user_id"] = byUserId
        }

        RequestExt<Reply>().apply {
            loader {
                apiService.commentReply(map)
            }
            onResult {
                replyResult.postValue(it)
            }
        }.launchRequest(viewModelScope)
    }
}
