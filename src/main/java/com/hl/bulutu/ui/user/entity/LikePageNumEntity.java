package com.hl.bulutu.ui.user.entity;

/**
 * How many home-page likes this user has not looked at yet.
 */
public class LikePageNumEntity {

    public int unread_count;
}
