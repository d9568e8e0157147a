/*
 * Drives the user profile screen. Each public method builds a request for one of three lazily
 * created Retrofit services and hands it to RequestExt with a loader and callbacks. It then
 * launches the request in viewModelScope, whose coroutines are cancelled when the ViewModel is
 * cleared. Results are never returned; they are posted to the matching SingleLiveData field for
 * the UI to observe. Methods wired with onResult post the whole BaseResultEntity wrapper, while
 * those using onSuccess/onFailure post the unwrapped payload, a mapped cell list or an error
 * string.
 */
package com.hl.bulutu.ui.user.vm

import androidx.lifecycle.LiveData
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
import com.hl.bulutu.ui.home.entity.ScreenLikeEntity
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.hl.bulutu.ui.setting.api.SettingService
import com.hl.bulutu.ui.user.api.UserInfoService
import com.hl.bulutu.ui.user.entity.EditUserEntity
import com.hl.bulutu.ui.user.entity.LikePageNumEntity
import com.hl.bulutu.ui.user.entity.PhotoBean
import com.hl.bulutu.ui.user.entity.SiteEntity
import com.hl.bulutu.ui.user.entity.UserBannerEntity
import com.hl.bulutu.ui.user.entity.UserLikeItemEntity
import com.hl.bulutu.ui.user.info.cell.UserDynamicCell
import com.hl.bulutu.ui.user.info.cell.UserPageLikeItemCell
import com.hl.bulutu.utils.SingleLiveData
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @desc  用户详情vm
 */
class UserInfoVM : ViewModel() {
    //用户api
    private val apiService by lazy { RetrofitEngine.findApiService(UserInfoService::class.java) }
    //配置api
    private val settingApiService by lazy { RetrofitEngine.findApiService(SettingService::class.java) }
    //动态api
    private val dynamicApiService by lazy { RetrofitEngine.findApiService(DynamicService::class.java) }

    /**
     * 用户详情返回数据
     */
    val mUserInfo = SingleLiveData<UserInfoEntity>()
    /**
     * Receives the failure message from getUserInfo's onFailure; mUserInfo keeps its previous
     * value when the request fails.
     */
    val userInfoError = SingleLiveData<String>()

    /**
     * 站点信息
     */
    val mSite = SingleLiveData<SiteEntity>()
    /**
     * Filled only by getSiteData's onFailure, as the error counterpart of mSite.
     */
    val getSiteError = SingleLiveData<String>()

    /**
     * 编辑用户信息返回
     */
    val mEditUser = SingleLiveData<BaseResultEntity<EditUserEntity>>()

    /**
     * 关注用户返回数据
     */
    val concernResult = SingleLiveData<BaseResultEntity<Map<String, Int>>>()

    /**
     * 隐藏用户返回数据
     */
    val hiddenResult = SingleLiveData<BaseResultEntity<Map<String, Boolean>>>()

    /**
     * 点赞返回
     */
    val doLikeResult = SingleLiveData<BaseResultEntity<Any>>()

    /**
     * 置顶动态返回
     */
    val doTopDynamicResult = SingleLiveData<BaseResultEntity<Any>>()

    /**
     * 删除返回
     */
    val delDynamicResult = SingleLiveData<BaseResultEntity<Any>>()
    /**
     * 用户动态列表
     */
    val mUserDynamicList = SingleLiveData<List<ItemCell>>()

    /**
     * 用户图片集
     */
    val mUserPhotoList = SingleLiveData<PhotoBean>()


    /**
     * 拉黑列表
     */
    val addBlockResult = SingleLiveData<BaseResultEntity<List<Any>>>()

    /**
     * 解除拉黑列表
     */
    val delBlockResult = SingleLiveData<BaseResultEntity<List<Any>>>()

    /**
     * 添加备注信息
     */
    val setNoteNameResult = SingleLiveData<BaseResultEntity<Any>>()

    /**
     * 设置个人中心背景
     */
    val setVipBgImg = SingleLiveData<BaseResultEntity<Any>>()

