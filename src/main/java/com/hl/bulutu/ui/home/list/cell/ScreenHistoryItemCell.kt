/*
 * Shows one history entry as a recycler row. The cell gives the layout, an id from data.id and a
 * content string from the entity's toString, and createVH wraps the inflated binding in
 * BlackItemVH. bind reads the entry from the cell and chooses the row's look from data.type: 2
 * shows the voice bar with its length, 1 shows the text, and any other value hides both. The
 * more-replies tap goes to the shared click callback, while the play button drives the shared
 * voice player directly.
 */
package com.hl.bulutu.ui.home.list.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.ItemScreenHistoryBinding
import com.hl.bulutu.ui.home.entity.ScreenHistoryListEntity
import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer

/**
 * Holds one entry, and its id is the string form of data.id.
 */
class ScreenHistoryItemCell(val data: ScreenHistoryListEntity) : ItemCell {

    override fun layoutId(): Int {
        return R.layout.item_screen_history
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
        val viewBinding = ItemScreenHistoryBinding.inflate(inflater, parent, false)
        return ScreenHistoryItemCell.BlackItemVH(viewBinding, support)
    }

    class BlackItemVH(
        private val mBinding: ItemScreenHistoryBinding,
        support: RecyclerSupport
    ) : BaseVH(mBinding.root, support) {

        init {
            // Set once in init because it only reports the view and position, with no row data.
            mBinding.tvMoreReply.setOnClickListener { view ->
                // ignore clicks within 500 ms of the previous one
                val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    view.setTag(R.id.view_click_timestamp, now)
                    // bindingAdapterPosition is read at tap time, so the callback gets the row's
                    // current position even after the holder is rebound.
                    support.clickViewCallback?.invoke(view, bindingAdapterPosition)
                }
            }
        }

        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            // A cell of another type leaves the views unchanged.
            val data = (cell as? ScreenHistoryItemCell)?.data ?: return
            mBinding.apply {
                tvTime.text = data.createtime
                tvPrice.text = data.use_money.toString()
                tvMsg.text = data.content
                tvReply.text = data.comment.count.toString()
                tvLikeNum.text = data.like_num.toString()
                // The length text is only written for voice entries. On other rows the old text
                // stays, but its parent is hidden below.
                if (data.type == 2){
                    tvVoiceTime.text = "${data.length}s"
                }
                playLayout.visibility = if (data.type == 2)View.VISIBLE else View.GONE
                tvMsg.visibility = if (data.type == 1)View.VISIBLE else View.GONE
            }
            // Set again on each bind because the closure captures this entry's data, so a recycled
            // holder plays the newly bound entry.
            mBinding.ivPlay.setOnClickListener {
                // ignore clicks within 500 ms of the previous one
                val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    it.setTag(R.id.view_click_timestamp, now)
                    // If the player is busy, the tap stops it and restores the idle icon.
                    // Otherwise it switches to the stop icon and starts playback.
                    if (EaseChatRowVoicePlayer.getInstance(it.context).isPlaying) {
                        mBinding.ivPlay.setImageResource(R.mipmap.ic_screen_audition)
                        EaseChatRowVoicePlayer.getInstance(it.context).stop()
                        mBinding.tvVoiceTime.text = "${data.length}s"
                    } else {
                        mBinding.ivPlay.setImageResource(R.mipmap.ic_screen_audition_stop)
                        // data.content is handed to the player as the source. The trailing lambda
                        // resets the length text and idle icon when playback finishes.
                        EaseChatRowVoicePlayer.getInstance(it.context).play(data.content){
                            mBinding.tvVoiceTime.text = "${data.length}s"
                            mBinding.ivPlay.setImageResource(R.mipmap.ic_screen_audition)
                        }
                    }
                }
            }

        }
    }
}
