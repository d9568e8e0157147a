/*
 * Holds a single integer is_concerned flag, read and written through plain accessors.
 */
package com.hl.bulutu.ui.call.entity;

public class CallFollow {

    private int is_concerned;

    public int getIs_concerned() {
        return is_concerned;
    }

    public void setIs_concerned(int is_concerned) {
        this.is_concerned = is_concerned;
    }
}
