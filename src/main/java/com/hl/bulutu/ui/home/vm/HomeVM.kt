/*
 * Holds the home screen's network state and exposes each result as LiveData. Every public method
 * builds a RequestExt, gives it a loader that calls one HomeService endpoint, attaches handlers,
 * and launches it in viewModelScope, so pending calls stop when the ViewModel is cleared. Handlers
 * return nothing to the caller and only post to SingleLiveData fields, so the UI learns each
 * outcome by observing the matching field. The paged list calls share one rule keyed on
 * params["page"]: an empty first page becomes a lone DefaultEmptyCell, a failed first page becomes
 * a lone DefaultErrorCell, and later pages post plain or empty lists.
 */
package com.hl.bulutu.ui.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hl.bulutu.base.adapter.cell.DefaultEmptyCell
import com.hl.bulutu.base.adapter.cell.DefaultErrorCell
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ext.RequestExt
import com.hl.bulutu.net.RetrofitEngine
import com.hl.bulutu.ui.home.api.HomeService
import com.hl.bulutu.ui.home.entity.CommentItemEntity
import com.hl.bulutu.ui.home.entity.HomeItemEntity
import com.hl.bulutu.ui.home.entity.MatchEntity
import com.hl.bulutu.ui.home.entity.MatchInfoTip
import com.hl.bulutu.ui.home.entity.ScreenHistoryListEntity
import com.hl.bulutu.ui.home.entity.ScreenItemEntity
import com.hl.bulutu.ui.home.entity.ScreenLikeEntity
import com.hl.bulutu.ui.home.entity.ScreenMsgCountEntity
import com.hl.bulutu.ui.home.entity.ScreenMsgEntitiy
import com.hl.bulutu.ui.home.entity.ScreenPriceItemEntity
import com.hl.bulutu.ui.home.entity.ScreenReplyEntity
import com.hl.bulutu.ui.home.entity.ScreenTicketItemEntity
import com.hl.bulutu.ui.home.list.cell.HomeItemCell
import com.hl.bulutu.ui.home.list.cell.ScreenHistoryItemCell
import com.hl.bulutu.ui.home.list.cell.ScreenHistoryReplyItemCell
import com.hl.bulutu.ui.home.list.cell.ScreenMsgItemCell
import com.hl.bulutu.utils.SingleLiveData

class HomeVM : ViewModel() {

    /**
     * Built on first use, so RetrofitEngine is only asked for the HomeService once a request
     * method actually runs.
     */
    private val homeApi: HomeService by lazy { RetrofitEngine.findApiService(HomeService::class.java) }

    /**
     * Written by both getHomeList and getSearchList, so one observer receives both kinds of result
     * and cannot tell from the value alone which call produced it.
     */
    private val _homeList = SingleLiveData<List<ItemCell>>()
    val homeList: LiveData<List<ItemCell>> get() = _homeList

    private val _createMatch = SingleLiveData<Boolean>()
    val createMatch: LiveData<Boolean> get() = _createMatch

    private val _stopMatch = SingleLiveData<Boolean>()
    val stopMatch: LiveData<Boolean> get() = _stopMatch

    /**
     * Public and mutable, unlike the other matching fields; it carries the failure message from
     * createMatching.
     */
    val matchToast = SingleLiveData<String>()

    /**
     * Receives null when startMatching fails, so observers must read null as a failed or empty
     * match rather than a pending one.
     */
    private val _matching = SingleLiveData<MatchEntity?>()
    val matching: LiveData<MatchEntity?> get() = _matching

    /**
     * Posted only on success; a failed getMatchingNum posts nothing here.
     */
    private val _matchInfoTip = SingleLiveData<MatchInfoTip?>()
    val matchInfoTip: LiveData<MatchInfoTip?> get() = _matchInfoTip

    /**
     * 云雾列表
     */
    private val _screenItem = SingleLiveData<List<ScreenItemEntity>>()
    val screenItem: LiveData<List<ScreenItemEntity>> get() = _screenItem

    /**
     * 价格列表
     */
    private val _screenPriceItem = SingleLiveData<List<ScreenPriceItemEntity>>()
    val screenPriceItem: LiveData<List<ScreenPriceItemEntity>> get() = _screenPriceItem

    /**
     * 发送云雾
     */
    private val _sendScreen = SingleLiveData<BaseResultEntity<Any>>()
    val sendScreen: LiveData<BaseResultEntity<Any>> get() = _sendScreen

    /**
     * 回复结果(位置, 回复数)
     */
    private val _replyScreen = SingleLiveData<Pair<Int, Int>>()
    /**
     * For example, replying to the row at position 3 that now has 12 comments posts Pair(3, 12),
     * letting the screen update that single row.
     */
    val replyScreen: LiveData<Pair<Int, Int>> get() = _replyScreen

    /**
     * 点赞结果(位置, 点赞数)
     */
    private val _likeScreen = SingleLiveData<Pair<Int, Int>>()
    val likeScreen: LiveData<Pair<Int, Int>> get() = _likeScreen

