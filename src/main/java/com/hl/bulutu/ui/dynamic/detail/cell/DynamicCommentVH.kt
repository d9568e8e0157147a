/*
 * Binds one comment row in a dynamic's detail list: user info, like state, time, content, and a
 * nested list of replies that can be expanded or collapsed. Like and reply taps are throttled per
 * view and go to the shared support click callback with this row's position. Clicks inside a reply
 * row are forwarded through the parent's detailClickCallback, together with the child position and
 * the reply adapter. The expand state lives on the bound DynamicCommentItemCell, so setReplyList
 * rebuilds the reply rows from that flag on each bind and on each toggle.
 */
package com.hl.bulutu.ui.dynamic.detail.cell

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicCommentItemBinding

class DynamicCommentVH(
    val binding: LayoutDynamicCommentItemBinding,
    support: RecyclerSupport,
) : BaseVH(binding.root, support) {

    /**
     * Created on the first bind and reused on later binds of this holder. Its callbacks read
     * bindingAdapterPosition when a click happens, so they report the holder's current position,
     * not the position it had when the adapter was created.
     */
    lateinit var replyAdapter: StableAdapter

    init {
        val likeIcon = binding.likeIcon
        likeIcon.setOnClickListener {
            // Ignore clicks within 500ms of the last one; the last click time is kept in the view tag
            val lastClick = likeIcon.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                likeIcon.setTag(R.id.view_click_timestamp, now)
                support.clickViewCallback?.invoke(likeIcon, bindingAdapterPosition)
            }
        }
        // Same throttle as the like icon, but each view keeps its own timestamp tag, so a like tap
        // does not block a reply tap.
        val replyIcon = binding.replyIcon
        replyIcon.setOnClickListener {
            val lastClick = replyIcon.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                replyIcon.setTag(R.id.view_click_timestamp, now)
                support.clickViewCallback?.invoke(replyIcon, bindingAdapterPosition)
            }
        }
    }

    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        if (cell is DynamicCommentItemCell) {
            //头像
            support.imageLoader?.display(
                binding.ivCommentHeader,
                cell.data.user?.avatar,
                R.mipmap.ic_default_header,
                R.mipmap.ic_default_header
            )
            //昵称
            binding.tvNickname.text = cell.data.user?.nickname
            //年龄
            binding.tvAge.text = null
            // The text was cleared just above, so a recycled row whose user has no age shows
            // nothing instead of the previous user's age.
            cell.data.user?.age?.let {
                binding.tvAge.text = "${cell.data.user.age}岁"
            }
            //身高
            binding.tvHeight.isVisible = cell.data.user?.height?.let { it > 0 } == true

            // Visibility is set above. The text is only written when a height exists, and a null
            // or zero height keeps the view hidden.
            cell.data.user?.height?.let {
                binding.tvHeight.text = "${cell.data.user.height}cm"
            }
            //取向
            binding.tvTropism.isVisible = cell.data.user?.orientation?.isNotEmpty() == true
            binding.tvTropism.text = cell.data.user?.orientation

            //点赞
            binding.likeIcon.setSelected(cell.data.is_like)
            binding.likeNum.isVisible = cell.data.like > 0
            binding.likeNum.text = cell.data.like.toString()

            //评论时间
            binding.tvCommentTime.text = cell.data.time

            //评论内容
            binding.tvCommentContent.setContent(cell.data.content)

            //回复
            binding.rvReplyList.layoutManager = LinearLayoutManager(binding.rvReplyList.context)
            if (!::replyAdapter.isInitialized) {
                val replySupport = RecyclerSupport()
                replySupport.imageLoader = support.imageLoader
                // A tap on a reply row as a whole reaches the parent callback as if the reply icon
                // had been hit. It passes the parent position and a pair of the child position and
                // this adapter.
                replySupport.onSimpleCallback { position ->
                    replyAdapter.getItem(position)?.let {
                        if (it is DynamicReplyItemCell) {
                            support.detailClickCallback?.invoke(
                                bindingAdapterPosition,  //父Item
                                R.id.replyReplyIcon,
                                Pair(position, replyAdapter)//子Item
                            )
                        }
                    }
                }
                // Taps on a specific view inside a reply pass that view's id instead.
                replySupport.onClickViewCallback { v, position ->
                    replyAdapter.getItem(position)?.let {
                        if (it is DynamicReplyItemCell) {
                            support.detailClickCallback?.invoke(
                                bindingAdapterPosition,  //父Item
                                v.id,
                                Pair(position, replyAdapter)//子Item
                            )
                        }
                    }
                }
                replyAdapter = StableAdapter(replySupport)
            }
            binding.rvReplyList.adapter = replyAdapter
            setReplyList(cell, binding)

            binding.expandReplyLayout.isVisible = !(cell.data.reply.isNullOrEmpty())
            val expandReplyLayout = binding.expandReplyLayout
            // Set again on every bind so it captures the current cell. Flipping cell.expandReply
            // stores the state on the cell, so it survives rebinding.
            expandReplyLayout.setOnClickListener {
                val lastClick = expandReplyLayout.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    expandReplyLayout.setTag(R.id.view_click_timestamp, now)
                    cell.expandReply = !cell.expandReply
                    setReplyList(cell, binding)
                }
            }
        }

    }

    private fun setReplyList(
        cell: DynamicCommentItemCell,
        binding: LayoutDynamicCommentItemBinding
    ) {
        // Collapsed with replies gives no rows, and expanded gives one DynamicReplyItemCell per
        // reply. For example, with 3 replies collapsed there are no rows, the label reads "展开3条回复"
        // and the arrow is at 90°. One tap shows 3 rows, the label "收起3条回复" and the arrow at 270°.
        val list = if (cell.expandReply || cell.data.reply.isNullOrEmpty()) {
            cell.data.reply.map { reply ->
                DynamicReplyItemCell(reply)
            }
        } else {
            listOf()
        }
        replyAdapter.removeAndSubmitList(list)
        binding.tvExpandReply.text = if (cell.expandReply) {
            "收起${cell.data.reply.size}条回复"
        } else {
            "展开${cell.data.reply.size}条回复"
        }
        binding.expandArrow.rotation = if (cell.expandReply) 270f else 90f
    }

}
