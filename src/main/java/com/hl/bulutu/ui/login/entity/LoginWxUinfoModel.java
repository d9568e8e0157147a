package com.hl.bulutu.ui.login.entity;

import com.ning.libnet.net2.BaseModel;

/**
 * WeChat's user-info reply (LoginBiz.getWXUinfo); nothing reads its fields yet.
 */
public class LoginWxUinfoModel extends BaseModel {
}
