package com.hl.bulutu.entity;

/**
 * A chat bubble style: the background image and text colour (#RRGGBB) of the peer's (left) and
 * one's own (right) messages.
 */
public class ChatBubble {
    private String left_image;
    private String left_text_color;
    private String right_image;
    private String right_text_color;

    public String getLeft_image() {
        return left_image;
    }

    public String getLeft_text_color() {
        return left_text_color;
    }

    public String getRight_image() {
        return right_image;
    }

    public String getRight_text_color() {
        return right_text_color;
    }
}
