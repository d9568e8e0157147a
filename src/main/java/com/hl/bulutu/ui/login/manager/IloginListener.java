package com.hl.bulutu.ui.login.manager;

/**
 * Login outcome callbacks: failure with a message, finished login, or a profile that still needs
 * completing.
 */
public interface IloginListener {
    /**
     * 登录失败
     * @param erroStr
     */
    void onErro(String erroStr);

    /**
     * 登录成功
     */
    void onSuccess();

    /**
     * 注册成功
     * 登录接口返回 is_perfect=0 未完善信息
     * is_phone=0 未绑定手机
     */
    void onRegisterSuccess();
}
