/*
 * Drives ItemTouchHelper for a photo grid held as a String list. Items move in all four directions
 * and cannot be swiped. A holder whose string is empty, or whose position falls outside the data,
 * gets no movement flags and is refused as a drop target. Drag start, each accepted move and drag
 * end are forwarded to the adapter's drag hooks, which reorder its data.
 */
package com.hl.bulutu.widget;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

/**
 * 相册图片拖动排序：网格里上下左右都能拖，不支持滑动删除。
 * The empty "" item is the add slot: it cannot be dragged and nothing can be dropped on it, so it
 * stays last.
 */
public class UploadPosterDragAndSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Supplies both the holder positions and the data checked by isAddSlot, and receives the drag
     * callbacks.
     */
    private final BaseItemDraggableAdapter<String, ?> adapter;

    public UploadPosterDragAndSwipeCallback(BaseItemDraggableAdapter<String, ?> adapter) {
        this.adapter = adapter;
    }

    private boolean isAddSlot(RecyclerView.ViewHolder holder) {
        // A holder that no longer maps to a data index also counts as the add slot, so it can
        // neither move nor be dropped on.
        int position = adapter.getViewHolderPosition(holder);
        return position < 0 || position >= adapter.getData().size()
                || TextUtils.isEmpty(adapter.getData().get(position));
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // The adapter starts drags itself (enableDragItem).
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero drag and zero swipe flags keep ItemTouchHelper from picking this holder up at all.
        if (isAddSlot(viewHolder)) return makeMovementFlags(0, 0);
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Refusing the add slot as a target means no photo can be dropped past it.
        return !isAddSlot(target);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Only holders of the same view type may swap. ItemTouchHelper calls onMoved, where the
        // data changes, only when this returns true.
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, int fromPos,
                        @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        adapter.onItemDragMoving(source, target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper also calls this with a null holder when a drag ends, hence the null
        // check. Only the start of a drag reaches the adapter here.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            adapter.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs once the dragged view settles, letting the adapter finish the drag after the last
        // move.
        adapter.onItemDragEnd(viewHolder);
    }

    /**
     * Left empty because swiping is disabled.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
