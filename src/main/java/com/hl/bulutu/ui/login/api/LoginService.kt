/*
 * Declares the Retrofit endpoints for SMS and password login, phone binding, user info, WeChat
 * lookups and password reset. All of them are form-encoded POSTs apart from the GETs. The suspend
 * methods take a free-form field map and return the parsed body directly. The others take named
 * fields and return a Call, which the caller must execute or enqueue. Paths that start with a
 * slash resolve against the host root, and the others resolve against the base URL's path.
 */
package com.hl.bulutu.ui.login.api

import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.ui.login.entity.FastLoginEntity
import com.hl.bulutu.ui.login.entity.LoginTokenEntity
import com.hl.bulutu.ui.login.entity.LoginWxConfigModel
import com.hl.bulutu.ui.login.entity.LoginWxUinfoModel
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.ning.libnet.net2.BaseModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginService {
    /**
     * The entries of params become the form fields exactly as given, so this method fixes no field
     * names.
     */
    @FormUrlEncoded
    @POST("api/login/sendSms")
    suspend fun sendSms(@FieldMap params: Map<String, String>): BaseResultEntity<List<Any>>
    @FormUrlEncoded
    @POST("api/login/login")
    suspend fun loginSms(@FieldMap params: Map<String, String>): BaseResultEntity<LoginTokenEntity>
    @FormUrlEncoded
    @POST("/api/login/loginPwd")
    suspend fun loginPwd(@FieldMap params: Map<String, String>): BaseResultEntity<LoginTokenEntity>

    /**
     * Shares its path with the Call-based sendSms below, which sends explicit phone and type
     * fields instead of a map.
     */
    @FormUrlEncoded
    @POST("/api/set/sendSmsCode")
    suspend fun sendBindPhoneSms(@FieldMap params: Map<String, String>): BaseResultEntity<List<Any>>

    @FormUrlEncoded
    @POST("/api/set/bindPhoneConfirm")
    suspend fun loginBindPhone(@FieldMap params: Map<String, String>): BaseResultEntity<LoginTokenEntity>

    /**
     * The three-argument bindPhone overload posts to a different path and returns a Call instead.
     */
    @FormUrlEncoded
    @POST("/api/login/bindPhone")
    suspend fun bindPhone(@FieldMap params: Map<String, String>): BaseResultEntity<LoginTokenEntity>

    @FormUrlEncoded
    @POST("api/user/basicInfo")
    suspend fun basicInfo(@FieldMap params: Map<String, String>): BaseResultEntity<List<Any>>

    @FormUrlEncoded
    @POST("api/login/fastLogin")
    fun fastLogin(@Field("aliToken") aliToken: String): Call<FastLoginEntity>

    @FormUrlEncoded
    @POST("/api/login/wxLogin")
    fun wxLogin(@Field("openid") openid: String, @Field("avatar") avatar: String, @Field("nickname") nickname: String, @Field("sex") sex: String): Call<FastLoginEntity>


    @FormUrlEncoded
    @POST("api/Users/bindPhone")
    fun bindPhone(@Field("phone") phone: String, @Field("code") code: String, @Field("openid") openid: String): Call<FastLoginEntity>


    @FormUrlEncoded
    @POST("/api/set/bindPhoneVerify")
    fun checkCode(@Field("code") code: String): Call<BaseModel>

    @FormUrlEncoded
    @POST("/api/set/sendSmsCode")
    fun sendSms(@Field("phone") phone: String, @Field("type") type: String): Call<BaseModel>

    @FormUrlEncoded
    @POST("/api/set/bindPhoneConfirm")
    fun updatedPhone(@Field("phone") phone: String, @Field("code") code: String): Call<BaseModel>

    /**
     * Sends no query or body parameters.
     */
    @GET("api/user/getUserInfo")
    fun getUserInfo(): Call<BasicEntity<UserInfoEntity>>

    /**
     * The full request URL is supplied by the caller.
     */
    @GET
    fun getWXConfig(@Url url: String): Call<LoginWxConfigModel>

    /**
     * The full request URL is supplied by the caller.
     */
    @GET
    fun getWXUInfo(@Url url: String): Call<LoginWxUinfoModel>


    /**
     * The parameter phone is sent under the form field name mobile, and pwd is sent as password.
     */
    @FormUrlEncoded
    @POST("/api/login/forgetPwd")
    fun forgetPwd(@Field("mobile") phone: String, @Field("code") code: String, @Field("password") pwd: String): Call<BaseModel>
}
