/*
 * Wraps each chat-related server call in a one-shot request: every public method builds an
 * anonymous NetWorks subclass that supplies the host, an empty request id and a Retrofit Call
 * taken from ChatServer, then starts it at once. Nothing is returned, so each outcome reaches the
 * caller only through the RequestListener passed in. The one shared instance comes from
 * getInstance and holds no state of its own, so the calls do not depend on each other or on their
 * order. createOrder, getChatUserInfo and follow hand the caller's LifecycleOwner to NetWorks;
 * every other method passes null there.
 */
package com.hl.bulutu.ui.chat.api;

import androidx.lifecycle.LifecycleOwner;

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
import com.ning.libnet.net2.NetWorks;
import com.ning.libnet.net2.RequestListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ChatBiz {

    /**
     * Marked volatile so that a thread reading a non-null value in the unlocked check also sees
     * the object fully built by the thread that created it.
     */
    private static volatile ChatBiz instance;

    public static ChatBiz getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ChatBiz.class) {
                if (instance == null) {
                    instance = new ChatBiz();
                }
            }
        }
        return instance;
    }

    /**
     * Parameters are final because the anonymous subclass below reads them inside createCall.
     * orderId goes out as order_no, toUid as to_user_id and msg as content, and Retrofit leaves a
     * null form value out of the body rather than sending it empty.
     */
    public void sendChatMsg(final String orderId,
                            final String toUid,
                            final String msg,
                            final String type,
                            final String reference_id,
                            final String length,
                            RequestListener<BasicEntity<ChatResultEntity>> listener) {
        // The listener goes to the NetWorks constructor instead of being captured, which is why it
        // need not be final.
        new NetWorks<BasicEntity<ChatResultEntity>>(null, listener) {


            @Override
            public String getBaseUrl() {
                // Every override in this class and in GiftBiz returns this same host, so moving
                // the server means editing each copy.
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<ChatResultEntity>> createCall(Retrofit retrofit) {
                // The ChatServer proxy is built from the Retrofit instance that NetWorks hands in,
                // and the Call is returned without being executed here.
                ChatServer chatServer = retrofit.create(ChatServer.class);
                return chatServer.sendMsg(orderId, toUid, msg, type, reference_id, length);
            }
        }.start();

    }

    public void getUserInfo(final String userId, RequestListener<BasicEntity<List<ContactEntity>>> listener) {
        new NetWorks<BasicEntity<List<ContactEntity>>>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<List<ContactEntity>>> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // The id goes out as the to_user_id query parameter of a GET, and the reply is a
                // list of ContactEntity inside a BasicEntity.
                return chatServer.getUserInfo(userId);
            }
        }.start();

    }

    /**
     * toUid is sent as the by_user_id field, not to_user_id, and the reply is the plain BaseModel
     * rather than a BasicEntity wrapper.
     */
    public void getUserMoney(final String toUid, final String type, RequestListener<BaseModel> listener) {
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
                ChatServer chatServer = retrofit.create(ChatServer.class);
                return chatServer.getUserMoney(toUid, type);
            }
        }.start();

    }

    /**
     * The three ints are form-encoded as decimal text; for example type 1, by_user_id 42 and from
     * 0 become type=1&by_user_id=42&from=0.
     */
    public void createOrder(LifecycleOwner owner,
                            final int type,
                            final int by_user_id,
                            final int from,
                            RequestListener<CallOrderModel> listener) {
        new NetWorks<CallOrderModel>(owner, listener) {
            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<CallOrderModel> createCall(Retrofit retrofit) {
                // CallOrderModel is the whole reply type here, with no BasicEntity around it.
                return retrofit.create(ChatServer.class)
                        .createOrder(type, by_user_id, from);
            }
        }.start();
    }

    //聊天详情的用户信息
    public void getChatUserInfo(LifecycleOwner owner,
                                final String by_user_id,
                                RequestListener<BasicEntity<ChatUserInfoEntity>> listener) {
        new NetWorks<BasicEntity<ChatUserInfoEntity>>(owner, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<ChatUserInfoEntity>> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // by_user_id is sent under the query name to_user_id.
                return chatServer.getChatUserInfo(by_user_id);
            }
        }.start();

    }

    public void follow(LifecycleOwner owner, final String by_user_id, final String type, RequestListener<BasicEntity<FollowEntity>> listener) {
        new NetWorks<BasicEntity<FollowEntity>>(owner, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<FollowEntity>> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // by_user_id goes out as the user_id form field; type is passed through as given.
                return chatServer.follow(by_user_id, type);
            }
        }.start();

    }

    //搭讪模板列表
    public void getAccostList(RequestListener<AccostModel> listener) {
        new NetWorks<AccostModel>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<AccostModel> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // No parameters are sent; the template list comes back as an AccostModel.
                return chatServer.getAccostList();
            }
        }.start();

    }

    //添加搭讪模板
    public void addChatAccost(final String content, RequestListener<AccostItemModel> listener) {
        new NetWorks<AccostItemModel>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<AccostItemModel> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // Adding and editing post to the same server path; only editChatAccost also sends
                // an id.
                return chatServer.addAccost(content);
            }
        }.start();

    }

    //编辑搭讪模板
    public void editChatAccost(final String content, final int id, RequestListener<AccostItemModel> listener) {
        new NetWorks<AccostItemModel>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<AccostItemModel> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // Differs from addChatAccost only by the extra id form field.
                return chatServer.editAccost(content, id);
            }
        }.start();

    }

    //删除搭讪模板
    public void delChatAccost(final int id, RequestListener<AccostItemModel> listener) {
        new NetWorks<AccostItemModel>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<AccostItemModel> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // Only the id is sent; the reply uses the same AccostItemModel type as add and
                // edit.
                return chatServer.delAccost(id);
            }
        }.start();

    }


    //获取发送阅后即焚次数
    public void getSnapchatNum(RequestListener<BasicEntity<SnapchatNumEntity>> listener) {
        new NetWorks<BasicEntity<SnapchatNumEntity>>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<SnapchatNumEntity>> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // A GET with no parameters; this and lookSnapchatNum both read the reply as
                // SnapchatNumEntity.
                return chatServer.getSnapchatNum();
            }
        }.start();

    }

    //查看阅后即焚消息
    public void lookSnapchatNum(RequestListener<BasicEntity<SnapchatNumEntity>> listener) {
        new NetWorks<BasicEntity<SnapchatNumEntity>>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<SnapchatNumEntity>> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // Same reply type as getSnapchatNum but a different server path, and likewise no
                // parameters.
                return chatServer.lookSnapchatNum();
            }
        }.start();

    }

    //获取免打扰选项
    public void getNoDisturbance(final String toUid, RequestListener<BasicEntity<NoDisturbanceEntity>> listener) {
        new NetWorks<BasicEntity<NoDisturbanceEntity>>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<NoDisturbanceEntity>> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // toUid is sent as the current_user_id query parameter.
                return chatServer.getNoDisturbance(toUid);
            }
        }.start();

    }

    //设置免打扰
    public void setNoDisturbance(final String toUid, RequestListener<BasicEntity<NoDisturbanceEntity>> listener) {
        new NetWorks<BasicEntity<NoDisturbanceEntity>>(null, listener) {

            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity<NoDisturbanceEntity>> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // The same toUid goes as the current_user_id form field; no on or off value is
                // sent, so the request carries only that id.
                return chatServer.setNoDisturbance(toUid);
            }
        }.start();

    }

    //撤回消息
    public void revokeMessage(final String msgId,RequestListener<BasicEntity> listener){
        // Uses the raw BasicEntity type with no type argument, so the listener gets an
        // unparameterized reply.
        new NetWorks<BasicEntity>(null, listener) {
            @Override
            public String getBaseUrl() {
                return "https://app.chatapp.example";
            }

            @Override
            protected String getReqId() {
                return "";
            }

            @Override
            public Call<BasicEntity> createCall(Retrofit retrofit) {
                ChatServer chatServer = retrofit.create(ChatServer.class);
                // msgId goes out as the msg_id form field.
                return chatServer.revokeMessage(msgId);
            }
        }.start();
    }

}
