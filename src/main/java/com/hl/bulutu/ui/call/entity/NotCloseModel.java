package com.hl.bulutu.ui.call.entity;

import com.ning.libnet.net2.BaseModel;

/**
 * The voice and video call orders this user left open, each null when there is none.
 */
public class NotCloseModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderBean voice;
        private OrderBean video;

        public OrderBean getVoice() {
            return voice;
        }

        public OrderBean getVideo() {
            return video;
        }
    }

    /**
     * An open order: a non-empty scheme reopens the call screen, an empty one closes order_no.
     */
    public static class OrderBean {
        private String order_no;
        private String scheme;

        public String getOrder_no() {
            return order_no;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
