/*
 * List cell for a dynamic's detail header. It gives the adapter its layout, its identity and
 * content strings, and a DynamicDetailVH built on a freshly inflated binding.
 */
package com.hl.bulutu.ui.dynamic.detail.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicDetailCellBinding
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity

class DynamicDetailCell(
    val data: DynamicEntity
) : ItemCell {
    override fun layoutId(): Int {
        return R.layout.layout_dynamic_detail_cell
    }

    override fun itemId(): String {
        // The identity joins id and content, so id 7 with content "hi" gives "7hi", and edited
        // content counts as a new item.
        return "${data.id}${data.content}"
    }

    override fun itemContent(): String {
        return data.toString()
    }

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): DynamicDetailVH {
        return DynamicDetailVH(
            LayoutDynamicDetailCellBinding.inflate(inflater, parent, false),
            support
        )
    }
}
