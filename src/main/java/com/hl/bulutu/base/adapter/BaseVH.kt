/*
 * Base view holder that wires a throttled item click to the shared RecyclerSupport callback and
 * reports the holder's adapter position; subclasses fill in bind.
 */
package com.hl.bulutu.base.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.cell.ItemCell

open class BaseVH(itemView: View, val support: RecyclerSupport) :
    RecyclerView.ViewHolder(itemView) {
    init {
        // Ignores clicks that follow the previous one within 500 ms
        itemView.setOnClickListener {

            // The last accepted click time lives in the view's tag; a missing tag counts as 0, so
            // the first click always passes.
            var time = itemView.getTag(R.id.view_click_timestamp) as Long?
            time = time ?: 0L
            val now = System.currentTimeMillis()
            if (now - time > 500) {
                itemView.setTag(R.id.view_click_timestamp,now)
                support.simpleCallback?.invoke(bindingAdapterPosition)
            }
        }
    }

    open fun bind(cell: ItemCell, payloads: MutableList<Any> = mutableListOf()) {

    }
}
