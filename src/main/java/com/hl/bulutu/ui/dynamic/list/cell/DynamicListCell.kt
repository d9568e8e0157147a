/*
 * Wraps one DynamicEntity as a list row that inflates the dynamic list item layout and creates a
 * DynamicListVH for it.
 */
package com.hl.bulutu.ui.dynamic.list.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicListItemBinding
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity

class DynamicListCell(val data: DynamicEntity) : ItemCell {

    override fun layoutId(): Int {
        return R.layout.layout_dynamic_list_item
    }

    override fun itemId(): String {
        // Id and content are joined with no separator, so changing the content gives the row a new
        // id.
        return "${data.id}${data.content}"
    }

    override fun itemContent(): String {
        return data.toString()
    }

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): DynamicListVH {
        val binding = LayoutDynamicListItemBinding.inflate(inflater, parent, false)
        return DynamicListVH(binding, support)
    }
}
