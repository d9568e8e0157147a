/*
 * Declares the Retrofit endpoints for dynamics, their comments and replies, likes, interaction
 * notices, message counts and topics. Every method is a suspend function, so callers must run it
 * from a coroutine. GET methods send their arguments as URL query parameters, and POST methods
 * send them as form-encoded body fields. Each server reply is parsed into a BaseResultEntity that
 * wraps the typed payload.
 */
package com.hl.bulutu.ui.dynamic.api

import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ui.dynamic.entity.CommentEntity
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.dynamic.entity.InteractiveNotifyEntity
import com.hl.bulutu.ui.dynamic.entity.Reply
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DynamicService {

    /**
     * Each map entry becomes one query parameter under its own key, so the caller chooses the
     * paging and filter keys.
     */
    @GET("/api/dynamic/getList")
    suspend fun getDynamicList(@QueryMap params: Map<String,String>): BaseResultEntity<List<DynamicEntity>>


    @FormUrlEncoded
    @POST("/api/dynamic/create")
    suspend fun publishDynamic(@FieldMap params: Map<String,String>): BaseResultEntity<Any>

    @GET("/api/dynamic/getDynamicDetail")
    suspend fun getDynamicDetail(@Query("id") id:String): BaseResultEntity<DynamicEntity>

    /**
     * Both values travel as form fields, and the payload is typed as Any because callers read no
     * data from it.
     */
    @FormUrlEncoded
    @POST("/api/dynamic/doLike")
    suspend fun doLike(@Field("type")type:String,@Field("id")id:String): BaseResultEntity<Any>

    @FormUrlEncoded
    @POST("/api/dynamic/doComment")
    suspend fun commentDynamic(@Field("dynamic_id")dynamicId:String,@Field("content")content:String): BaseResultEntity<CommentEntity>

    /**
     * The reply's target and text come only through the map, so this interface fixes no required
     * keys.
     */
    @FormUrlEncoded
    @POST("/api/dynamic/doReply")
    suspend fun commentReply(@FieldMap params:Map<String,String>): BaseResultEntity<Reply>

    @FormUrlEncoded
    @POST("/api/dynamic/delete")
    suspend fun deleteDynamic(@Field("id") id:String): BaseResultEntity<Any>

    @FormUrlEncoded
    @POST("/api/dynamic/doTop")
    suspend fun doTopDynamic(@Field("id") id:String): BaseResultEntity<Any>


    @GET("/api/dynamic/getCommentList")
    suspend fun getCommentList(@QueryMap params: Map<String,String>): BaseResultEntity<List<CommentEntity>>


    /**
     * Retrofit converts the Int page to text when it builds the query string.
     */
    @GET("/api/dynamic/getUserDynaminInteractList")
    suspend fun getInteractNotifyList(@Query("type") type:String,@Query("page") page:Int): BaseResultEntity<List<InteractiveNotifyEntity>>


    /**
     * The payload maps string keys to integer counts and is mutable, so callers may change it
     * after parsing.
     */
    @GET("/api/dynamic/getMessageCount")
    suspend fun getDynamicMsgCount(): BaseResultEntity<MutableMap<String,Int>>




    /**
     * Sends no parameters, so any choice of topics is made by the server.
     */
    @GET("/api/topics/recommend")
    suspend fun getRecommendTopicList(): BaseResultEntity<List<TopicEntity>>

    @GET("/api/topics/getList")
    suspend fun getTopicList(@QueryMap params: Map<String,String>): BaseResultEntity<List<TopicEntity>>

    @GET("/api/topics/getDynamicList")
    suspend fun getDynamicListByTopic(@QueryMap params: Map<String,String>): BaseResultEntity<List<DynamicEntity>>
}
