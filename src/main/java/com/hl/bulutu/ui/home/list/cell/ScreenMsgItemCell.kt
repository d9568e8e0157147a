/*
 * Shows one notification row whose wording depends on the type passed with the entity. createVH
 * wraps the binding in BlackItemVH. Its init routes taps on the avatar and reply icon to the
 * shared click callback, and bind picks the message text and reply icon visibility from type. Both
 * taps send the tapped view and the current adapter position, so the receiver tells them apart by
 * view.
 */
package com.hl.bulutu.ui.home.list.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.ItemScreenMsgBinding
import com.hl.bulutu.ui.home.entity.ScreenMsgEntitiy

/**
 * type sits on the cell, not on the entity, so the same entity can be shown as either kind.
 */
class ScreenMsgItemCell(val data: ScreenMsgEntitiy , val type:Int) : ItemCell {

    override fun layoutId(): Int {
        return R.layout.item_screen_msg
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
        val viewBinding = ItemScreenMsgBinding.inflate(inflater, parent, false)
        return ScreenMsgItemCell.BlackItemVH(viewBinding, support)
    }

    class BlackItemVH(
        private val mBinding: ItemScreenMsgBinding,
        support: RecyclerSupport
    ) : BaseVH(mBinding.root, support) {

        init {
            // Both listeners are set once per holder and read bindingAdapterPosition at tap time
            // instead of holding row data.
            mBinding.ivReply.setOnClickListener {
                // ignore clicks within 500 ms of the previous one
                val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    it.setTag(R.id.view_click_timestamp, now)
                    support.clickViewCallback?.invoke(it, bindingAdapterPosition)
                }
            }
            mBinding.ivHeader.setOnClickListener {
                // ignore clicks within 500 ms of the previous one
                val lastClickTime = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    it.setTag(R.id.view_click_timestamp, now)
                    support.clickViewCallback?.invoke(it, bindingAdapterPosition)
                }
            }
        }

        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            // Keeps the whole cell rather than only its data, because type is needed alongside the
            // entity.
            val data = (cell as? ScreenMsgItemCell)?:return
            mBinding.apply {
                // When support has no imageLoader, the avatar is left as it was.
                support.imageLoader?.display(ivHeader,data.data.user_info.avatar,R.mipmap.ic_default_header,R.mipmap.ic_default_header)
                tvName.text = data.data.user_info.nickname.toString()
                // Type 1 builds a like message from like_num, so a count of 3 puts 3 into it. Any
                // other type builds a reply message from content.
                tvMsg.text = if (data.type == 1){
                    "赞了你的霸屏${data.data.like_num}次"
                }else{
                    "回复：${data.data.content}"
                }
                tvTime.text = data.data.createtime
                // Only type 2 shows the reply icon. Type 1 and any other value hide it and drop
                // its space.
                ivReply.visibility =if (data.type == 2)View.VISIBLE else View.GONE
            }
        }
    }
}
