package com.hl.bulutu.ui.chat.entity;

/**
 * A reply to a screen post, stored as JSON in a chat message's context. content is the reply,
 * screen_shout the post's text or, for type "2", its voice URL, and length the voice seconds.
 */
public class ScreenChatItemEntity {

    private String content;
    private String screen_shout;
    private String type;
    private String length;

    public ScreenChatItemEntity(String content, String screen_shout, String type, String length) {
        this.content = content;
        this.screen_shout = screen_shout;
        this.type = type;
        this.length = length;
    }

    public String getContent() {
        return content;
    }

    public String getScreen_shout() {
        return screen_shout;
    }

    public String getType() {
        return type;
    }

    public String getLength() {
        return length;
    }
}
