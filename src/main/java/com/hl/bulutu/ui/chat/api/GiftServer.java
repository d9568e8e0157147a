/*
 * Declares the two gift endpoints that GiftBiz calls: a plain GET for the gift list and a
 * form-encoded POST that gives a gift.
 */
package com.hl.bulutu.ui.chat.api;

import com.hl.bulutu.db.entity.GiftListModel;
import com.ning.libnet.net2.BaseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GiftServer {

    /**
     * Takes no parameters; the reply is read straight into GiftListModel.
     */
    @GET("/api/gift/getList")
    Call<GiftListModel> getGiftList();

    //赠送礼物
    @FormUrlEncoded
    @POST("/api/gift/giveGift")
    Call<BaseModel> sendChatGift(@Field("to_user_id") String user_id,
                                 @Field("gift_id") String id,
                                 @Field("num") String num,
                                 @Field("source") String source);
}
