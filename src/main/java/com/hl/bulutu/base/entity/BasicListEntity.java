package com.hl.bulutu.base.entity;

import com.ning.libnet.net2.BaseModel;

import java.util.List;

/**
 * A reply {"code", "msg", "data"} whose data is a page of T.
 */
public class BasicListEntity<T> extends BaseModel {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
