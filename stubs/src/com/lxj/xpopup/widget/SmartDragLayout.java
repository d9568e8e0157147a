// Stand-in for XPopup 2.9 (com.lxj.xpopup): the vertical container of a bottom popup; open() brings it fully up.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class SmartDragLayout extends LinearLayout {
    public SmartDragLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void open() {
        setVisibility(VISIBLE);
        setTranslationY(0);
    }
}
