package com.hl.bulutu.net.im;

import android.content.Context;

public interface HISocket {

    /**
     * 初始化IM连接
     *
     * @param application 上下文
     * @param appkey      服务器提供的appKey
     * @param isDebug     是否调试
     */
    void initIM(Context application, String appkey, boolean isDebug);

    /**
     * 登录
     */
    void login();

    /**
     * 注销
     */
    void signOut();

    /**
     * 加入IM聊天室
     *
     * @param toChatUsername 聊天室id
     */
    void joinGroup(String toChatUsername);

    /**
     * 退出IM聊天室
     *
     * @param toChatUsername 聊天室id
     */
    void leaveGroup(String toChatUsername);

    void destroyChatRoom(String chatRoomId);

    boolean isConnect();

    void sendMessageBySocket(String s);
}
