/*
 * Room entity for one cached contact: every field is private and paired with a getter and setter,
 * through which Room reads and writes the columns. Column names come from the field names, so
 * renaming a field such as notes_name changes the table schema, and existing databases then need a
 * migration.
 */
package com.hl.bulutu.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chat partner as ChatBiz.getUserInfo returns it, cached in the "contact" table. frame and bubble
 * hold the avatar frame and chat bubble as JSON strings. topChat and isNoDisturbance are local:
 * topChat is the negated time of pinning, 0 when not pinned.
 */
@Entity(tableName = "contact")
public class ContactEntity {

    /**
     * The contact's id is supplied by the caller rather than generated, so two objects with the
     * same id map to the same row. An id that was never set is 0.
     */
    @PrimaryKey
    private long id;
    private String nickname;
    private String avatar;
    private String notes_name;
    private String frame;
    private String bubble;
    private String vip_type;
    private String first_chat_time;
    private int is_concern_status;
    /**
     * Room stores booleans as INTEGER 0 or 1. The getter isIs_concerned keeps the is prefix in
     * front of the field name.
     */
    private boolean is_concerned;
    private int is_block;
    /**
     * Negating makes later pins smaller. A pin at 2000 stores -2000 and a pin at 1000 stores
     * -1000, while unpinned rows hold 0. Ascending order therefore lists the latest pin first and
     * unpinned rows last.
     */
    private long topChat;
    private boolean isNoDisturbance;
    private int isSpecialCare;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNotes_name() {
        return notes_name;
    }

    public void setNotes_name(String notes_name) {
        this.notes_name = notes_name;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public String getVip_type() {
        return vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public String getFirst_chat_time() {
        return first_chat_time;
    }

    public void setFirst_chat_time(String first_chat_time) {
        this.first_chat_time = first_chat_time;
    }

    public int getIs_concern_status() {
        return is_concern_status;
    }

    public void setIs_concern_status(int is_concern_status) {
        this.is_concern_status = is_concern_status;
    }

    public boolean isIs_concerned() {
        return is_concerned;
    }

    public void setIs_concerned(boolean is_concerned) {
        this.is_concerned = is_concerned;
    }

    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public long getTopChat() {
        return topChat;
    }

    public void setTopChat(long topChat) {
        this.topChat = topChat;
    }

    public boolean isNoDisturbance() {
        return isNoDisturbance;
    }

    /**
     * The setter drops the field's is prefix, and Room pairs it with isNoDisturbance() for this
     * boolean.
     */
    public void setNoDisturbance(boolean noDisturbance) {
        isNoDisturbance = noDisturbance;
    }

    public int getIsSpecialCare() {
        return isSpecialCare;
    }

    public void setIsSpecialCare(int isSpecialCare) {
        this.isSpecialCare = isSpecialCare;
    }
}
