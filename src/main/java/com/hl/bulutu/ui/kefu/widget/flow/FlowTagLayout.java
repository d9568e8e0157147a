package com.hl.bulutu.ui.kefu.widget.flow;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Lays its tags out in rows, left to right, starting a new row when a tag no longer fits: the
 * library's FlowLayout does that layout.
 */
public class FlowTagLayout extends FlowLayout {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
