/*
 * Declares the call endpoints as a Retrofit interface that CallBiz turns into request objects;
 * POST methods send form-encoded fields and GET methods send query parameters.
 */
package com.hl.bulutu.ui.call.api;

import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ui.call.entity.AgoraTokenEntity;
import com.hl.bulutu.ui.call.entity.NotCloseModel;
import com.hl.bulutu.ui.call.entity.OrderInfoEntity;
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CallServer {
    @FormUrlEncoded
    @POST("/api/chat/closeOrder")
    Call<BaseModel> closeOrder(@Field("order_no") String orderNo, @Field("status") String status, @Field("length") String length);


    @FormUrlEncoded
    @POST("/api/chat/answerCall")
    Call<BaseModel> answerCall(@Field("order_no") String orderNo);

    @GET("/api/chat/getOrderInfo")
    Call<BasicEntity<OrderInfoEntity>> getOrderInfo(@Query("order_no") String orderNo);

    @GET("/api/chat/notClosed")
    Call<NotCloseModel> notClosed();

    @FormUrlEncoded
    @POST("/api/chat/createToken")
    Call<BasicEntity<AgoraTokenEntity>> createToken(@Field("channel_name") String channel_name, @Field("user_id") String user_id);

}
