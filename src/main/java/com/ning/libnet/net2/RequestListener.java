package com.ning.libnet.net2;

/**
 * Result of one NetWorks request, delivered on the main thread. errCode is always a number in
 * text form: the server's code, the HTTP status, or -1 when no reply arrived.
 */
public interface RequestListener<T> {
    void onSuccess(String reqId, T t);

    void onFailure(String reqId, String errCode, String errMsg);
}
