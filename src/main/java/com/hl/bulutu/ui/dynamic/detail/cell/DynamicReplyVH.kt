/*
 * Fills one reply row: the avatar through the support's image loader, a name line with the author
 * and an optional addressee, the time, the like state and count, and the content. The like icon's
 * listener is attached once, when the holder is built, not on each bind. It sends the tap to
 * support.clickViewCallback with the current adapter position.
 */
package com.hl.bulutu.ui.dynamic.detail.cell

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicReplyItemBinding

class DynamicReplyVH(val binding: LayoutDynamicReplyItemBinding, support: RecyclerSupport) :
    BaseVH(binding.root, support) {

    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        if (cell is DynamicReplyItemCell) {
            support.imageLoader?.display(
                binding.replyHeader,
                cell.data.user?.avatar,
                R.mipmap.ic_default_header,
                R.mipmap.ic_default_header
            )
            // If by_user has a nickname, the line reads author + " 回复  " + addressee. Only the
            // 5-character connector gets the colour span. For author "A", start is 1 and end is 6,
            // and the addressee is appended after end is taken.
            binding.replyUserName.text = SpannableStringBuilder().apply {
                append(cell.data.user?.nickname)
                cell.data.by_user?.nickname?.let {
                    val start = this.length
                    append(" 回复  ")
                    val end = this.length
                    append(it)
                    val span = ForegroundColorSpan(Color.parseColor("#FF333333"))
                    this.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }.run {
                // Copies the builder into an immutable SpannedString before it is assigned to the
                // view.
                SpannedString(this)
            }
            binding.tvTime.text = cell.data.createtime
            binding.replyLikeIcon.isSelected = cell.data.is_like
            // A zero or negative count hides the view, but its text is still set.
            binding.likeNum.visibility = if (cell.data.like > 0) View.VISIBLE else View.GONE
            binding.likeNum.text = cell.data.like.toString()
            binding.tvReplyContent.setContent(cell.data.content)
        }
    }

    init {
        // Debounced click: ignore taps within 500 ms of the previous one
        binding.replyLikeIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val key = R.id.view_click_timestamp
                // The last accepted tap time lives in the view's tag under view_click_timestamp. A
                // missing or non-Long tag counts as 0, so the first tap always passes.
                val lastClickTime = binding.replyLikeIcon.getTag(key) as? Long ?: 0L
                val currentClickTime = System.currentTimeMillis()
                // Example: taps at 1000 and 1400 ms give a gap of 400, so the second tap is
                // dropped. A tap at 1600 gives 600, measured against the stored 1000, and passes.
                // Dropped taps never update the stored time.
                if (currentClickTime - lastClickTime > 500L) {
                    binding.replyLikeIcon.setTag(key, currentClickTime)
                    // bindingAdapterPosition is read at tap time, so it reflects the row's current
                    // position.
                    support.clickViewCallback?.invoke(binding.replyLikeIcon, bindingAdapterPosition)
                }
            }
        })
    }
}
