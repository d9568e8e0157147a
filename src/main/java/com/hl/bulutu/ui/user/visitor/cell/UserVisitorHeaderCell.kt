/*
 * Shows the page-1 summary of visit counts as a single header row. The cell carries two integers,
 * and its view holder writes them as text into the header layout.
 */
package com.hl.bulutu.ui.user.visitor.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutUserVisitorLogHeaderBinding

class UserVisitorHeaderCell(val count: Int, val num: Int) : ItemCell {
    override fun layoutId(): Int {
        return R.layout.layout_user_visitor_log_header
    }

    /**
     * The id is fixed, so the header keeps the same identity across refreshes; only itemContent
     * changes with the numbers, for example "12,3" for count 12 and num 3.
     */
    override fun itemId(): String {
        return "UserVisitorHeaderCell"
    }

    override fun itemContent(): String {
        return "$count,$num"
    }

    override fun createVH(inflater: LayoutInflater, parent: ViewGroup, support: RecyclerSupport): BaseVH {
        return UserVisitorHeaderVH(
            LayoutUserVisitorLogHeaderBinding.inflate(
                inflater,
                parent,
                false
            ), support
        )
    }

    class UserVisitorHeaderVH(private val mBinding: LayoutUserVisitorLogHeaderBinding, support: RecyclerSupport) :
        BaseVH(mBinding.root, support) {
        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            super.bind(cell, payloads)
            if (cell is UserVisitorHeaderCell) {
                // Both values are shown as bare integers with no label added here, so zero
                // displays as "0".
                mBinding.tvVisitCount.text = cell.count.toString()
                mBinding.tvRepeatNum.text = cell.num.toString()
            }
        }
    }
}
