/*
 * Holds the do-not-disturb flag, which ChatViewModel reads as on only when it equals 1.
 */
package com.hl.bulutu.ui.chat.entity;

public class NoDisturbanceEntity {

    private int is_message_disturb = 0;

    public int getIs_message_disturb() {
        return is_message_disturb;
    }

    public void setIs_message_disturb(int is_message_disturb) {
        this.is_message_disturb = is_message_disturb;
    }
}
