/*
 * Declares the chat endpoints as Retrofit methods that ChatBiz turns into Calls through
 * retrofit.create; each method annotation gives the HTTP verb and path, and each parameter
 * annotation gives the name used on the wire. POST methods marked FormUrlEncoded send their Field
 * values as a form body, while GET methods put their Query values in the URL.
 */
package com.hl.bulutu.ui.chat.api;

import com.hl.bulutu.db.entity.ContactEntity;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ui.chat.entity.AccostItemModel;
import com.hl.bulutu.ui.chat.entity.AccostModel;
import com.hl.bulutu.ui.chat.entity.CallOrderModel;
import com.hl.bulutu.ui.chat.entity.ChatResultEntity;
import com.hl.bulutu.ui.chat.entity.ChatUserInfoEntity;
import com.hl.bulutu.ui.chat.entity.FollowEntity;
import com.hl.bulutu.ui.chat.entity.NoDisturbanceEntity;
import com.hl.bulutu.ui.chat.entity.SnapchatNumEntity;
import com.ning.libnet.net2.BaseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatServer {

    /**
     * FormUrlEncoded is required for any Field parameter; Retrofit rejects a Field on a method
     * without it.
     */
    @FormUrlEncoded
    @POST("/api/chat/sendMessage")
    Call<BasicEntity<ChatResultEntity>> sendMsg(@Field("order_no") String order_no,
                                                @Field("to_user_id") String to_user_id,
                                                @Field("content") String content,
                                                @Field("type") String type,
                                                @Field("reference_id") String reference_id,
                                                @Field("length") String length);


    /**
     * A GET like this one appends to_user_id to the URL, so an id of 7 gives
     * /api/chat/getAceptorUserInfo?to_user_id=7.
     */
    @GET("/api/chat/getAceptorUserInfo")
    Call<BasicEntity<List<ContactEntity>>> getUserInfo(@Query("to_user_id") String to_user_id);


    /**
     * Unlike the others this path has no leading slash, so Retrofit resolves it relative to the
     * base URL's path; with the host-only base URL used by ChatBiz it lands at the same root.
     */
    @FormUrlEncoded
    @POST("api/Chat_order/getUserMoney")
    Call<BaseModel> getUserMoney(@Field("by_user_id") String by_user_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/chat/createOrder")
    Call<CallOrderModel> createOrder(@Field("type") int type,
                                     @Field("by_user_id") int by_user_id,
                                     @Field("from") int from);


    //聊天详情的用户信息
    @GET("/api/chat/getChatUserInfo")
    Call<BasicEntity<ChatUserInfoEntity>> getChatUserInfo(@Query("to_user_id") String to_user_id);


    /**
     * The form field is user_id, not to_user_id as in most other chat calls.
     */
    @FormUrlEncoded
    @POST("/api/user/concern")
    Call<BasicEntity<FollowEntity>> follow(@Field("user_id") String user_id, @Field("type") String type);

    //搭讪模板列表
    @GET("/api/set/getCommonWordList")
    Call<AccostModel> getAccostList();

    //添加搭讪模板
    @FormUrlEncoded
    @POST("/api/set/addCommonWord")
    Call<AccostItemModel> addAccost(@Field("content") String content);

    //编辑搭讪模板
    @FormUrlEncoded
    @POST("/api/set/addCommonWord")
    Call<AccostItemModel> editAccost(@Field("content") String content, @Field("id") int id);

    //删除搭讪模板
    @FormUrlEncoded
    @POST("/api/set/delCommonWord")
    Call<AccostItemModel> delAccost(@Field("id") int id);

    //获取阅后即焚消息数量
    @GET("/api/chat/getUserFlashPhotoNum")
    Call<BasicEntity<SnapchatNumEntity>> getSnapchatNum();

    //查看阅后即焚消息
    @GET("/api/chat/lookFlashPhoto")
    Call<BasicEntity<SnapchatNumEntity>> lookSnapchatNum();



    //获取免打扰设置
    @GET("/api/set/getUserMessageDisturb")
    Call<BasicEntity<NoDisturbanceEntity>> getNoDisturbance(@Query("current_user_id") String current_user_id);

    //设置免打扰
    @FormUrlEncoded
    @POST("/api/set/userMessageDisturb")
    Call<BasicEntity<NoDisturbanceEntity>> setNoDisturbance(@Field("current_user_id") String current_user_id);

    //撤回消息
    @FormUrlEncoded
    @POST("/api/chat/revokeMessage")
    Call<BasicEntity> revokeMessage(@Field("msg_id") String msg_id);

}