    /**
     * Shared failure channel for doComment, doLike and getUserTickets.
     */
    val screenToast = SingleLiveData<String>()

    /** 云雾券列表  */
    private val _screenTicket = SingleLiveData<List<ScreenTicketItemEntity>>()
    val screenTicket: LiveData<List<ScreenTicketItemEntity>> get() = _screenTicket

    /** 云雾记录  */
    private val _screenHistoryList = SingleLiveData<List<ItemCell>>()
    val screenHistoryList: LiveData<List<ItemCell>> get() = _screenHistoryList

    /** 云雾回复/点赞记录  */
    private val _screenReplyList = SingleLiveData<List<ItemCell>>()
    val screenReplyList: LiveData<List<ItemCell>> get() = _screenReplyList

    /** 消息中心 云雾列表  */
    private val _screenMsgList = SingleLiveData<List<ItemCell>>()
    val screenMsgList: LiveData<List<ItemCell>> get() = _screenMsgList

    /**
     * 未读云雾消息
     */
    private val _screeMsgCount = SingleLiveData<Int?>()
    /**
     * Carries the count field of getMessageCount's response.
     */
    val screeMsgCount: LiveData<Int?> get() = _screeMsgCount

    /**
     * 获取首页列表
     */
    fun getHomeList(params: Map<String, String>) {
        RequestExt<List<HomeItemEntity>>().apply {
            loader { homeApi.getHomeList(params) }
            onSuccess {
                // A null response body is treated the same as an empty list.
                val dataList = it?.map { item -> HomeItemCell(item) } ?: emptyList()
                // The page is matched as the exact string "1", so a missing key or any other value
                // counts as a later page. For example, page "1" with zero items posts
                // [DefaultEmptyCell], while page "2" with zero items posts an empty list.
                val list: List<ItemCell> = if (params["page"] == "1"
                    && dataList.isEmpty()
                ) listOf(DefaultEmptyCell()) else dataList
                _homeList.postValue(list)
            }
            onFailure {
                // Only the first page shows an error cell. A failed later page posts an empty
                // list, which looks the same as a later page that returned no items.
                _homeList.postValue(if (params["page"] == "1") listOf(DefaultErrorCell()) else emptyList())
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 获取搜索列表
     */
    fun getSearchList(params: Map<String, String>) {
        RequestExt<List<HomeItemEntity>>().apply {
            loader { homeApi.getSearchList(params) }
            onSuccess {
                val dataList = it?.map { item -> HomeItemCell(item) } ?: emptyList()
                // Same first-page rule as getHomeList, and it posts to the same _homeList.
                val list = if (params["page"] == "1" && dataList.isEmpty()) listOf<ItemCell>(
                    DefaultEmptyCell()
                ) else dataList
                _homeList.postValue(list)
            }
            onFailure {
                _homeList.postValue(if (params["page"] == "1") listOf(DefaultErrorCell()) else emptyList())
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 创建匹配
     */
    fun createMatching(params: Map<String, String>) {
        RequestExt<List<Any>>().apply {
            loader { homeApi.createMatching(params) }
            // The response body is ignored; observers only learn whether the call succeeded.
            onSuccess { _createMatch.postValue(true) }
            onFailure {
                // Both the message and false are posted; the message goes to matchToast, not
                // screenToast.
                matchToast.postValue(it)
                _createMatch.postValue(false)
            }
        }.launchRequest(viewModelScope)
    }


    /**
     * 匹配
     */
    fun startMatching(params: Map<String, String>) {
        RequestExt<MatchEntity>().apply {
            loader { homeApi.startMatching(params) }
            // The body itself may be null, which observers cannot tell apart from the failure
            // branch.
            onSuccess { _matching.postValue(it) }
            onFailure { _matching.postValue(null) }
        }.launchRequest(viewModelScope)
    }

    /**
     * 终止匹配
     */
    fun stopMatching() {
        RequestExt<List<Any>>().apply {
            loader { homeApi.stopMatching() }
            onSuccess { _stopMatch.postValue(true) }
            // Posts false on failure, so observers cannot assume matching has stopped.
            onFailure { _stopMatch.postValue(false) }
        }.launchRequest(viewModelScope)
    }

    /**
     * 匹配的参考数据
     */
    fun getMatchingNum() {
        RequestExt<MatchInfoTip>().apply {
            loader { homeApi.getMatchingNum() }
            onSuccess { _matchInfoTip.postValue(it) }
            onFailure { }
        }.launchRequest(viewModelScope)
    }


    /**
     * 云雾列表
     */
    fun getScreenShoutList() {
        RequestExt<List<ScreenItemEntity>>().apply {
            loader { homeApi.getScreenShoutList() }
            onSuccess { _screenItem.postValue(it) }
            // Failure posts an empty list rather than an error, so observers see the same value
            // for a failed load and for no items.
            onFailure { _screenItem.postValue(emptyList()) }
        }.launchRequest(viewModelScope)
    }

    /**
     * 云雾价格列表
     */
    fun getScreenShoutPriceList() {
        RequestExt<List<ScreenPriceItemEntity>>().apply {
            loader { homeApi.getScreenShoutPriceList() }
            // Same as getScreenShoutList: a failure gives an empty price list and no message.
            onSuccess { _screenPriceItem.postValue(it) }
            onFailure { _screenPriceItem.postValue(emptyList()) }
        }.launchRequest(viewModelScope)
    }

    /**
     * 发送云雾
     */
    fun createScreenShout(params: Map<String, String>) {
        RequestExt<Any>().apply {
            loader { homeApi.createScreenShout(params) }
            // Posts whatever BaseResultEntity onResult hands over, rather than unpacking its data
            // as the other methods do.
            onResult { _sendScreen.postValue(it) }
        }.launchRequest(viewModelScope)
    }

    /**
     * 回复
     */
    fun doComment(position: Int, params: Map<String, String>) {
        RequestExt<ScreenReplyEntity>().apply {
            loader { homeApi.doComment(params) }
            // position comes from the caller and is echoed back unchanged; only the new
            // comment_count comes from the server.
            onSuccess { _replyScreen.postValue(Pair(position, it!!.comment_count)) }
            onFailure { screenToast.postValue(it) }
        }.launchRequest(viewModelScope)
    }

    /**
     * 点赞
     */
    fun doLike(position: Int, params: Map<String, String>) {
        RequestExt<ScreenLikeEntity>().apply {
            loader { homeApi.doLike(params) }
            // Same as doComment, but the second value of the pair is the server's like_num.
            onSuccess { _likeScreen.postValue(Pair(position, it!!.like_num)) }
            onFailure { screenToast.postValue(it) }
        }.launchRequest(viewModelScope)
    }

    /**
     * 获取云雾券
     */
    fun getUserTickets() {
        RequestExt<List<ScreenTicketItemEntity>>().apply {
            loader { homeApi.getUserTickets() }
            onSuccess { _screenTicket.postValue(it) }
            onFailure {
                // Observers receive both an empty ticket list and the failure message.
                _screenTicket.postValue(emptyList())
                screenToast.postValue(it)
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 云雾记录
     */
    fun getUserScreenShoutList(params: Map<String, String>) {
        RequestExt<List<ScreenHistoryListEntity>>().apply {
            loader { homeApi.getUserScreenShoutList(params) }
            onSuccess {
                // Each history record becomes a ScreenHistoryItemCell, with a null body counted as
                // empty; the result then follows the same first-page rule.
                val dataList = it?.map { item -> ScreenHistoryItemCell(item) } ?: emptyList()
                val list = if (params["page"] == "1" && dataList.isEmpty()) listOf<ItemCell>(
                    DefaultEmptyCell()
                )
                else dataList
                _screenHistoryList.postValue(list)
            }
            onFailure {
                _screenHistoryList.postValue(if (params["page"] == "1") listOf(DefaultErrorCell()) else emptyList())
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 获取云雾点赞回复记录
     */
    fun getScreenShoutDetail(params: Map<String, String>) {
        RequestExt<List<CommentItemEntity>>().apply {
            loader { homeApi.getScreenShoutDetail(params) }
            onSuccess {
                // Each comment record becomes a ScreenHistoryReplyItemCell, and the result follows
                // the same empty and error first-page rule.
                val dataList = it?.map { item -> ScreenHistoryReplyItemCell(item) } ?: emptyList()
                val list = if (params["page"] == "1" && dataList.isEmpty()) listOf<ItemCell>(
                    DefaultEmptyCell()
                ) else dataList
                _screenReplyList.postValue(list)
            }
            onFailure {
                _screenReplyList.postValue(if (params["page"] == "1") listOf(DefaultErrorCell()) else emptyList())
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 消息中心 获取某一个云雾回复或点赞记录
     */
    fun getMessageList(type: Int, params: Map<String, String>) {
        RequestExt<List<ScreenMsgEntitiy>>().apply {
            loader { homeApi.getMessageList(params) }
            onSuccess {
                // type is never sent to the server; it is only handed to each ScreenMsgItemCell.
                val dataList = it?.map { item -> ScreenMsgItemCell(item, type) } ?: emptyList()
                val list = if (params["page"] == "1" && dataList.isEmpty()) listOf<ItemCell>(
                    DefaultEmptyCell()
                )
                else dataList
                _screenMsgList.postValue(list)
            }
            onFailure {
                _screenMsgList.postValue(if (params["page"] == "1") listOf(DefaultErrorCell()) else emptyList())
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 未读云雾消息数
     */
    fun getMessageCount() {
        RequestExt<ScreenMsgCountEntity>().apply {
            loader { homeApi.getMessageCount() }
            // it?.count posts null when the body is null; a failure posts nothing.
            onSuccess { _screeMsgCount.postValue(it?.count) }
            onFailure { }
        }.launchRequest(viewModelScope)
    }
}
