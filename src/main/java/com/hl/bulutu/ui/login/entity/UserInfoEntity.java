/*
 * Holds one user's profile as public mutable fields with a few getters and setters, all plain
 * reads and writes with no checks or derived values. Any code can change a field directly, so each
 * one reads exactly as its last writer left it.
 */
package com.hl.bulutu.ui.login.entity;

import com.hl.bulutu.entity.AvatarFrameEntity;
import com.hl.bulutu.entity.ChatBubble;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile: the logged-in user (kept by DataBus and stored as JSON) or another user's
 * home page. Flags named is_* are 0/1 ints unless declared boolean; trait is comma-separated and
 * banner a comma-separated list of image URLs. The fields that the Kotlin screens read as non-null
 * start empty, as in the empty entity DataBus publishes when the user is cleared.
 */
public class UserInfoEntity {

    /**
     * id and the other int counts are primitives, so a value absent from the JSON reads as 0 and
     * cannot be told apart from a real zero.
     */
    public int id;
    public String uuid;
    public String nickname;
    public String avatar = "";
    public AvatarFrameEntity avatar_frame;
    public ChatBubble chat_bubble;
    public String vip_type;
    public String vip_icon;
    public boolean is_vip;
    public int is_auth;
    public int auth_status;
    public int is_child;
    public int is_perfect;
    public boolean is_password;
    public String mobile;
    /**
     * balance is kept as text, so setBalance stores whatever string it is given without parsing it
     * as a number.
     */
    public String balance;
    public String province;
    public String city;
    public String birthday;
    public int age;
    public int height;
    public String orientation;
    public String signature;
    public String somatotype = "";
    public String home = "";
    public String marital_status = "";
    public String purpose = "";
    public String target;
    public String createtime;
    public String trait = "";
    public List<String> hobbies = new ArrayList<>();
    public List<String> like_somatotype = new ArrayList<>();
    /**
     * like_trait and photo have no initial list, unlike hobbies and like_somatotype, so they stay
     * null until set and readers must check for that.
     */
    public List<String> like_trait;
    public List<String> photo;
    public String banner = "";
    public int integrity;
    public String notes_name;
    public String user_note;
    public String distance;
    public String flag_imge;
    public String online_grade;
    public boolean is_online_talent;
    public int hide_user_follow;
    public int hide_user_fans;
    public int dynamic_num;
    public int concern_num;
    public int fans_num;
    public int seen_num;
    public int visitor_num;
    public int homepage_like_num;
    public boolean is_homepage_like;
    /**
     * is_concern is an int while is_block and is_hidden are booleans, so it is compared with 0 or
     * 1 rather than tested directly.
     */
    public int is_concern;
    public boolean is_block;
    public boolean is_hidden;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public AvatarFrameEntity getAvatar_frame() {
        return avatar_frame;
    }

    public ChatBubble getChat_bubble() {
        return chat_bubble;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public int getIs_auth() {
        return is_auth;
    }

    /**
     * setIs_auth and setIs_child change only this object's field.
     */
    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_child() {
        return is_child;
    }

    public void setIs_child(int is_child) {
        this.is_child = is_child;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public boolean isIs_password() {
        return is_password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCity() {
        return city;
    }

    public boolean isIs_block() {
        return is_block;
    }

    public boolean isIs_hidden() {
        return is_hidden;
    }
}
