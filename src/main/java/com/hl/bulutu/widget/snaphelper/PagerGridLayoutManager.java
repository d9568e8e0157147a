/*
 * Lays out RecyclerView items in pages of rows × columns, with pages placed side by side along one
 * axis. offsetX and offsetY hold the scroll distance in pixels. onLayoutChildren sizes the cells
 * from the padded area and clamps the offset. fill scraps all views, computes each item's
 * rectangle in content space and attaches those that touch the visible window. Scrolls clamp the
 * offset to the page range and refill. PagerGridSnapHelper reads the page position through
 * getScrollPages, getSnapOffset and findSnapView, and the page listener hears the count and the
 * current page whenever either changes.
 */
package com.hl.bulutu.widget.snaphelper;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 分页网格布局：每页 rows 行 × columns 列，页与页横向（或纵向）排列，配合 PagerGridSnapHelper
 * 一页一页地滑动。
 * Items fill a page row by row. Only the items that touch the visible area are attached; each
 * scroll re-lays them out from the scroll offset, which is fine for the short lists it serves.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    @IntDef({VERTICAL, HORIZONTAL})
    public @interface OrientationType {
    }

    public interface PageListener {
        /**
         * 总页数变化
         */
        void onPageSizeChanged(int pageSize);

        /**
         * 选中的页变化，从 0 开始
         */
        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private final int onePageSize;
    /**
     * Pixels scrolled from the start of the first page. Only the offset along the orientation ever
     * changes; the other stays 0.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Set in onLayoutChildren by integer division, so any leftover pixels of the padded area stay
     * empty.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Read by PagerGridSnapHelper to decide whether a fast fling may skip several pages.
     */
    private boolean allowContinuousScroll = true;
    private PageListener pageListener;
    /**
     * −1 never equals a real count or index, so the next dispatch always reports both.
     */
    private int lastPageCount = -1;
    private int lastPageIndex = -1;

    public PagerGridLayoutManager(int rows, int columns, @OrientationType int orientation) {
        // Clamping to at least 1 keeps onePageSize above zero for every division by it.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.onePageSize = this.rows * this.columns;
    }

    public void setAllowContinuousScroll(boolean allow) {
        allowContinuousScroll = allow;
    }

    public boolean isAllowContinuousScroll() {
        return allowContinuousScroll;
    }

    /**
     * The listener hears the current page count and page at once, then every change.
     */
    public void setPageListener(PageListener listener) {
        pageListener = listener;
        // Resetting the last values makes the new listener receive the current count and page
        // straight away.
        lastPageCount = -1;
        lastPageIndex = -1;
        dispatchPageChanges();
    }

    /**
     * 总页数，没有数据时为 0
     */
    public int getTotalPageCount() {
        int count = getItemCount();
        // Ceiling division. Example: 10 items at 2 × 4 = 8 per page give (10 + 7) / 8 = 2 pages,
        // and 0 items give 0.
        return (count + onePageSize - 1) / onePageSize;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageLength() {
        return orientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    private int maxOffset() {
        // Example: 3 pages 1000 px wide give 2000. With 0 or 1 page it is 0, so no scrolling is
        // possible.
        return Math.max(0, (getTotalPageCount() - 1) * pageLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter removes every view, resets the offsets and reports 0 pages.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            offsetY = 0;
            dispatchPageChanges();
            return;
        }
        // The pre-layout pass returns without placing any views.
        if (state.isPreLayout()) return;
        itemWidth = usableWidth() / columns;
        itemHeight = usableHeight() / rows;
        if (orientation == HORIZONTAL) {
            // Pulls the offset back when pages were removed or the view shrank. Example: an offset
            // of 2000 with 2 pages of 1000 px becomes 1000.
            offsetX = Math.min(offsetX, maxOffset());
        } else {
            offsetY = Math.min(offsetY, maxOffset());
        }
        fill(recycler, state);
        dispatchPageChanges();
    }

    private void itemRect(int position, Rect out) {
        // Example: 2 rows × 4 columns, position 13, horizontal. That is page 1, index 5, row 1,
        // column 1. With 250 px cells and a 1000 px page, left = 250 + 1000 = 1250.
        int page = position / onePageSize;
        int index = position % onePageSize;
        int row = index / columns;
        int column = index % columns;
        int left = column * itemWidth;
        int top = row * itemHeight;
        if (orientation == HORIZONTAL) {
            left += page * usableWidth();
        } else {
            top += page * usableHeight();
        }
        out.set(left, top, left + itemWidth, top + itemHeight);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // The visible window in content space, with padding excluded.
        Rect visible = new Rect(offsetX, offsetY, offsetX + usableWidth(), offsetY + usableHeight());
        Rect rect = new Rect();
        // Every position is tested on each fill, so the cost of each layout or scroll step grows
        // with the item count.
        for (int i = 0; i < state.getItemCount(); i++) {
            itemRect(i, rect);
            if (!Rect.intersects(visible, rect)) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            Rect insets = new Rect();
            calculateItemDecorationsForChild(child, insets);
            // Decoration insets are subtracted so that the child plus its decorations fill the
            // cell exactly. Math.max keeps the size from going negative.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - insets.left - insets.right), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - insets.top - insets.bottom), View.MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
            // Converts from content space to view space by subtracting the scroll offset and
            // adding the padding.
            int left = rect.left - offsetX + getPaddingLeft();
            int top = rect.top - offsetY + getPaddingTop();
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
        // Views not re-added stay scrap; hand them back for reuse.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: offset 900, dx 300 and a max of 1000 give target 1000 and consumed 100.
        // Returning less than dx tells RecyclerView that the edge was hit.
        int target = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler, state);
        dispatchPageChanges();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), offsetY + dy));
        int consumed = target - offsetY;
        offsetY = target;
        fill(recycler, state);
        dispatchPageChanges();
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the item's page. Example: position 10 with 8 per page goes to page
        // 1. The layout pass that follows clamps and fills.
        int page = Math.max(0, position) / onePageSize;
        if (orientation == HORIZONTAL) {
            offsetX = page * usableWidth();
        } else {
            offsetY = page * usableHeight();
        }
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign is used. A target on a later page gives a vector of 1 along the axis, an
        // earlier page −1, and the current page 0.
        int diff = getSnapOffset(targetPosition);
        float direction = Math.signum(diff);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * 滚动位置折算成页数，例如滚到第 2 页一半时为 1.5
     */
    float getScrollPages() {
        int length = pageLength();
        if (length <= 0) return 0;
        // Example: an offset of 1500 with 1000 px pages gives 1.5.
        return (orientation == HORIZONTAL ? offsetX : offsetY) / (float) length;
    }

    /**
     * 当前最靠近的页，从 0 开始
     */
    int getCurrentPageIndex() {
        // Rounds to the nearest page: 1.5 gives 2 and 1.49 gives 1.
        return Math.round(getScrollPages());
    }

    /**
     * Distance to scroll so the page holding position starts at the left (or top) edge.
     */
    int getSnapOffset(int position) {
        int page = Math.max(0, position) / onePageSize;
        int offset = orientation == HORIZONTAL ? offsetX : offsetY;
        // Example: position 10, 8 per page, 1000 px pages and offset 1300 give 1000 − 1300 = −300,
        // a scroll back.
        return page * pageLength() - offset;
    }

    int getOnePageSize() {
        return onePageSize;
    }

    /**
     * The first attached view of the nearest page, or null when nothing is attached.
     */
    View findSnapView() {
        // The first position of the nearest page. If that view is not attached, the first attached
        // child is returned instead.
        int first = getCurrentPageIndex() * onePageSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == first) return child;
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void dispatchPageChanges() {
        if (pageListener == null) return;
        int count = getTotalPageCount();
        if (count != lastPageCount) {
            lastPageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        // An empty list reports page 0.
        int index = count == 0 ? 0 : getCurrentPageIndex();
        if (index != lastPageIndex) {
            lastPageIndex = index;
            pageListener.onPageSelect(index);
        }
    }
}
