/*
 * Fetches feed posts, topics, interaction notices and a message count through DynamicService, and
 * sends comments and likes. Each public method builds a RequestExt, sets its loader and result
 * callbacks, then launches it in viewModelScope, so requests stop when the ViewModel is cleared.
 * Results reach the UI only through the SingleLiveData fields. The two paged list loaders turn
 * entities into ItemCells, and on page 1 they post a placeholder cell for an empty result or for a
 * failure.
 */
package com.hl.bulutu.ui.dynamic.list.vm

import androidx.annotation.IntDef
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hl.bulutu.base.adapter.cell.DefaultEmptyCell
import com.hl.bulutu.base.adapter.cell.DefaultErrorCell
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.dynamic.api.DynamicService
import com.hl.bulutu.ui.dynamic.entity.CommentEntity
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.dynamic.entity.InteractiveNotifyEntity
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.hl.bulutu.ui.dynamic.list.cell.DynamicHotTopicCell
import com.hl.bulutu.ui.dynamic.list.cell.DynamicListCell
import com.hl.bulutu.ui.dynamic.msglist.InteractiveNotifyItemCell
import com.hl.bulutu.utils.SingleLiveData

open class DynamicVM : ViewModel() {

    /**
     * Created on first use and shared by every request; it is protected so subclasses can make
     * their own calls.
     */
    protected val apiService: DynamicService by lazy {
        RetrofitEngine.findApiService(DynamicService::class.java)
    }

    /**
     * These are the outputs the UI observes, each set by postValue from a request callback.
     */
    val mTopicListCell = SingleLiveData<ItemCell>()
    val mDynamicList = SingleLiveData<List<ItemCell>>()
    val commentResult = SingleLiveData<BaseResultEntity<CommentEntity>>()
    val doLikeResult = SingleLiveData<BaseResultEntity<Any>>()
    val mInteractiveList = SingleLiveData<List<ItemCell>>()
    val mDynamicCount = SingleLiveData<Int>()

    fun getDynamicList(type: Int, page: Int, province: String = "") {
        val params = mutableMapOf("type" to type.toString(), "page" to page.toString())
        // Province is only added for type 1; for any other type the argument is ignored. For
        // example, type 1, page 2 sends three keys, and type 0, page 2 sends two.
        if (type == 1) {
            //要传省份
            params["province"] = province
        }
        RequestExt<List<DynamicEntity>>().apply {
            loader {
                apiService.getDynamicList(params)
            }
            onSuccess {
                // A null payload becomes an empty list, so the empty check below also covers it.
                var cells: List<ItemCell> = it?.map { entity ->
                    DynamicListCell(entity)
                } ?: emptyList()
                // an empty first page shows the empty placeholder
                if (page == 1 && cells.isEmpty()) {
                    cells = listOf(DefaultEmptyCell())
                }
                mDynamicList.postValue(cells)
            }
            onFailure {
                // Page 1 shows the error cell instead of the list, while later pages post an empty
                // list so the observer just gets no more items.
                mDynamicList.postValue(if (page == 1) listOf(DefaultErrorCell()) else emptyList())
            }
            launchRequest(viewModelScope)
        }
    }

    fun getTopicList(page: Int, limit: Int = 10) {
        RequestExt<List<TopicEntity>>().apply {
            loader {
                apiService.getTopicList(mutableMapOf("page" to page.toString(), "limit" to limit.toString()))
            }
            onResult {
                // Nothing is posted when the topics are null or empty, so observers keep whatever
                // value they last saw.
                if (!it.data.isNullOrEmpty()) {
                    mTopicListCell.postValue(DynamicHotTopicCell(it))
                }
            }
            launchRequest(viewModelScope)
        }
    }

    fun commentDynamic(dynamicId: String, content: String) {
        RequestExt<CommentEntity>().apply {
            loader {
                apiService.commentDynamic(dynamicId, content)
            }
            onResult {
                // The whole result entity is posted, so the observer must read the status and data
                // itself.
                commentResult.postValue(it)
            }
            launchRequest(viewModelScope)
        }
    }

    /**
     * Type defaults to DYNAMIC (1) and is sent to the service as a string.
     */
    fun doLike(id: String, @DynamicLikeType type: Int = DynamicLikeTypeValue.DYNAMIC) {
        RequestExt<Any>().apply {
            loader {
                apiService.doLike(type.toString(), id)
            }
            onResult {
                doLikeResult.postValue(it)
            }
            launchRequest(viewModelScope)
        }
    }

    fun getInteractNotifyList(type: Int, page: Int) {
        RequestExt<List<InteractiveNotifyEntity>>().apply {
            loader {
                apiService.getInteractNotifyList(type.toString(), page)
            }
            onSuccess {
                // The same type is used for the request and is passed to each cell.
                var cells: List<ItemCell> = it?.map { entity ->
                    InteractiveNotifyItemCell(type, entity)
                } ?: emptyList()
                // an empty first page shows the empty placeholder
                if (page == 1 && cells.isEmpty()) {
                    cells = listOf(DefaultEmptyCell())
                }
                mInteractiveList.postValue(cells)
            }
            onFailure {
                mInteractiveList.postValue(if (page == 1) listOf(DefaultErrorCell()) else emptyList())
            }
            launchRequest(viewModelScope)
        }
    }

    fun getDynamicCount() {
        RequestExt<Map<String, Int>>().apply {
            loader {
                apiService.getDynamicMsgCount()
            }
            onResult {
                // A missing payload or a missing "count" key posts 0.
                mDynamicCount.postValue(it.data?.get("count") ?: 0)
            }
            launchRequest(viewModelScope)
        }
    }

    /**
     * Lint checks callers of doLike against these three values; SOURCE retention keeps nothing at
     * runtime.
     */
    @IntDef(DynamicLikeTypeValue.DYNAMIC, DynamicLikeTypeValue.COMMENT, DynamicLikeTypeValue.REPLY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DynamicLikeType

    object DynamicLikeTypeValue {
        const val DYNAMIC = 1   //动态
        const val COMMENT = 2   //评论
        const val REPLY = 3     //回复
    }
}
