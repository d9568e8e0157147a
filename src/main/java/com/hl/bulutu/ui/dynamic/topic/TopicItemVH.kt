/*
 * Fills one topic row with the image, title and subhead of a TopicItemCell's entity.
 */
package com.hl.bulutu.ui.dynamic.topic

import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutTopicListItemBinding

class TopicItemVH(val binding: LayoutTopicListItemBinding,
                  support: RecyclerSupport) : BaseVH(binding.root, support) {

    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        (cell as? TopicItemCell)?.let {
            support.imageLoader?.display(binding.topicImg,it.data.image)
            binding.topicTitle.text = it.data.title
            binding.topicSubhead.text = it.data.subhead
        }
    }

}
