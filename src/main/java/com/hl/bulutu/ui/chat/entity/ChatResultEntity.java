package com.hl.bulutu.ui.chat.entity;

/**
 * Reply to a sent chat message: the server's id for it.
 */
public class ChatResultEntity {

    private String msg_id;

    public String getMsg_id() {
        return msg_id;
    }
}
