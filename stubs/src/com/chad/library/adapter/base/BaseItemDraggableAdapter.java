// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): an adapter whose rows can be reordered by dragging.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

/**
 * enableDragItem starts a drag on a long press of the row (toggle view id 0) or of the toggle
 * view. The ItemTouchHelper's callback reports the drag back through onItemDragStart,
 * onItemDragMoving (which moves the item in getData()) and onItemDragEnd.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper mItemTouchHelper;
    private int mToggleViewId;
    private boolean mDragOnLongPress = true;
    private boolean itemDragEnabled;
    private OnItemDragListener mOnItemDragListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        mDragOnLongPress = dragOnLongPress;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        mOnItemDragListener = listener;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mItemTouchHelper == null || !itemDragEnabled || isFixedViewType(holder.getItemViewType())) return;
        // With toggle view id 0, this stub puts the long-press or touch listener on the whole row.
        // The library adds no listener in that case and leaves starting the drag to the
        // ItemTouchHelper callback.
        View handle = mToggleViewId == 0 ? holder.itemView : holder.getView(mToggleViewId);
        if (handle == null) return;
        if (mDragOnLongPress) {
            handle.setOnLongClickListener(v -> {
                mItemTouchHelper.startDrag(holder);
                return true;
            });
        } else {
            handle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) mItemTouchHelper.startDrag(holder);
                return false;
            });
        }
    }

    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null) mOnItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) return;
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(mData, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(mData, i, i - 1);
        }
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        if (mOnItemDragListener != null) mOnItemDragListener.onItemDragMoving(source, from, target, to);
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null) mOnItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
    }
}
