package com.hl.bulutu.ui.chat.entity;

import java.util.List;

/**
 * The chat partner's card shown in the chat and call screens. is_follow 0 means not followed; a
 * height of 0 or less is unset.
 */
public class ChatUserInfoEntity {

    private String avatar;
    private String nickname;
    private int is_follow;
    private int age;
    private int height;
    private String orientation;
    private String signature;
    private List<String> hobbies;
    private List<String> photo;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getHobbies() {
        return hobbies;
    }

    public List<String> getPhoto() {
        return photo;
    }
}
