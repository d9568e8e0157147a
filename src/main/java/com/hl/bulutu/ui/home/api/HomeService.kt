/*
 * Declares the home screen's HTTP endpoints as a Retrofit interface. The endpoints cover user
 * listing and search, the matching flow (count, start, stop, create), and the screen-shout
 * feature: prices, shouts, message count and list, a user's shout history, tickets, detail
 * comments, posting, commenting and liking. Retrofit supplies the implementation at runtime. Every
 * method is a suspend function, so it must be called from a coroutine. Each response is wrapped in
 * BaseResultEntity, with the payload type as its parameter.
 */
package com.hl.bulutu.ui.home.api

import com.hl.bulutu.entity.BaseResultEntity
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
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface HomeService {

    /**
     * 首页列表
     * */
    @FormUrlEncoded
    @POST("/api/index/getUserList")
    suspend fun getHomeList(@FieldMap params: Map<String, String>): BaseResultEntity<List<HomeItemEntity>>

    /**
     * 搜索用户列表
     * */
    @FormUrlEncoded
    @POST("/api/index/searchUserList")
    suspend fun getSearchList(@FieldMap params: Map<String, String>): BaseResultEntity<List<HomeItemEntity>>

    /**
     * 获取匹配数量
     */
    @GET("/api/matching/getMatchingNum")
    suspend fun getMatchingNum(): BaseResultEntity<MatchInfoTip>

    /**
     * 开始匹配
     */
    @FormUrlEncoded
    @POST("/api/matching/startMatching")
    suspend fun startMatching(@FieldMap params: Map<String, String>): BaseResultEntity<MatchEntity>

    /**
     * 停止匹配
     */
    @GET("/api/matching/stopMatching")
    suspend fun stopMatching(): BaseResultEntity<List<Any>>

    /**
     * 创建匹配
     */
    @FormUrlEncoded
    @POST("/api/matching/createMatching")
    suspend fun createMatching(@FieldMap params: Map<String, String>): BaseResultEntity<List<Any>>

    /**
     * 获取拼屏价格列表
     */
    @GET("/api/screen/getScreenShoutPriceList")
    suspend fun getScreenShoutPriceList(): BaseResultEntity<List<ScreenPriceItemEntity>>

    /**
     * 获取拼屏喊话列表
     */
    @GET("/api/screen/getScreenShoutList")
    suspend fun getScreenShoutList(): BaseResultEntity<List<ScreenItemEntity>>

    /**
     * 获取消息数
     */
    @GET("/api/screen/getMessageCount")
    suspend fun getMessageCount(): BaseResultEntity<ScreenMsgCountEntity>

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("/api/screen/getMessageList")
    suspend fun getMessageList(@FieldMap params: Map<String, String>): BaseResultEntity<List<ScreenMsgEntitiy>>

    /**
     * 获取用户的拼屏喊话列表
     */
    @FormUrlEncoded
    @POST("/api/screen/getUserScreenShoutList")
    suspend fun getUserScreenShoutList(@FieldMap params: Map<String, String>): BaseResultEntity<List<ScreenHistoryListEntity>>

    /**
     * 获取我的拼屏券
     */
    @GET("/api/screen/getUserTickets")
    suspend fun getUserTickets(): BaseResultEntity<List<ScreenTicketItemEntity>>

    /**
     * 获取拼屏详情评论列表
     */
    @FormUrlEncoded
    @POST("/api/screen/getScreenShoutDetail")
    suspend fun getScreenShoutDetail(@FieldMap params: Map<String, String>): BaseResultEntity<List<CommentItemEntity>>

    /**
     * 进行拼屏喊话
     */
    @FormUrlEncoded
    @POST("/api/screen/createScreenShout")
    suspend fun createScreenShout(@FieldMap params: Map<String, String>): BaseResultEntity<Any>

    /**
     * 拼屏评论
     */
    @FormUrlEncoded
    @POST("/api/screen/doComment")
    suspend fun doComment(@FieldMap params: Map<String, String>): BaseResultEntity<ScreenReplyEntity>

    /**
     * 点赞
     **/
    @FormUrlEncoded
    @POST("/api/screen/doLike")
    suspend fun doLike(@FieldMap params: Map<String, String>): BaseResultEntity<ScreenLikeEntity>
}
