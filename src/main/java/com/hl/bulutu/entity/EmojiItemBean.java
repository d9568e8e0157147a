package com.hl.bulutu.entity;

import java.util.List;

/**
 * One emoji set: its default icon and its emoji.
 */
public class EmojiItemBean {
    public String type;
    public String id;
    public int defResId;
    public List<EmoticonBean> emoticonBeans;

    public EmojiItemBean(String type, String id, int defResId, List<EmoticonBean> emoticonBeans) {
        this.type = type;
        this.id = id;
        this.defResId = defResId;
        this.emoticonBeans = emoticonBeans;
    }
}
