/*
 * Holds the look and send counters as longs, which ChatViewModel narrows to int before publishing.
 */
package com.hl.bulutu.ui.chat.entity;

public class SnapchatNumEntity {

    private long look_num;
    private long send_num;

    public long getLook_num() {
        return look_num;
    }

    public void setLook_num(long look_num) {
        this.look_num = look_num;
    }

    public long getSend_num() {
        return send_num;
    }

    public void setSend_num(long send_num) {
        this.send_num = send_num;
    }
}
