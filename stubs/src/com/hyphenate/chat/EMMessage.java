// Stand-in for the Easemob IM SDK (com.hyphenate.chat.EMMessage): a message; only custom messages travel here.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.UUID;

public class EMMessage {
    /**
     * Only CUSTOM exists, unlike the SDK's Type, which also has TXT, IMAGE, VOICE, VIDEO,
     * LOCATION, FILE and CMD.
     */
    public enum Type {
        CUSTOM
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private String msgId;
    private long msgTime;
    private EMMessageBody body;
    private transient EMCallBack statusCallback;

    EMMessage(Type type) {
        this.type = type;
    }

    /** A message from the logged-in user, with a local id and time until the server assigns its own. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type);
        m.from = EMClient.getInstance().getCurrentUser();
        m.msgId = UUID.randomUUID().toString();
        m.msgTime = System.currentTimeMillis();
        return m;
    }

    Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }
}
