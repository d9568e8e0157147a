/*
 * Declares the Retrofit interface that WalletBiz turns into proxies: each method maps one wallet
 * endpoint and its parameters to a Call typed with the wrapper its response decodes into. The
 * paths begin with a slash, so Retrofit resolves them from the root of the base URL rather than
 * appending them to a base path.
 */
package com.hl.bulutu.ui.pay.api;

import com.hl.bulutu.base.entity.BasicListEntity;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.entity.PayEntity;
import com.hl.bulutu.ui.pay.entity.ConsumeEntity;
import com.hl.bulutu.ui.pay.entity.MyMoneyEntity;
import com.hl.bulutu.ui.pay.entity.PayLogEntity;
import com.hl.bulutu.ui.pay.entity.RechargeCoinEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletServer {


    /**
     * 获取个人钱包消费记录
     */
    @GET("/api/recharge/getUserRechargeRecordList")
    Call<BasicListEntity<ConsumeEntity>> getConsumeLogs(@Query("page") int page,
                                                        @Query("year_month") String month);


    /**
     * 获取个人钱包支出
     */
    @GET("/api/user/getUserExpenditures")
    Call<BasicListEntity<PayLogEntity>> getUserExpenditures(@Query("page") int page,
                                                      @Query("year_month") String month);


    /**
     * 获取充值数额列表
     */
    @GET("/api/recharge/getRechargeConfigList")
    Call<BasicEntity<List<RechargeCoinEntity>>> getRechargeList(@Query("type") String type);

    /**
     * 充值下单
     */
    @FormUrlEncoded
    @POST("/api/recharge/createRechargeOrder")
    Call<BasicEntity<PayEntity>> coinOrderPay(@Field("recharge_id") String coinId,
                                           @Field("pay_type") String payType);


    /**
     * 获取我的钱包
     */
    @GET("/api/user/getUserMoney")
    Call<BasicEntity<MyMoneyEntity>> getUserMoney();
}
