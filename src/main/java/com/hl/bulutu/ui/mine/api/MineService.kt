/*
 * Retrofit interface for feedback and teenager-mode calls, all suspend functions returning the
 * BaseResultEntity wrapper; the three POST calls send their arguments as form-encoded body fields
 * rather than query parameters.
 */
package com.hl.bulutu.ui.mine.api

import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ui.user.entity.ReportTypeModel
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface MineService {
    @GET("/api/feedback/getFeedbackTypes")
    suspend fun getFeedbackType(): BaseResultEntity<List<ReportTypeModel>>

    /**
     * Each map entry becomes one form field, so callers choose the field names.
     */
    @FormUrlEncoded
    @POST("/api/feedback/create")
    suspend fun sendFeedBack(@FieldMap params: Map<String, String>): BaseResultEntity<List<Any>>

    /**
     * Opening and closing teenager mode both send only the password, under the form field name
     * "password".
     */
    @FormUrlEncoded
    @POST("/api/set/startTeenagerModel")
    suspend fun openTeenagerModel(@Field("password") pwd: String): BaseResultEntity<Any>

    @FormUrlEncoded
    @POST("/api/set/closeTeenagerModel")
    suspend fun closeTeenagerModel(@Field("password") pwd: String): BaseResultEntity<Any>
}
