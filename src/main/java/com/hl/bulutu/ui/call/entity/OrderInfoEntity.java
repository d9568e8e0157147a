package com.hl.bulutu.ui.call.entity;

/**
 * The state of a call order; status 0 means the call is still waiting to be answered.
 */
public class OrderInfoEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
