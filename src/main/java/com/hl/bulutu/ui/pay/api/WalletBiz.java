/*
 * Sends the wallet requests, one public method per endpoint. Each method builds an anonymous
 * NetWorks subclass around the caller's RequestListener, and that subclass's createCall asks the
 * supplied Retrofit for a WalletServer proxy and returns one endpoint's Call before start() is
 * invoked. The only shared state is the single WalletBiz instance, so the methods can be called in
 * any order. Their parameters are captured by the anonymous classes and must stay effectively
 * final.
 */
package com.hl.bulutu.ui.pay.api;

import com.hl.bulutu.base.entity.BasicListEntity;
import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.entity.PayEntity;
import com.hl.bulutu.ui.pay.entity.ConsumeEntity;
import com.hl.bulutu.ui.pay.entity.MyMoneyEntity;
import com.hl.bulutu.ui.pay.entity.PayLogEntity;
import com.hl.bulutu.ui.pay.entity.RechargeCoinEntity;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class WalletBiz {

    /**
     * volatile so that a thread seeing a non-null instance also sees it fully constructed, which
     * the unlocked first check in getInstance depends on.
     */
    private static volatile WalletBiz instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static WalletBiz getInstance() {
        if (instance == null) {
            synchronized (WalletBiz.class) {
                if (instance == null) {
                    instance = new WalletBiz();
                }
            }
        }
        return instance;
    }

    /**
     * 获取个人钱包消费记录
     */
    public void getConsumeLog(int page, String month, RequestListener<BasicListEntity<ConsumeEntity>> listener){
        // The first constructor argument is null here and in every other method, so the listener
        // is the only caller-supplied object that NetWorks receives.
        new NetWorks<BasicListEntity<ConsumeEntity>>(null, listener) {

            @Override
            public Call<BasicListEntity<ConsumeEntity>> createCall(Retrofit retrofit) {
                WalletServer netService = retrofit.create(WalletServer.class);
                // page and month are sent unchanged as the page and year_month query parameters,
                // so month must already be in the format the server expects.
                return netService.getConsumeLogs(page, month);
            }

            @Override
            public String getBaseUrl() {
                // Every method returns this same host, while the paths come from WalletServer, so
                // changing the host means editing all five overrides.
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * 获取个人钱包支出
     */
    public void getUserExpenditures(int page, String month, RequestListener<BasicListEntity<PayLogEntity>> listener){
        new NetWorks<BasicListEntity<PayLogEntity>>(null, listener) {

            @Override
            public Call<BasicListEntity<PayLogEntity>> createCall(Retrofit retrofit) {
                WalletServer netService = retrofit.create(WalletServer.class);
                return netService.getUserExpenditures(page, month);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * 获取充值数额列表
     */
    public void getRechargeList(RequestListener<BasicEntity<List<RechargeCoinEntity>>> listener){
        new NetWorks<BasicEntity<List<RechargeCoinEntity>>>(null, listener) {

            @Override
            public Call<BasicEntity<List<RechargeCoinEntity>>> createCall(Retrofit retrofit) {
                WalletServer netService = retrofit.create(WalletServer.class);
                // Always requests type "1"; callers cannot choose another type through this
                // method.
                return netService.getRechargeList("1");
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * 充值下单
     */
    public void coinOrderPay(String coinId, String payType, RequestListener<BasicEntity<PayEntity>> listener){
        new NetWorks<BasicEntity<PayEntity>>(null, listener) {

            @Override
            public Call<BasicEntity<PayEntity>> createCall(Retrofit retrofit) {
                WalletServer netService = retrofit.create(WalletServer.class);
                // The only POST here; coinId and payType are sent form-encoded as recharge_id and
                // pay_type.
                return netService.coinOrderPay(coinId, payType);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    /**
     * 获取我的钱包
     */
    public void getMyMoney(RequestListener<BasicEntity<MyMoneyEntity>> listener){
        new NetWorks<BasicEntity<MyMoneyEntity>>(null, listener) {

            @Override
            public Call<BasicEntity<MyMoneyEntity>> createCall(Retrofit retrofit) {
                WalletServer netService = retrofit.create(WalletServer.class);
                // No parameters are sent with this request.
                return netService.getUserMoney();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.service.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

}
