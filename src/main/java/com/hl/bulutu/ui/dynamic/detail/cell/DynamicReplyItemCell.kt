/*
 * Wraps one Reply as a list cell. It gives the adapter a layout, an identity string and a content
 * string, and creates a DynamicReplyVH from the inflated layout.
 */
package com.hl.bulutu.ui.dynamic.detail.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicReplyItemBinding
import com.hl.bulutu.ui.dynamic.entity.Reply

/**
 *  @desc : 动态评论列表
 */
class DynamicReplyItemCell(val data:Reply) : ItemCell  {

    override fun layoutId(): Int {
        return R.layout.layout_dynamic_reply_item
    }

    override fun itemId(): String {
        // The id is joined to the content, so id 7 with "hi" gives "7hi".
        return "${data.id}${data.content}"
    }

    override fun itemContent(): String {
        // How well changes are detected depends on what Reply.toString includes.
        return data.toString()
    }

    override fun createVH(inflater: LayoutInflater, parent: ViewGroup, support: RecyclerSupport): BaseVH {
        // The view is not attached here because the RecyclerView adds it itself.
        val binding = LayoutDynamicReplyItemBinding.inflate(inflater, parent, false)
        return DynamicReplyVH(binding, support)
    }
}
