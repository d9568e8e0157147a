/*
 * Loads a paged topic list and a topic's paged post list, and sends like requests. Each call
 * builds a RequestExt, sets its loader and callbacks, and starts it with viewModelScope. Results
 * arrive as item cells posted to SingleLiveData fields that the UI observes.
 */
package com.hl.bulutu.ui.dynamic.topic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hl.bulutu.base.adapter.cell.DefaultEmptyCell
import com.hl.bulutu.base.adapter.cell.DefaultErrorCell
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.dynamic.api.DynamicService
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.hl.bulutu.ui.dynamic.list.cell.DynamicListCell
import com.hl.bulutu.utils.SingleLiveData

class TopicListVM :ViewModel() {

    /**
     * The service is looked up lazily, on the first request.
     */
    private val apiService by lazy { RetrofitEngine.findApiService(DynamicService::class.java) }

    /**
     * Each request posts a fresh list of cells for one page, so the observer decides whether to
     * append or replace.
     */
    val mTopicList = SingleLiveData<List<ItemCell>>()

    /** 话题详情动态列表*/
    val mDynamicList = SingleLiveData<List<ItemCell>>()

    /**
     * 点赞结果
     */
    val doLikeResult = SingleLiveData<BaseResultEntity<Any>>()


    /**
     * 获取话题列表
     */
    fun getTopicList(page: Int, limit: Int = 10) {
        // The loader and the callbacks are set inside apply, before launchRequest runs the
        // request.
        RequestExt<List<TopicEntity>>().apply {
            loader {
                val requestParameters: MutableMap<String, String> = mutableMapOf()
                requestParameters["page"] = page.toString()
                requestParameters["limit"] = limit.toString()
                apiService.getTopicList(requestParameters)
            }
            onSuccess {
                // A null body gives one empty cell on page 1, but an empty list on later pages
                // such as page 2. A non-null empty body maps to an empty list, even on page 1.
                val itemCellList: List<ItemCell> = if (it == null) {
                    if (page == 1) {
                        listOf(DefaultEmptyCell())
                    } else emptyList()
                } else {
                    it.map { item -> TopicItemCell(item) }
                }
                mTopicList.postValue(itemCellList)
            }
            onFailure {
                // The error cell marks a failed page, so a failed later page is not taken for the
                // end of the list.
                mTopicList.postValue(listOf(DefaultErrorCell()))
            }
        }.launchRequest(viewModelScope)
    }


    /**
     * 获取话题动态列表
     */
    fun getDynamicList(id: String, page: Int) {
        // The parameters are built once, outside the loader, and the loader lambda captures them.
        val requestParameters: MutableMap<String, String> = mutableMapOf()
        requestParameters["id"] = id
        requestParameters["page"] = page.toString()
        RequestExt<List<DynamicEntity>>().apply {
            loader { apiService.getDynamicListByTopic(requestParameters) }
            onSuccess {
                val itemCellList: List<ItemCell> = if (it == null) {
                    if (page == 1) {
                        listOf(DefaultEmptyCell())
                    } else emptyList()
                } else {
                    it.map { dynamic -> DynamicListCell(dynamic) }
                }
                mDynamicList.postValue(itemCellList)
            }
            onFailure {
                // On a later page, a failure posts an empty list, so it looks the same to the
                // observer as a page with no more items.
                mDynamicList.postValue(if (page == 1) listOf(DefaultErrorCell()) else emptyList())
            }
        }.launchRequest(viewModelScope)
    }


    /**
     * 点赞
     */
    fun doLike(id: String, type: Int = 1) {
        RequestExt<Any>().apply {
            // The type goes as a string, 1 by default, and onResult posts the returned entity as
            // it is.
            loader { apiService.doLike(type.toString(), id) }
            onResult { doLikeResult.postValue(it) }
        }.launchRequest(viewModelScope)
    }

}
