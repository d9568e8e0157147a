// Stand-in for the Easemob IM SDK (com.hyphenate.EMValueCallBack): result of a call that answers a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
