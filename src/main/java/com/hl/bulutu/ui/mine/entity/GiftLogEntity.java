package com.hl.bulutu.ui.mine.entity;

/**
 * One received gift in the gift log: the gift, who sent it, when and its price.
 */
public class GiftLogEntity {

    public GiftInfoBean giftInfo;
    public UserInfoBean userInfo;
    public String createtime;
    public String price;

    public static class GiftInfoBean {
        public String name;
        public String image;
    }

    public static class UserInfoBean {
        public String nickname;
    }
}
