/*
 * Wraps one DynamicEntity as a list cell. It names the content layout, derives an identity string
 * and a content string from the entity, and builds a DynamicContentVH over a freshly inflated
 * binding that shares the given RecyclerSupport.
 */
package com.hl.bulutu.ui.dynamic.list.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicContentItemBinding
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity

/**
 * 动态内容单元
 */
class DynamicContentCell(val data: DynamicEntity) : ItemCell {

    override fun layoutId(): Int {
        return R.layout.layout_dynamic_content_item
    }

    override fun itemId(): String {
        // Id and content are joined with no separator, so editing an entity's content yields a
        // different identity.
        return "${data.id}${data.content}"
    }

    override fun itemContent(): String {
        return data.toString()
    }
    override fun createVH(inflater: LayoutInflater, parent: ViewGroup, support: RecyclerSupport): DynamicContentVH {
        // attachToRoot is false because the RecyclerView attaches holder views itself.
        val binding = LayoutDynamicContentItemBinding.inflate(inflater, parent, false)
        return DynamicContentVH(binding, support)
    }
}
