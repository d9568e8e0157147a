package com.hl.bulutu.ui.chat.weiget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts spacePx between the rows of a list: below each row of a vertical list, right of each row of
 * a horizontal one.
 */
public class ChatSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int spacePx;

    public ChatSpacingItemDecoration(int orientation, int spacePx) {
        this.orientation = orientation;
        this.spacePx = spacePx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, spacePx);
        } else {
            outRect.set(0, 0, spacePx, 0);
        }
    }
}