    /**
     * 获取用户详情
     */
    fun getUserInfo(uid: String? = null, lat: String? = null, lng: String? = null) {
        // Only non-null arguments become entries, so getUserInfo() with no arguments sends an
        // empty map; an empty-string uid is still sent, unlike getUserDynamicList, which skips
        // empty ids.
        val map = mutableMapOf<String, String>()
        uid?.let { map["user_id"] = uid }
        lat?.let { map["lat"] = lat }
        lng?.let { map["lng"] = lng }
        // postValue can be called from any thread and delivers on the main thread; if two values
        // are posted before delivery, observers see only the latest.
        RequestExt<UserInfoEntity>().apply {
            loader {
                apiService.getUserInfo(map)
            }
            onSuccess { userinfo ->
                mUserInfo.postValue(userinfo)
            }
            onFailure {
                userInfoError.postValue(it)
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 关注用户
     */
    fun concern(userId: Int, type: Int) {
        // userId and type pass through unchanged; the whole wrapper is posted, so the observer
        // reads the outcome from that object rather than from a separate error field.
        RequestExt<Map<String, Int>>().apply {
            loader {
                apiService.concern(userId, type)
            }
            onResult { back ->
                concernResult.postValue(back)
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 处理隐身
     */
    fun hidden(userId: Int) {
        // The Int id is sent as a string, and the Boolean map in the response is forwarded without
        // being read here.
        RequestExt<Map<String, Boolean>>().apply {
            loader {
                apiService.hidden(userId.toString())
            }
            onResult { back ->
                hiddenResult.postValue(back)
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 处理动态点赞
     */
    fun doLike(id: String, type: Int = 1) {
        // type defaults to 1 and is sent as a string before the id, matching the argument order of
        // DynamicService.doLike.
        RequestExt<Any>().apply {
            loader {
                dynamicApiService.doLike(type.toString(), id)
            }
            onResult { back ->
                doLikeResult.postValue(back)
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 置顶动态
     */
    fun doTopDynamic(id: Int) {
        // Only the wrapper is posted; mUserDynamicList is not updated, so any list change after
        // pinning is up to the observer.
        RequestExt<Any>().apply {
            loader {
                dynamicApiService.doTopDynamic(id.toString())
            }
            onResult { back ->
                doTopDynamicResult.postValue(back)
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * Deletes by id and posts the wrapper to delDynamicResult, again leaving mUserDynamicList
     * untouched.
     */
    fun delDynamic(id: Int) {
        RequestExt<Any>().apply {
            loader {
                dynamicApiService.deleteDynamic(id.toString())
            }
            onResult { back ->
                delDynamicResult.postValue(back)
            }
        }.launchRequest(viewModelScope)

    }

    /////////////////////////////用户动态列表////////////////////////////////
    /**
     * 获取用户动态列表
     */
    fun getUserDynamicList(page: Int = 1, userId: String? = null) {
        // page is always sent; user_id is omitted when null or empty, e.g. getUserDynamicList(2,
        // "") sends only page=2.
        val params = mutableMapOf<String, String>()
        params["page"] = page.toString()
        if (!userId.isNullOrEmpty()) {
            params["user_id"] = userId
        }
        RequestExt<List<DynamicEntity>>().apply {
            loader { apiService.getDynamicList(params) }
            // Each DynamicEntity becomes one UserDynamicCell in the same order; a null payload
            // becomes an empty list.
            onSuccess { result: List<DynamicEntity>? ->
                val list = result?.map { UserDynamicCell(it) } ?: emptyList()
                mUserDynamicList.postValue(list)
            }
            // Failure also posts an empty list, so observers cannot tell a failed page from an
            // empty one.
            onFailure { mUserDynamicList.postValue(emptyList()) }
        }.launchRequest(viewModelScope)

    }

    /**
     * 获取用户图片集列表
     */
    fun getUserPhotoList(userId: String? = null, page: Int = 1) {
        // Same parameter rule as getUserDynamicList, but the argument order is reversed: userId
        // first, then page.
        val params = mutableMapOf<String, String>()
        params["page"] = page.toString()
        if (!userId.isNullOrEmpty()) {
            params["user_id"] = userId
        }
        RequestExt<PhotoBean>().apply {
            loader {
                apiService.getUserPhotoList(params)
            }
            onSuccess { result ->
                mUserPhotoList.postValue(result)
            }
            // Failure is ignored: nothing is posted and mUserPhotoList keeps its last value.
            onFailure {
            }
        }.launchRequest(viewModelScope)
    }

    /**
     * 获取配置信息
     */
    fun getSiteData() {
        // Takes no parameters; the payload goes to mSite and the failure message to getSiteError.
        RequestExt<SiteEntity>().apply {
            loader {
                apiService.getSiteData()
            }
            onSuccess { result ->
                mSite.postValue(result)
            }
            onFailure {
                getSiteError.postValue(it)
            }
        }.launchRequest(viewModelScope)

    }

    /**
     * 保存用户信息
     */
    fun editUser(params: Map<String, String>) {
        // params is sent unchanged, so the caller decides which fields are edited; the wrapper
        // goes to mEditUser.
        RequestExt<EditUserEntity>().apply {
            loader {
                apiService.editUser(params)
            }
            onResult {
                mEditUser.postValue(it)
            }
        }.launchRequest(viewModelScope)
    }

    //添加拉黑
    fun addBlack(userId: String) {
        // The body is a one-entry map keyed user_id, sent through the setting service rather than
        // the user service.
        val params = mutableMapOf("user_id" to userId)
        RequestExt<List<Any>>().apply {
            loader {
                settingApiService.addBlack(params)
            }
            onResult { addBlockResult.postValue(it) }
        }.launchRequest(viewModelScope)
    }

    //解除拉黑列表
    fun deleteBlack(userId: String) {
        // Mirror of addBlack using deleteBlack, posting to delBlockResult.
        val params = mutableMapOf("user_id" to userId)
        RequestExt<List<Any>>().apply {
            loader {
                settingApiService.deleteBlack(params)
            }
            onResult { delBlockResult.postValue(it) }
        }.launchRequest(viewModelScope)
    }

    /**
     * Converts userId to a string and sends it together with the note text.
     */
    fun setNoteName(userId: Int, noteName: String) {
        RequestExt<Any>().apply {
            loader {
                apiService.addNotes(userId.toString(), noteName)
            }
            onResult { setNoteNameResult.postValue(it) }
        }.launchRequest(viewModelScope)
    }

    /**
     * The field and this method share the name setVipBgImg; inside the callback the name without
     * parentheses resolves to the field.
     */
    fun setVipBgImg(url: String) {
        RequestExt<Any>().apply {
            loader {
                apiService.setVipBgImg(url)
            }
            onResult { setVipBgImg.postValue(it) }
        }.launchRequest(viewModelScope)
    }

    /**
     * 点赞个人空间
     */
    val homeLikeNum = SingleLiveData<BaseResultEntity<ScreenLikeEntity>>()
    /**
     * Posts the whole wrapper, so the observer gets the returned ScreenLikeEntity together with
     * the response status.
     */
    fun doLikeHomepage(uid: String) {
        RequestExt<ScreenLikeEntity>().apply {
            loader {
                apiService.doLikeHomepage(uid)
            }
            onResult { num ->
                homeLikeNum.postValue(num)
            }
        }.launchRequest(viewModelScope)
    }

    //用户头部信息
    val userBannersData = SingleLiveData<BaseResultEntity<UserBannerEntity>>()
    /**
     * Takes no arguments and posts the wrapper to userBannersData.
     */
    fun getUserBanners() {
        RequestExt<UserBannerEntity>().apply {
            loader {
                apiService.getUserBanners()
            }
            onResult { userBannersData.postValue(it) }
        }.launchRequest(viewModelScope)
    }

    //未查看的点赞数量列表
    val likePageNumData = SingleLiveData<Int>()
    /**
     * Only success is handled: a null payload posts null, and failures post nothing.
     */
    fun unreadHomepageLikeNum() {
        RequestExt<LikePageNumEntity>().apply {
            loader {
                apiService.unreadHomepageLikeNum()
            }
            onSuccess {
                likePageNumData.postValue(it?.unread_count)
            }
        }.launchRequest(viewModelScope)
    }

    /**个人中心点赞列表**/
    private val _likeList = SingleLiveData<List<ItemCell>>()
    /**
     * Exposes the private holder as read-only LiveData, so only getHomeList can post to it.
     */
    val likeList: LiveData<List<ItemCell>> get() = _likeList
    fun getHomeList(params: Map<String, String>) {
        RequestExt<UserLikeItemEntity>().apply {
            loader {
                apiService.getHomepageLikeList(params)
            }
            onSuccess {
                var list: List<ItemCell> = it?.list?.map { UserPageLikeItemCell(it) } ?: emptyList()
                // Only the first page gets an empty-state cell; an empty later page posts an empty
                // list. The check compares the string "1", so a page sent as "01" would not match.
                if (params["page"] == "1" && list.isEmpty()) {
                    list = listOf(DefaultEmptyCell())
                }
                _likeList.postValue(list)
                //返回总点赞数量和今日点赞数量
                val body = it
                // Totals are broadcast on the LiveEventBus key user_like_num as Pair(total,
                // today_total) only when both body and total are non-null; today_total may still
                // be null.
                val total = body?.total
                if (body != null && total != null) {
                    LiveEventBus.get<Pair<Int, Int?>>("user_like_num")
                        .post(Pair(total, body.today_total))
                }
            }
            onFailure {
                // A first-page failure shows a DefaultErrorCell, while later pages post an empty
                // list, so an error while paging looks the same as reaching the end.
                val list: List<ItemCell> = if (params["page"] == "1") {
                    listOf(DefaultErrorCell())
                } else emptyList()
                _likeList.postValue(list)
            }
        }.launchRequest(viewModelScope)
    }
}
