package com.hl.bulutu.ui.login.entity;

import com.ning.libnet.net2.BaseModel;

/**
 * WeChat's access-token reply (LoginBiz.getWXToken); nothing reads its fields yet.
 */
public class LoginWxConfigModel extends BaseModel {
}
