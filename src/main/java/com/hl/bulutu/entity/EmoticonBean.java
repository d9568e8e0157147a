package com.hl.bulutu.entity;

/**
 * One emoji of the keyboard: its drawable and the text token ("[smile]") it stands for. The
 * no-arg one is the blank last cell.
 */
public class EmoticonBean {
    public String type;
    public String id;
    public int resId;
    public String content;

    public EmoticonBean() {
    }

    public EmoticonBean(String type, String id, int resId, String content) {
        this.type = type;
        this.id = id;
        this.resId = resId;
        this.content = content;
    }
}
