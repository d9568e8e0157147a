/*
 * Binds a dynamic-content cell into its layout by handing the cell's data and the shared
 * RecyclerSupport to the bindDynamicContentData extension.
 */
package com.hl.bulutu.ui.dynamic.list.cell

import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicContentItemBinding

class DynamicContentVH(
    private val binding: LayoutDynamicContentItemBinding,
    support: RecyclerSupport,

    ) : BaseVH(binding.root, support) {

    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        // Cells of any other type are ignored and leave the views unchanged.
        val item = cell as? DynamicContentCell ?: return
        binding.bindDynamicContentData(item.data, support)
    }
}
