/*
 * Response model for a call order, carrying its order number, token and channel name.
 */
package com.hl.bulutu.ui.chat.entity;

import com.ning.libnet.net2.BaseModel;

public class CallOrderModel extends BaseModel {


    public DataBean data;

    public static class DataBean {


        public String order_no;

        public String token;

        public String channel_name;
    }

}
