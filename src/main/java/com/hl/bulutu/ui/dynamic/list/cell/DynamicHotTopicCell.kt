/*
 * Wraps a result holding a list of topics as one list row. The row inflates the hot-topic layout
 * and hands the binding to DynamicHotTopicVH. Its id never changes, while its content string
 * follows the topic list.
 */
package com.hl.bulutu.ui.dynamic.list.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicHotTopicCellBinding
import com.hl.bulutu.entity.BaseResultEntity
import com.hl.bulutu.ui.dynamic.entity.TopicEntity

class DynamicHotTopicCell(val data: BaseResultEntity<List<TopicEntity>>) : ItemCell {

    override fun layoutId(): Int {
        return R.layout.layout_dynamic_hot_topic_cell
    }

    override fun itemId(): String {
        // A fixed id, so every instance counts as the same row.
        return "DynamicHotTopicCell"
    }

    override fun itemContent(): String {
        return data.data.toString()
    }

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        val binding = LayoutDynamicHotTopicCellBinding.inflate(inflater, parent, false)
        return  DynamicHotTopicVH(binding, support)
    }


}
