/*
 * Holds one integer follow flag returned by the follow request.
 */
package com.hl.bulutu.ui.chat.entity;

public class FollowEntity {

    private int is_concerned;

    public int getIs_concerned() {
        return is_concerned;
    }

    public void setIs_concerned(int is_concerned) {
        this.is_concerned = is_concerned;
    }
}
