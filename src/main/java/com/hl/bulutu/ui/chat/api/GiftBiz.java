/*
 * Sends gift requests the same way ChatBiz sends chat ones: the single instance from getInstance
 * builds a one-shot NetWorks subclass per call that targets the shared host and takes its Call
 * from GiftServer. Results come back only through the listener. getGiftList forwards a
 * LifecycleOwner, while sendChatGift passes null.
 */
package com.hl.bulutu.ui.chat.api;

import androidx.lifecycle.LifecycleOwner;

import com.hl.bulutu.db.entity.GiftListModel;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import retrofit2.Call;
import retrofit2.Retrofit;

public class GiftBiz {

    /**
     * volatile, together with the two null checks in getInstance, lets threads race on first use
     * yet all see one fully built instance.
     */
    private static volatile GiftBiz instance;

    public static GiftBiz getInstance() {
        if (instance == null) {
            synchronized (GiftBiz.class) {
                if (instance == null) {
                    instance = new GiftBiz();
                }
            }
        }
        return instance;
    }


    public void getGiftList(LifecycleOwner owner, RequestListener<GiftListModel> listener) {
        new NetWorks<GiftListModel>(owner, listener) {
            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<GiftListModel> createCall(Retrofit retrofit) {
                GiftServer giftServer = retrofit.create(GiftServer.class);
                return giftServer.getGiftList();
            }
        }.start();
    }

    //赠送礼物
    public void sendChatGift(final String userId,
                             final String giftId,
                             final String num,
                             final String source,
                             RequestListener<BaseModel> listener) {
        // The arguments are final because createCall reads them; userId goes out as to_user_id and
        // giftId as gift_id, while num stays text, such as "3".
        new NetWorks<BaseModel>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BaseModel> createCall(Retrofit retrofit) {
                GiftServer giftServer = retrofit.create(GiftServer.class);
                return giftServer.sendChatGift(userId, giftId, num, source);
            }
        }.start();
    }
}
