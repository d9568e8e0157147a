package com.hl.bulutu.entity;

import android.net.Uri;

/**
 * A notice relayed over IM (type voice, video, chat or dynamic) from user uid. scheme is the app
 * link that opens it: the page to open and the user, in the query params that JPushSchemeUtil
 * and ChatActivity read (page, from_uid, chatId).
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
        this.scheme = new Uri.Builder().scheme("bulutu").authority("app").path(type)
                .appendQueryParameter("page", type)
                .appendQueryParameter("from_uid", uid)
                .appendQueryParameter("chatId", uid)
                .build().toString();
    }

    @Override
    public String toString() {
        return "PushMessage{type=" + type + ", title=" + title + ", name=" + name + ", uid=" + uid + ", scheme=" + scheme + "}";
    }
}
