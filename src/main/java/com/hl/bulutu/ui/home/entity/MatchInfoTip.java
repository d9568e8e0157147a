package com.hl.bulutu.ui.home.entity;

/**
 * Today's remaining chat, video and voice matches, and the rule text of the match popup.
 */
public class MatchInfoTip {

    public int text_num;
    public int video_num;
    public int voice_num;
    public String use_specification;
}
