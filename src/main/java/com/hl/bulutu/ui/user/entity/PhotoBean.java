package com.hl.bulutu.ui.user.entity;

import java.util.List;

/**
 * A page of a user's photo album, with the most photos the album may hold.
 */
public class PhotoBean {

    public ParamsBean params;
    public List<ListBean> list;

    public static class ParamsBean {
        public int num_limit;
    }

    public static class ListBean {
        public int id;
        public String image;
    }
}
