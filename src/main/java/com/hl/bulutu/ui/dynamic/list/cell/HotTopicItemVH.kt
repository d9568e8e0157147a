/*
 * Shows one hot topic as an image, a title and a subhead. Tapping anywhere on the row reports only
 * its adapter position through support.simpleCallback, and the receiver must look up the topic
 * itself.
 */
package com.hl.bulutu.ui.dynamic.list.cell

import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicHotTopicItemBinding

class HotTopicItemVH(
    private val binding: LayoutDynamicHotTopicItemBinding,
    support: RecyclerSupport
) : BaseVH(binding.root, support) {

    init {
        // Ignore clicks within 500 ms of the previous accepted one
        binding.root.setOnClickListener {
            // The time is stored under a separate key so that it does not overwrite the view's
            // plain tag. A row that has never been clicked reads 0, so its first click passes.
            val click_view_timestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val current = System.currentTimeMillis()
            if (current - click_view_timestamp > 500) {
                it.setTag(R.id.view_click_timestamp, current)
                support.simpleCallback?.invoke(this@HotTopicItemVH.bindingAdapterPosition)
            }
        }
    }

    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        // Other cell types are ignored. If imageLoader is null, the image view keeps whatever it
        // showed before.
        if (cell is HotTopicItemCell) {
            support.imageLoader?.display(binding.ivTopicImg,cell.data.image)
            binding.tvTopicTitle.text = cell.data.title
            binding.tvTopicSubTitle.text = cell.data.subhead
        }
    }
}
