package com.hl.bulutu.entity;

import java.util.List;
import java.util.Map;

/**
 * The local emoji set plus map: text token -> drawable name, used to render tokens in text.
 */
public class EmojiMapBean extends EmojiItemBean {
    public Map<String, String> map;

    public EmojiMapBean(String type, String id, int defResId, List<EmoticonBean> emoticonBeans, Map<String, String> map) {
        super(type, id, defResId, emoticonBeans);
        this.map = map;
    }
}
