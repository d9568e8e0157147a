package com.hl.bulutu.entity;

/**
 * A notice relayed over IM (type voice, video, chat or dynamic) from user uid. msg is not shown
 * (title is): it is the app link that opens the notice, built by the server with the page and the
 * user in the query params that JPushSchemeUtil, ChatActivity and the call screens read (page,
 * from_uid, chatId, and for a call channel_name, token and order_no).
 */
public class PushMessage {
    public String type;
    public String title;
    public String name;
    public String msg;
    public String uid;
    public String avatar;
    public String scheme;

    public PushMessage(String type, String title, String name, String msg, String uid, String avatar) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.msg = msg;
        this.uid = uid;
        this.avatar = avatar;
        this.scheme = msg;
    }

    @Override
    public String toString() {
        return "PushMessage{type=" + type + ", title=" + title + ", name=" + name + ", uid=" + uid + ", scheme=" + scheme + "}";
    }
}
