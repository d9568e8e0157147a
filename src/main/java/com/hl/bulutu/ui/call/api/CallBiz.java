/*
 * Sends the call-feature requests (answering, closing and querying an order, checking for orders
 * not yet closed, and getting a token for a channel and user) through one shared instance. Each
 * public method builds a one-off anonymous NetWorks subclass, whose createCall picks the matching
 * CallServer endpoint and whose getBaseUrl names the host, and then starts it. The caller's
 * listener is handed to that subclass, and no state is kept between requests.
 */
package com.hl.bulutu.ui.call.api;

import com.hl.bulutu.entity.BasicEntity;
import com.hl.bulutu.ui.call.entity.AgoraTokenEntity;
import com.hl.bulutu.ui.call.entity.NotCloseModel;
import com.hl.bulutu.ui.call.entity.OrderInfoEntity;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CallBiz {

    /**
     * Volatile so that a thread seeing a non-null reference also sees a fully constructed object,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile CallBiz instance;

    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner check stops two threads that both passed the outer one from each building an
     * instance.
     */
    public static CallBiz getInstance() {
        if (null == instance) {
            synchronized (CallBiz.class) {
                if (null == instance)
                    instance = new CallBiz();
            }
        }
        return instance;
    }

    /**
     * The three strings go out unchanged as the form fields order_no, status and length of the
     * close request.
     */
    public void closeOrder(String orderNo, String status, String length, final RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                // The method parameters are captured by the anonymous class, and Retrofit creates
                // a fresh CallServer implementation for each request.
                return retrofit.create(CallServer.class).closeOrder(orderNo, status, length);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.callservice.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void answerCall(String orderNo, final RequestListener<BaseModel> listener) {
        new NetWorks<BaseModel>(null, listener) {
            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).answerCall(orderNo);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.callservice.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void getOrderInfo(String orderNo, final RequestListener<BasicEntity<OrderInfoEntity>> listener) {
        new NetWorks<BasicEntity<OrderInfoEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<OrderInfoEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).getOrderInfo(orderNo);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.callservice.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }

    public void getNotClose(final RequestListener<NotCloseModel> listener) {
        new NetWorks<NotCloseModel>(null, listener) {
            @Override
            public Call<NotCloseModel> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).notClosed();
            }

            @Override
            public String getBaseUrl() {
                return "https://app.callservice.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();

    }

    /**
     * channelName and userId are posted as channel_name and user_id, and the reply wraps an
     * AgoraTokenEntity in a BasicEntity.
     */
    public void createToken(String channelName, String userId, final RequestListener<BasicEntity<AgoraTokenEntity>> listener){
        new NetWorks<BasicEntity<AgoraTokenEntity>>(null, listener) {
            @Override
            public Call<BasicEntity<AgoraTokenEntity>> createCall(Retrofit retrofit) {
                return retrofit.create(CallServer.class).createToken(channelName, userId);
            }

            @Override
            public String getBaseUrl() {
                return "https://app.callservice.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }
        }.start();
    }
}
