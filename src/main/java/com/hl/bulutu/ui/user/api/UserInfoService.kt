/*
 * Declares the Retrofit endpoints for user-related calls, each a suspend function whose reply is
 * wrapped in BaseResultEntity. Methods marked FormUrlEncoded send their Field or FieldMap values
 * as a form-encoded POST body, while GET methods put their Query or QueryMap values in the URL.
 * Map-based methods send the entries exactly as the caller builds them.
 */
package com.hl.bulutu.ui.user.api

import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.home.entity.ScreenLikeEntity
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.hl.bulutu.ui.user.entity.EditUserEntity
import com.hl.bulutu.ui.user.entity.LikePageNumEntity
import com.hl.bulutu.ui.user.entity.PhotoBean
import com.hl.bulutu.ui.user.entity.SiteEntity
import com.hl.bulutu.ui.user.entity.SnapChatOpenEntity
import com.hl.bulutu.ui.user.entity.UserBannerEntity
import com.hl.bulutu.ui.user.entity.UserLikeItemEntity
import com.hl.bulutu.ui.user.entity.UserVisitorEntity
import com.hl.bulutu.ui.user.entity.VisitorEntity
import com.hl.bulutu.ui.user.fans.entity.ConcernListEntity

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserInfoService {

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/api/user/getUserInfo")
    suspend fun  getUserInfo(@FieldMap map: Map<String, String>):
            BaseResultEntity<UserInfoEntity>

    /**
     * 关注或取消关注
     */
    @FormUrlEncoded
    @POST("/api/user/concern")
    suspend fun  concern(@Field("user_id") userId: Int, @Field("type") type: Int):
            BaseResultEntity<Map<String, Int>>

    /**
     * 获取关注和粉丝列表
     */
    @GET("/api/user/getUserConcernOrFansList")
    suspend fun  getFansList(@QueryMap params: Map<String, String>):
            BaseResultEntity<ConcernListEntity>

    /**
     * 上传极光Registration id
     */
    @FormUrlEncoded
    @POST("/api/set/uploadJpushRegistrationId")
    suspend fun uploadJpushRegistrationId(@Field("registration_id") registration_id: String):
            BaseResultEntity<Any>

    /**
     * 上传个推 client_id
     */
    @FormUrlEncoded
    @POST("/api/set/uploadGpushClientId")
    suspend fun uploadGpushClientId(@Field("client_id") client_id: String):
            BaseResultEntity<Any>

    /**
     * 是否开启阅后即焚
     */
    @GET("/api/user/getFlashSwitchStatus")
    suspend fun getSnapChatIsOpen():
            BaseResultEntity<SnapChatOpenEntity>

    /**
     * 隐藏用户
     */
    @FormUrlEncoded
    @POST("/api/user/hidden")
    suspend fun hidden(@Field("user_id") uid: String):
            BaseResultEntity<Map<String, Boolean>>

    /**
     * 设置贵宾专享背景图
     */
    @FormUrlEncoded
    @POST("/api/set/setVipBgImg")
    suspend fun setVipBgImg(@Field("img_url") img_url:String):
            BaseResultEntity<Any>

    /**
     * 获取主页未读喜欢数
     */
    @GET("/api/user/unreadHomepageLikeNum")
    suspend fun unreadHomepageLikeNum():
            BaseResultEntity<LikePageNumEntity>

    /**
     * 获取主页喜欢列表
     */
    @FormUrlEncoded
    @POST("/api/user/getHomepageLikeList")
    suspend fun getHomepageLikeList(@FieldMap params: Map<String, String>):
            BaseResultEntity<UserLikeItemEntity>

    /**
     * 喜欢用户主页
     */
    @FormUrlEncoded
    @POST("/api/user/doLikeHomepage")
    suspend fun doLikeHomepage(@Field("user_id") uid:String):
            BaseResultEntity<ScreenLikeEntity>

    /**
     * 获取用户轮播图
     */
    @GET("/api/set/getUserBanners")
    suspend fun getUserBanners():
            BaseResultEntity<UserBannerEntity>

    /**
     * Every map entry becomes a query parameter, and the reply data is decoded as a list of
     * DynamicEntity.
     */
    @GET("/api/user/getDynamicList")
    suspend fun getDynamicList(@QueryMap map: Map<String, String>):
            BaseResultEntity<List<DynamicEntity>>

    /**
     * The first argument is sent as the page query parameter and limit defaults to 10, so
     * getVisitorUserLog(2) requests page=2&limit=10.
     */
    @GET("/api/user/getUserVisitLog")
    suspend fun getVisitorUserLog(@Query("page") userId:Int, @Query("limit")limit:Int = 10):
            BaseResultEntity<List<VisitorEntity>>

    /**
     * Takes the same page and limit parameters as getVisitorUserLog on a different path, and the
     * reply is a single UserVisitorEntity instead of a list.
     */
    @GET("/api/user/getVisitUserLog")
    suspend fun getVisitorLog(@Query("page") userId:Int, @Query("limit")limit:Int = 10):
            BaseResultEntity<UserVisitorEntity>

    /**
     * Sends the target user id and notes_name as form fields; the reply payload is typed Any, so
     * it gets no concrete type.
     */
    @FormUrlEncoded
    @POST("/api/user/addNotes")
    suspend fun addNotes(@Field("user_id") uid:String,@Field("notes_name") notesName:String):
            BaseResultEntity<Any>

    /**
     * Submits edited profile fields as a form map; the reply carries EditUserEntity, whose only
     * field is a nullable integrity.
     */
    @FormUrlEncoded
    @POST("/api/user/editUser")
    suspend fun editUser(@FieldMap map: Map<String, String>):
            BaseResultEntity<EditUserEntity>

    /**
     * Takes no parameters; the reply is decoded as SiteEntity.
     */
    @GET("/api/user/getSiteData")
    suspend fun getSiteData():
            BaseResultEntity<SiteEntity>

    /**
     * Device details go in as a form map and the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("/api/user/uploadUserDeviceInfo")
    suspend fun uploadUserDeviceInfo(@FieldMap map: Map<String, String>):
            BaseResultEntity<Any>

    /**
     * Although named get, this is a form-encoded POST; the map entries become body fields and the
     * reply is a PhotoBean.
     */
    @FormUrlEncoded
    @POST("/api/user/photoList")
    suspend fun getUserPhotoList(@FieldMap map: Map<String, String>):
            BaseResultEntity<PhotoBean>
}
