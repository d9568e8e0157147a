/*
 * Wraps a response payload with an error code and message, where success is judged only from the
 * code.
 */
package com.ning.libnet.net2;

import android.text.TextUtils;

public class Result<T> {
    private String errCode = "";
    private String errMsg = "";
    private T result;

    public Result() {
    }

    public Result(T data) {
        this.result = data;
    }

    public Result(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    /**
     * An empty or null code, as in the default or data-only constructors, counts as success, and
     * so does "1"; any other code such as "0" fails.
     */
    public boolean isSuccess() {
        return TextUtils.isEmpty(this.errCode) || this.errCode.equals("1");
    }

    public String getErrCode() {
        return this.errCode;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public T getData() {
        return this.result;
    }
}
