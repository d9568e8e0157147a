/*
 * Callback pair that reports whether an OAID lookup succeeded or failed, passing no value either
 * way.
 */
package com.hl.bulutu.utils;

public interface OaidListener {
    /**
     * Oaid获取成功回调
     */
    void onSuccess();

    /**
     * Oaid获取失败回调
     */
    void onFailure();
}
