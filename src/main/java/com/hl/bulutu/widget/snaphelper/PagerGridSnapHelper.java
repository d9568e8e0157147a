package com.hl.bulutu.widget.snaphelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * PagerGridLayoutManager 的翻页帮助类：松手后停在整页上，快速滑动翻到上一页或下一页。
 */
public class PagerGridSnapHelper extends SnapHelper {

    private static final int PAGE_VELOCITY = 6000;

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int distance = manager.getSnapOffset(manager.getPosition(targetView));
            if (manager.canScrollHorizontally()) {
                out[0] = distance;
            } else {
                out[1] = distance;
            }
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    /**
     * A fling moves one page in its direction. With continuous scroll allowed, a fast fling moves
     * one more page for every further PAGE_VELOCITY of speed.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return RecyclerView.NO_POSITION;
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int pageCount = manager.getTotalPageCount();
        if (pageCount == 0) return RecyclerView.NO_POSITION;
        int pages = velocity == 0 ? 0 : 1;
        if (manager.isAllowContinuousScroll()) {
            pages += Math.abs(velocity) / PAGE_VELOCITY;
        }
        // Counted from the page the fling leaves: the one before the offset going forward, the one
        // after it going back.
        float scrolled = manager.getScrollPages();
        int page = velocity > 0 ? (int) Math.floor(scrolled) + pages
                : velocity < 0 ? (int) Math.ceil(scrolled) - pages : Math.round(scrolled);
        page = Math.max(0, Math.min(pageCount - 1, page));
        return page * manager.getOnePageSize();
    }
}
