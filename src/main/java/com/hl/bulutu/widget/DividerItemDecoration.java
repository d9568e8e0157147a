/*
 * Adds space pixels before every item except the first, on the left for a horizontal
 * LinearLayoutManager and on top otherwise, so gaps appear only between neighbours.
 */
package com.hl.bulutu.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距：相邻两项之间留 space 像素，首项前和末项后不留。横向列表留在左侧，纵向列表留在上方。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public DividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Covers the first item and NO_POSITION, which is -1.
        if (position <= 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager, or none, is treated as vertical.
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
