package com.hl.bulutu.ui.home.entity;

import com.hl.bulutu.entity.AvatarFrameEntity;

import java.util.List;

/**
 * The user a match request found, as shown in the match popup.
 */
public class MatchEntity {

    public int id;
    public String avatar;
    public String nickname;
    public String orientation;
    public List<String> hobbies;
    public String text_distance;
    public AvatarFrameEntity avatar_frame;
}
