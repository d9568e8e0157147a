package com.hl.bulutu.ui.call.entity;

/**
 * A fresh RTC token for the current channel.
 */
public class AgoraTokenEntity {

    private String token;

    public String getToken() {
        return token;
    }
}
