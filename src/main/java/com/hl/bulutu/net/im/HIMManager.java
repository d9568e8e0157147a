/*
 * Wraps the EMClient chat SDK in one shared manager that starts the client, logs in with the uid
 * and mobile held by DataBus, and tries to restore the session when the connection drops or the
 * app changes between foreground and background. initIM must run first: it sets mContext and
 * registers the message, connection and lifecycle listeners that drive everything else. Incoming
 * one-to-one custom messages go through dispatch. Control messages update the conversation DAO or
 * post a toast event, push-style messages go to user.push, and all other messages are stored as
 * ConversationEntity rows. The send methods build custom messages whose params dispatch on the
 * receiving side reads back.
 */
package com.hl.bulutu.net.im;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.hl.bulutu.DirectApp;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.db.AppDataBase;
import com.hl.bulutu.db.ConversationRepository;
import com.hl.bulutu.db.entity.ConversationEntity;
import com.hl.bulutu.entity.PushMessage;
import com.hl.bulutu.ui.login.manager.LoginManager;
import com.hl.bulutu.utils.GsonUtils;
import com.hl.bulutu.utils.MediaSoundUtil;
import com.hl.bulutu.utils.SingleLiveData;
import com.hl.bulutu.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.PLog;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class HIMManager implements HISocket {
    private static final String TAG = "HIMManager";
    /**
     * Created lazily under the class lock in _getInstance. It is read outside the lock on return.
     */
    protected static HIMManager sInstance;

    /**
     * A single shared login callback used by login() and by the reconnect path in onDisconnected.
     * It only logs the outcome, so a failed login is not retried from here.
     */
    private static EMCallBack emCallBack = new EMCallBack() {//登录回调
        @Override
        public void onSuccess() {
            PLog.e(TAG,"im 登录成功");
        }

        @Override
        public void onError(final int code,final String error) {
            PLog.e(TAG,"im 登录失败"+code+"   " +error);
        }

        @Override
        public void onProgress(int progress, String status) {
            PLog.e(TAG,"onProgress"+progress+status);
        }
    };
    /**
     * Assigned in initIM before the message listener is registered, so dispatch always sees it set
     * when it calls MediaSoundUtil.
     */
    public Context mContext;
    public Room room = new Room();
    public User user = new User();
    /**
     * Cache behind room(String), holding one Room per id in insertion order. Nothing in this class
     * removes entries.
     */
    private LinkedHashMap<String, Room> roomMap = new LinkedHashMap<>();
    /**
     * Posted true in onConnected and false in onDisconnected. postValue is used because the SDK
     * may call these from a worker thread.
     */
    public SingleLiveData<Boolean> imIsConnect = new SingleLiveData<>();

    /**
     * Set only after joinChatRoom reports success, and reset to empty in leaveGroup before the
     * leave request is made.
     */
    private String joinedGroupId = "";//当前加入房间的id

    public static HIMManager _getInstance() {
        synchronized (HIMManager.class) {
            if (sInstance == null) {
                sInstance = new HIMManager();
            }
        }
        return sInstance;
    }

    /**
     * Registered in initIM. Except for the imIsConnect updates, every callback moves its work to
     * the main thread through AndroidSchedulers, because the work shows toasts and calls
     * LoginManager.
     */
    private  EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            PLog.d(TAG, "EMClient connected");
            imIsConnect.postValue(true);

        }

        @Override
        public void onDisconnected(int errorCode) {
            imIsConnect.postValue(false);
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                PLog.d(TAG, "EMClient Disconnected errorCode: " + errorCode);
                // 303 时退出后重新登录
                if (errorCode == 303) {
                    // Logs out with false, then logs in again with the stored uid and mobile.
                    // Appending "" turns a null uid or mobile into the text "null" rather than
                    // passing null.
                    EMClient.getInstance().logout(false);
                    PLog.d(TAG, "EMClient Logout " + errorCode);
                    EMClient.getInstance().login(DataBus.instance().getUid()+"",DataBus.instance().getMobile()+"",emCallBack);
                }
            });
        }

        @Override
        public void onTokenExpired() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                PLog.d(TAG, "EMClient onTokenExpired");
                // Ends the app session, so the user must log in again before login() will do
                // anything.
                LoginManager.instance().logout();
                ToastUtils.show(DirectApp.getInstance().getApplicationContext(), "Token过期请重新登录");
            });
        }

        @Override
        public void onLogout(int errorCode, String info) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                PLog.d(TAG, "EMClient onLogout errorCode: " + errorCode + "," + info);
                // 206：账号在其他设备登录
                if (errorCode == 206) {
                    ToastUtils.show(DirectApp.getInstance().getApplicationContext(), "账号在其他设备登录");
                }
                // Runs for every logout code. Code 206 only adds the toast shown above it.
                LoginManager.instance().logout();
            });
        }

    };


    @Override
    public void initIM(Context context, String appkey, boolean isDebug) {
        mContext = context;
        // The options are applied in init, so they must be set before the init call.
        EMOptions options = new EMOptions();
        options.setAppKey(appkey);
        // With auto-login off, a session starts only through login().
        options.setAutoLogin(false);
        EMClient.getInstance().init(mContext, options);
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
        //生命周期监听
        MyLifecycleHandler.getInstance().removeListener(appLifecycleListener);//避免重复监听
        MyLifecycleHandler.getInstance().addListener(appLifecycleListener);
        //启动socket
        GuardWebSocketThread.instance().start();
    }


    @Override
    public void login() {
        // new Handler() binds to the calling thread's Looper, so login() must be called from a
        // thread that has one, such as the main thread. The actual work runs 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delayed task runs, not when login() is called. A logout within
                // those two seconds therefore cancels the login.
                if (!DataBus.instance().isLogin()) {
                    return;
                }
                // If the SDK has a cached earlier session, it logs out first, unbinding with true.
                // It then logs in from both onSuccess and onError, so even a failed logout still
                // leads to a fresh login.
                if (EMClient.getInstance().isLoggedInBefore()) {
                  EMClient.getInstance().logout(true, new EMCallBack() {
                      @Override
                      public void onSuccess() {
                          EMClient.getInstance().login(DataBus.instance().getUid(), DataBus.instance().getMobile(), emCallBack);
                      }

                      @Override
                      public void onError(int code, String error) {
                          EMClient.getInstance().login(DataBus.instance().getUid(), DataBus.instance().getMobile(), emCallBack);
                      }
                  });
                  // Without this return, the login below would run a second time on top of the one
                  // queued in the logout callback.
                  return;
                }
                PLog.e(TAG,DataBus.instance().getMobile() + "---" + DataBus.instance().getUid());
                EMClient.getInstance().login(DataBus.instance().getUid(), DataBus.instance().getMobile(), emCallBack);
            }
        }, 2000);
    }

    @Override
    public void signOut() {
        // The null callback means the logout result is never reported back.
        EMClient.getInstance().logout(true,null);
    }

    /**
     * 获取聊天室列表
     */
    @Deprecated
    private static void getAllGroup() {
        // Fetches page 1, with up to 10 public rooms, from the server, then reads the SDK's room
        // list. A HyphenateException from the fetch is printed, and the local read still runs.
        try {
            EMClient.getInstance().chatroomManager().fetchPublicChatRoomsFromServer(1, 10);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        EMClient.getInstance().chatroomManager().getAllChatRooms();
    }

    @Override
    public void joinGroup(String groupId) {
        // Asynchronous. joinedGroupId and the room listener change only on success, so a failed
        // join leaves both untouched.
        EMClient.getInstance().chatroomManager().joinChatRoom(groupId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                PLog.e(TAG,"加入聊天室----"+groupId);
                joinedGroupId = groupId;
                // Added on every successful join and removed in leaveGroup.
                EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomChangeListener);
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    @Override
    public void leaveGroup(String groupId) {
        joinedGroupId = "";
        EMClient.getInstance().chatroomManager().leaveChatRoom(groupId);
        EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomChangeListener);
    }

    @Override
    public void destroyChatRoom(String groupId) {
        try {
            // A HyphenateException here is only printed; the caller gets no sign of failure.
            EMClient.getInstance().chatroomManager().destroyChatRoom(groupId);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    public void sendTextMsg(String msg, String conversationId, String msgType) {

    }

    public void sendCmdMsg(String conversationId, String msgType, String status, String userType, String lianmaiId, String liveId, String channelName) {

    }

    public void sendChatReadStatus(String conversationId) {//发送已读通知

        //创建自定义消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        message.setTo(conversationId);
        message.setChatType(EMMessage.ChatType.Chat);//设置为单聊类型
        EMCustomMessageBody body = new EMCustomMessageBody("action1");
        message.addBody(body);
        Map<String, String> map = new HashMap<>();
        map.put("msg_type", "chatReadStatus");
        map.put("uid", DataBus.instance().getUid());
        body.setParams(map);
        // Only logs the result. The message is not retried on error.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                PLog.e(TAG,"已读  cmd发送成功");
            }

            @Override
            public void onError(int code, String error) {
                PLog.e(TAG,"已读 cmd发送失败"+code+error);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }
    public void sendWithdrawStatus(String conversationId,String emMessageId) {//发送撤回通知

        //创建自定义消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        message.setTo(conversationId);
        message.setChatType(EMMessage.ChatType.Chat);//设置为单聊类型
        EMCustomMessageBody body = new EMCustomMessageBody("action1");
        message.addBody(body);
        Map<String, String> map = new HashMap<>();
        map.put("msg_type", "recall");
        map.put("uid", DataBus.instance().getUid());
        map.put("messageId", emMessageId);
        body.setParams(map);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                PLog.e(TAG,"已读  cmd发送成功");
            }

            @Override
            public void onError(int code, String error) {
                PLog.e(TAG,"已读 cmd发送失败"+code+error);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void sendGiftMsg(String conversationId, String giftId, String giftName, String giftSvga, String giftImg, String giftNum) {

    }

    public void sendRedPacketMsg(String conversationId, String redPacketId) {

    }

    @Override
    public void sendMessageBySocket(String send) {

    }

    @Override
    public boolean isConnect() {
        // Reads the SDK's live connection state directly, not the last value posted to
        // imIsConnect.
        return EMClient.getInstance().isConnected();
    }

    /**
     * Both transitions call login() only when the SDK reports no connection. Because login() waits
     * 2000 ms and checks DataBus.isLogin first, nothing happens while logged out.
     */
    private MyLifecycleHandler.Listener appLifecycleListener = new MyLifecycleHandler.Listener() {
        @Override
        public void onBecameForeground(Activity activity) {
            PLog.e(TAG,"前台 im:" + EMClient.getInstance().isConnected());
            if (!EMClient.getInstance().isConnected()) {
                PLog.e(TAG,"im 重新登录");
                login();
            }
        }

        @Override
        public void onBecameBackground(Activity activity) {
            PLog.e(TAG,"后台 im:" + EMClient.getInstance().isConnected());
            if (!EMClient.getInstance().isConnected()) {
                PLog.e(TAG,"im 重新登录");
                login();
            }
        }
    };

    /**
     * Normal and command messages take the same path, one dispatch call per message in list order.
     * The read, delivery, recall and change callbacks do no work here.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                dispatch(message);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                dispatch(message);
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    /**
     * Registered after a successful joinGroup and removed in leaveGroup.
     */
    EMChatRoomChangeListener chatRoomChangeListener = new EMChatRoomChangeListener() {
        @Override
        public void onChatRoomDestroyed(String roomId, String roomName) {

        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
        }

        @Override
        public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
        }

        @Override
        public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {

        }

        @Override
        public void onMuteListRemoved(String chatRoomId, List<String> mutes) {

        }

        @Override
        public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {

        }

        @Override
        public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {

        }

        @Override
        public void onAllMemberMuteStateChanged(String chatRoomId, boolean isMuted) {
        }

        @Override
        public void onAdminAdded(String chatRoomId, String admin) {
        }

        @Override
        public void onAdminRemoved(String chatRoomId, String admin) {
        }

        @Override
        public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {
        }

        @Override
        public void onAnnouncementChanged(String chatRoomId, String announcement) {

        }
    };

    /**
     * Only one-to-one messages with a custom body are handled. Control types return early, push
     * types go to user.push, and every other type becomes a stored ConversationEntity. Any
     * exception, such as a NullPointerException when msg_type is absent, is caught at the end, so
     * a bad message is dropped and the loop goes on.
     */
    private void dispatch(EMMessage emMessage) {
        PLog.e(TAG,"dispatch:"+ GsonUtils.toJson(emMessage));
        // Group and chat room messages stop here, so chat room traffic never reaches the storage
        // below.
        if (emMessage.getChatType() != EMMessage.ChatType.Chat) {
            return;
        }
        try {
            if (emMessage.getBody() instanceof EMCustomMessageBody) {
                EMCustomMessageBody body = (EMCustomMessageBody) emMessage.getBody();
                String msgId = emMessage.getMsgId();
                // May be replaced by user_id further down for reply types 7 and 8.
                String formUid = emMessage.getFrom();
                String toUid = emMessage.getTo();
                long msgTime = emMessage.getMsgTime();
                Map<String, String> params = body.getParams();
                String msgType = params.get("msg_type");
                if (msgType.equals("toast")) {//红色吐司
                    String messageDetail = params.get("message_detail");
                    LiveEventBus.get("global_toast", String.class).post(messageDetail);
                    return;
                }
                if (msgType.equals("chatReadStatus")){//修改已读状态

                    String uid = params.get("uid");
                    // The uid param is the sender's own uid, as set in sendChatReadStatus.
                    AppDataBase.getInstance().getConversationDao().changeBeReadStatusByUid(uid);


                    return;
                }

                if (msgType.equals("recall")){//撤回消息

                    String messageId = params.get("messageId");
                    AppDataBase.getInstance().getConversationDao().withdrawMessage(messageId,4);


                    return;
                }

                String msg = params.get("msg");
                // Used as the conversation id. It is later written as "" + conversationId, so a
                // missing order_no is stored as "null".
                String conversationId = params.get("order_no");

                String referenceId = params.get("reference_id");
                // Normalized so the entity never receives a null reference id.
                if (referenceId==null) referenceId = "";

                String uri = "";
                // A working copy, so type 5 can be rewritten to 2 while the earlier checks still
                // use the original msgType.
                String msg_type = msgType;

                // 3：语音消息
                if (msg_type.equals(String.valueOf(3))) {
                    uri = params.get("length");

                }
                String img_w = "";
                String img_h = "";
                // 2：图片消息
                if (msg_type.equals(String.valueOf(2))) {
                    img_w = params.get("image_width");
                    img_h = params.get("image_height");

                }
                // Only when the stored flag is true. Otherwise type 5 stays 5 and keeps empty
                // image sizes.
                if (Storage.instance().getBoolean(Key.IS_CLOSE_SNAP)){
                    // 关闭阅后即焚时，5 按普通图片 2 处理
                    if (msg_type.equals(String.valueOf(5))) {
                        msg_type = "2";
                        img_w = params.get("image_width");
                        img_h = params.get("image_height");

                    }
                }

                // Stays empty unless the type is 9.
                String giftNum = "";
                if (msg_type.equals(String.valueOf(9))) {
                    giftNum = params.get("num");//礼物数量
                }
                // Starts at 1000, becomes 2000 for a reply authored by the own uid, and becomes
                // 3000 for type 10. For example, type 7 with user_id equal to DataBus uid gives
                // 2000.
                int readStatus = 1000;//阅读状态
                if (msg_type.equals(String.valueOf(7)) | msg_type.equals(String.valueOf(8))) {//回复消息 取回复的长度
                    uri = params.get("length");
                    String user_id = params.get("user_id");//表示是我自己的回复  还是user的
                    PLog.e(TAG,"form:"+formUid + "--to:" + toUid + "--userId:" + user_id);
                    // When from equals to, the sender is taken from user_id. For example, from
                    // "42", to "42", user_id "7" makes formUid "7", and both the pair posted below
                    // and the stored row use "7".
                    if (formUid.equals(toUid)) {//我自己发的消息
                        formUid = user_id;
                    }
                    if (DataBus.instance().getUid().equals(user_id)){
                        readStatus = 2000;//是我自己的消息 所以是已读状态了
                    }
                    LiveEventBus.get("float_window_wait_msg", Pair.class).post(new Pair<>(msg,formUid));//回复消息  在floatWindow 等待回复浮窗  那里刷新进度提示
                    // Sound playback stops whenever a reply of type 7 or 8 arrives.
                    MediaSoundUtil.getInstance(mContext).stopPlay();//停止播放

                }

                // These string types are posted as a PushMessage and never stored. The return
                // keeps them away from Integer.parseInt below, which would throw on a non-numeric
                // type.
                if (msg_type.equals("voice") | msg_type.equals("video") | msg_type.equals("chat") | msg_type.equals("dynamic")) {
                    String msg_title = params.get("msg_title");
                    String nickname = params.get("nickname");
                    String txtMsg = params.get("msg");
                    String userId = params.get("user_id");
                    String avatar = params.get("avatar");
                    user.push.postValue(new PushMessage(msg_type, msg_title, nickname, txtMsg, userId, avatar));
                    return;
                }

                // Type 10 also gets the boolean read flag set after the entity is built.
                if (String.valueOf(10).equals(msg_type)) {
                    readStatus = 3000;
                }

                // Built from sender, own numeric uid and message time. For example, sender "42",
                // uid 7 and time 1000 give "42_7_1000", so two messages from one sender in the
                // same millisecond share a uuid.
                String uuid = formUid + "_" + DataBus.instance().getUidNum() + "_" + msgTime;

                // Integer.parseInt throws NumberFormatException for any remaining non-numeric
                // type. The catch below then drops the message before anything is stored.
                ConversationEntity entity = new ConversationEntity(uuid,
                        "" + conversationId,
                        Integer.parseInt(msg_type),
                        msg,
                        readStatus,
                        formUid,
                        "",
                        "",
                        String.valueOf(msgTime),
                        giftNum,
                        uri,
                        img_w,
                        img_h,
                        msgId,
                        referenceId
                );
                // For type 10, both the int status 3000 and the boolean read flag are set on the
                // entity.
                if (readStatus == 3000) {
                    entity.setReadStatus(true);
                }
                ConversationRepository.insertConversation(entity);

            }
        } catch (Exception e) {
            // A failure affects only this message. The loop in msgListener continues with the next
            // one.
            e.printStackTrace();
            PLog.e(TAG,e.getMessage());
        }
    }

    /**
     * Carries push-style messages that dispatch does not store. Observers read them from the push
     * live data.
     */
    public static class User {
        public SingleLiveData<PushMessage> push = new SingleLiveData<>();
    }

    public static class Room {

    }

    /**
     * Returns the same Room object for repeated calls with one id and creates it on first use. For
     * example, room("a") twice gives one instance. The map is not synchronized.
     */
    public Room room(String roomId) {
        if (roomMap.containsKey(roomId)) {
            return roomMap.get(roomId);
        } else {
            Room room = new Room();
            roomMap.put(roomId, room);
            return room;
        }
    }
}
