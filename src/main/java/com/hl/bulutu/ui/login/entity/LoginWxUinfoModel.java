package com.hl.bulutu.ui.login.entity;

import com.ning.libnet.net2.BaseModel;

/**
 * WeChat's user-info reply (LoginBiz.getWXUinfo); sex is 1 male, 2 female, 0 unknown. openid is
 * null when WeChat answers an error (errcode, errmsg).
 */
public class LoginWxUinfoModel extends BaseModel {
    public String openid;
    public String nickname;
    public int sex;
    public String headimgurl;
}
