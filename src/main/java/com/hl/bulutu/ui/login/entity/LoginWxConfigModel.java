package com.hl.bulutu.ui.login.entity;

import com.ning.libnet.net2.BaseModel;

/**
 * WeChat's access-token reply (LoginBiz.getWXToken): the token and the account's openid for the
 * code; both are null when WeChat answers an error (errcode, errmsg).
 */
public class LoginWxConfigModel extends BaseModel {
    public String access_token;
    public String openid;
}
