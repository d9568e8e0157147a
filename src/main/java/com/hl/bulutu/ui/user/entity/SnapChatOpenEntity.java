package com.hl.bulutu.ui.user.entity;

/**
 * Whether burn-after-reading pictures are switched on: flash_switch_status 1 is on.
 */
public class SnapChatOpenEntity {

    public int flash_switch_status;
}
