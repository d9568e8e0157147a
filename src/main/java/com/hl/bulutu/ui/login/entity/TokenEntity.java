package com.hl.bulutu.ui.login.entity;

/**
 * The session token sent with every request; an empty token means logged out.
 */
public class TokenEntity {

    private String token;

    public TokenEntity(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
