/*
 * Wraps one TopicEntity as a list cell. The cell supplies its layout, an id, a content string and
 * a HotTopicItemVH built from an inflated binding.
 */
package com.hl.bulutu.ui.dynamic.list.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicHotTopicItemBinding
import com.hl.bulutu.ui.dynamic.entity.TopicEntity

class HotTopicItemCell(val data: TopicEntity) : ItemCell {

    override fun layoutId(): Int = R.layout.layout_dynamic_hot_topic_item

    /**
     * The id and title are joined with no separator. For example, id 12 and title "Art" give
     * "12Art".
     */
    override fun itemId(): String = "${data.id}${data.title}"

    /**
     * This is the entity's string form, so the value changes whenever that text changes.
     */
    override fun itemContent(): String = "$data"

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        return HotTopicItemVH(
            LayoutDynamicHotTopicItemBinding.inflate(inflater, parent, false),
            support
        )
    }
}
