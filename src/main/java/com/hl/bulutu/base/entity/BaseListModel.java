package com.hl.bulutu.base.entity;

import com.hl.bulutu.databus.LoadEvent;
import com.ning.libnet.net2.BaseModel;

import java.util.List;

/**
 * One page of a list for BaseListViewpager2Fragment: the load it answers (event), errCode 1 when
 * the page was read, and its items.
 */
public class BaseListModel<M> extends BaseModel implements IBaseListModel<M> {
    private LoadEvent event = LoadEvent.EVENT_DEFAULT;
    private List<M> listData;

    public LoadEvent getEvent() {
        return event;
    }

    public void setEvent(LoadEvent event) {
        this.event = event;
    }

    @Override
    public List<M> getListData() {
        return listData;
    }

    @Override
    public void setListData(List<M> data) {
        this.listData = data;
    }
}
