/*
 * Wraps one TopicEntity as a list cell for the shared adapter: it names the row layout, gives an
 * identity and a content string for the entity, and builds a TopicItemVH that later fills the row
 * from data.
 */
package com.hl.bulutu.ui.dynamic.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutTopicListItemBinding
import com.hl.bulutu.ui.dynamic.entity.TopicEntity

/**
 * Topic list item
 */
class TopicItemCell(
    val data: TopicEntity
) : ItemCell {

    override fun layoutId(): Int = R.layout.layout_topic_list_item

    /**
     * Id and title are joined with no separator, so id 5 with title "Art" gives "5Art", and
     * retitling the same entity changes the id.
     */
    override fun itemId(): String = "${data.id}${data.title}"

    override fun itemContent(): String = data.toString()

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH = TopicItemVH(
        LayoutTopicListItemBinding.inflate(inflater, parent, false),
        support
    )
}
