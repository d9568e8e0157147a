/*
 * Contract for a list cell: the cell names its id, content and layout, and builds its own view
 * holder.
 */
package com.hl.bulutu.base.adapter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport

interface ItemCell {
    fun itemId(): String
    fun itemContent(): String
    fun layoutId(): Int
    fun createVH(inflater: LayoutInflater, parent: ViewGroup, support: RecyclerSupport): BaseVH
    /**
     * This overload takes the inflater from the parent's context and delegates, so implementations
     * write only the three-argument version.
     */
    fun createVH(parent: ViewGroup, support: RecyclerSupport): BaseVH {
        return createVH(LayoutInflater.from(parent.context), parent, support)
    }
}
