/*
 * Snaps a horizontal list so the item whose left edge is nearest the start after padding lines up
 * with it, instead of LinearSnapHelper's centring; vertical layout managers fall back to the
 * superclass. findSnapView picks that item, calculateDistanceToFinalSnap gives the scroll needed
 * to align it, and findTargetSnapPosition lets a fling move at most one position away from it.
 */
package com.hl.bulutu.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式吸附：横向列表停下时，离左边最近的一项对齐到列表左边；一次快速滑动最多翻一项。
 */
public class GallerySnapHelper extends LinearSnapHelper {

    /**
     * Cached and rebuilt when asked about a different layout manager.
     */
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = helper(layoutManager);
            // Positive when the item lies right of the start, so the list scrolls forward; the
            // vertical entry stays 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager);
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        int start = helper.getStartAfterPadding();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Absolute, so an item partly scrolled past the start competes with the one just after
            // it.
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View current = findSnapView(layoutManager);
        if (current == null || !layoutManager.canScrollHorizontally()) {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }
        int position = layoutManager.getPosition(current);
        // Only the fling direction counts: from position 5 a positive velocity targets 6, a
        // negative one 4, and zero stays at 5.
        int target = velocityX > 0 ? position + 1 : velocityX < 0 ? position - 1 : position;
        // Clamped to the first and last adapter positions.
        return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
