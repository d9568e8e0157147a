/*
 * Shows one comment as a plain recycler row. The cell uses the comment's id as its item id and its
 * toString as content. bind writes the commenter's nickname and the comment text, and the row
 * registers no click handling.
 */
package com.hl.bulutu.ui.home.list.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.ItemScreenAllReplayBinding
import com.hl.bulutu.ui.home.entity.CommentItemEntity

class ScreenHistoryReplyItemCell(val data: CommentItemEntity) : ItemCell {

    override fun layoutId(): Int {
        return R.layout.item_screen_all_replay
    }

    override fun itemId(): String {
        return data.id.toString()
    }

    override fun itemContent(): String {
        return data.toString()
    }

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        val viewBinding = ItemScreenAllReplayBinding.inflate(inflater, parent, false)
        return ScreenHistoryReplyItemCell.BlackItemVH(viewBinding, support)
    }

    class BlackItemVH(
        private val mBinding: ItemScreenAllReplayBinding,
        support: RecyclerSupport
    ) : BaseVH(mBinding.root, support) {

        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            // Returns without touching views when the cell is not a reply cell.
            val data = (cell as? ScreenHistoryReplyItemCell)?.data ?: return
            mBinding.apply {
                // The nickname is followed by a full-width colon, so "Ann" becomes "Ann：" with the
                // message in the next view.
                tvName.text = "${data.user_info.nickname}："
                tvMsg.text = data.content
            }
        }
    }
}
