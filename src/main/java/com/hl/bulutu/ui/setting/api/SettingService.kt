/*
 * Declares the Retrofit endpoints for the settings and account area as suspend functions, each
 * returning its payload inside BaseResultEntity. GET calls take either no arguments or a QueryMap.
 * Every POST call is form-encoded, with its fields passed as a FieldMap. Calls whose payload type
 * is MutableList<Any> return no typed data to the caller.
 */
package com.hl.bulutu.ui.setting.api

import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ui.setting.entity.BlackListEntity
import com.hl.bulutu.ui.setting.entity.NotifySettingEntity
import com.hl.bulutu.ui.setting.entity.ServerConfigEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SettingService {
    /**
     * 获取通知配置
     */
    @GET("/api/set/getUserConfigInfo")
    suspend fun getUserConfigInfo(@QueryMap params: Map<String, String>): BaseResultEntity<NotifySettingEntity>

    /**
     * 以完成的配置更新用户配置
     */
    @FormUrlEncoded
    @POST("/api/set/editUserCofingInfo")
    suspend fun editUserCofingInfo(@FieldMap params: Map<String, String>): BaseResultEntity<MutableList<Any>>

    /**
     * 登出
     */
    @GET("/api/set/logout")
    suspend fun logout(): BaseResultEntity<MutableList<Any>>

    /**
     * 注销
     */
    @GET("/api/set/cancelAccount")
    suspend fun logOff(): BaseResultEntity<MutableList<Any>>

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/api/set/resetPassword")
    suspend fun resetPassword(@FieldMap params: Map<String, String>): BaseResultEntity<MutableList<Any>>

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("/api/set/setPassword")
    suspend fun setPassword(@FieldMap params: Map<String, String>): BaseResultEntity<MutableList<Any>>

    /**
     * 黑名单列表
     */
    @FormUrlEncoded
    @POST("/api/user/getBlockList")
    suspend fun getBlackList(@FieldMap params: Map<String, String>): BaseResultEntity<BlackListEntity>

    /**
     * 添加黑名单
     */
    @FormUrlEncoded
    @POST("/api/user/userBlack")
    suspend fun addBlack(@FieldMap params: Map<String, String>): BaseResultEntity<MutableList<Any>>

    /**
     * 取消黑名单
     */
    @FormUrlEncoded
    @POST("/api/user/cancelBlack")
    suspend fun deleteBlack(@FieldMap params: Map<String, String>): BaseResultEntity<MutableList<Any>>

    /**
     * 获取聊天基础配置
     */
    @GET("/api/chat/getConfigInfo")
    suspend fun getConfigInfo(): BaseResultEntity<ServerConfigEntity>

    /**
     * Posts the form fields in params to the user-auth endpoint; unlike the other form posts, its
     * payload is typed as plain Any.
     */
    @FormUrlEncoded
    @POST("/api/set/userAuth")
    suspend fun userAuth(@FieldMap params: Map<String, String>): BaseResultEntity<Any>

    /**
     * Takes no arguments, and its payload is itself a BaseResultEntity, so a caller has to unwrap
     * the result twice.
     */
    @GET("/api/grade/userSign")
    suspend fun userSign():BaseResultEntity<BaseResultEntity<Any>>

}
