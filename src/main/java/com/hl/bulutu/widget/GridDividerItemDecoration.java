package com.hl.bulutu.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列之间 horizontalSpace，行之间 verticalSpace，四周外边 edgeSpace，每列宽度保持相等。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int edgeSpace;

    public GridDividerItemDecoration(int horizontalSpace, int verticalSpace, int edgeSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.edgeSpace = edgeSpace;
    }

    /**
     * Each column gives up the same total width: with 3 columns, gap 8 and edge 0, the left/right
     * offsets are 0/5.33, 2.67/2.67 and 5.33/0. Without a GridLayoutManager it is one column.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int column = position % spanCount;
        int itemCount = state.getItemCount();
        int rows = (itemCount + spanCount - 1) / spanCount;
        int row = position / spanCount;

        // Left offset of column c: edge + c * (gap - perItem); right offset: perItem - left.
        float perItem = (2f * edgeSpace + (spanCount - 1) * horizontalSpace) / spanCount;
        float left = edgeSpace + column * (horizontalSpace - perItem);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perItem - left);
        outRect.top = row == 0 ? edgeSpace : verticalSpace;
        outRect.bottom = row == rows - 1 ? edgeSpace : 0;
    }
}
