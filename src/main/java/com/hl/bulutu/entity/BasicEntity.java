package com.hl.bulutu.entity;

import com.ning.libnet.net2.BaseModel;

/**
 * A reply {"code", "msg", "data"} whose data is one T.
 */
public class BasicEntity<T> extends BaseModel {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
