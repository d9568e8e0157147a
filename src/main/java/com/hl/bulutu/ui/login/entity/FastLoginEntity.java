package com.hl.bulutu.ui.login.entity;

import com.ning.libnet.net2.BaseModel;

/**
 * Reply to one-click, WeChat and bind-phone logins. is_perfect 0 means the profile is unfinished;
 * is_phone 0 means the WeChat account has no phone bound yet.
 */
public class FastLoginEntity extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String token;
        private int is_perfect;
        private int is_phone;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public int getIs_perfect() {
            return is_perfect;
        }

        public int getIs_phone() {
            return is_phone;
        }
    }
}
