package com.hl.bulutu.ui.chat.entity;

import com.ning.libnet.net2.BaseModel;

import java.util.List;

/**
 * The list of common phrases (accost texts).
 */
public class AccostModel extends BaseModel {

    private List<AccostEntity> data;

    public List<AccostEntity> getData() {
        return data;
    }

    /**
     * One phrase. user_id 0 marks a default phrase, which the user cannot edit.
     */
    public static class AccostEntity {
        public int id;
        public int user_id;
        public String content;

        public int getUser_id() {
            return user_id;
        }
    }
}
