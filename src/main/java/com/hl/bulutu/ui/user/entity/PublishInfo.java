/*
 * Holds one row for a multi-type list adapter: the item type fixed at construction decides the row
 * kind, while status and fraction change through setters.
 */
package com.hl.bulutu.ui.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PublishInfo implements MultiItemEntity {
    public static int NONE = 0;
    public static int LOADING = 1;
    public static int FAIL = 2;
    public static int SUCCESS = 3;
    public static int CANCEL = 4;

    /**
     * Starts at NONE (0); the constants above give the values 1 to 4 for the other states.
     */
    public int status = NONE;
    public String url;
    public String ossPath;
    private int type;
    public float fraction;
    public String tag;

    public PublishInfo(String url, int type,String tag) {
        this.url = url;
        this.type = type;
        this.tag=tag;
    }

    public void setFraction(float fraction) {
        this.fraction=fraction;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getItemType() {
        return type;
    }

    // item type 1 marks a video
    public boolean isVideoType(){
        return type==1;
    }
}
