/*
 * Supplies one blacklist row to a RecyclerView adapter. BlackItemCell holds a BlackListItemEntity
 * and reports its layout, an id taken from data.id and a content string from data.toString();
 * createVH then inflates the row binding and wraps it in BlackItemVH. The holder fills the views
 * from the entity in bind and passes taps on the block button to the shared RecyclerSupport
 * callback, at most one tap per 500 ms.
 */
package com.hl.bulutu.ui.setting.list.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.FragmentBlackListItemBinding
import com.hl.bulutu.ui.setting.entity.BlackListItemEntity

class BlackItemCell(val data: BlackListItemEntity) : ItemCell {
    override fun layoutId(): Int {
        return R.layout.fragment_black_list_item
    }

    override fun itemId(): String {
        // The entity id as text identifies the row, so two entities with the same id report the
        // same itemId.
        return data.id.toString()
    }

    override fun itemContent(): String {
        // The content string comes from the entity's own toString, so it changes only when that
        // output changes.
        return data.toString()
    }

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        // attachToParent is false because the adapter, not the inflater, adds the row view to the
        // parent.
        val binding = FragmentBlackListItemBinding.inflate(inflater, parent, false)
        return BlackItemVH(binding, support)
    }


    class BlackItemVH(
        private val mBinding: FragmentBlackListItemBinding,
        support: RecyclerSupport
    ) : BaseVH(mBinding.root, support) {
        init {

            val tvBlack = mBinding.tvBlack
            // The listener is set once per holder rather than in bind, so it reads
            // bindingAdapterPosition at tap time to find the row now shown.
            tvBlack.setOnClickListener {
                // 防重复点击：距上次点击超过 500ms 才响应
                val lastClick = tvBlack.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                // The gap must be strictly greater than 500: after an accepted tap at 1000 ms, a
                // tap at 1400 ms gives 400 and is ignored, and one at 1600 ms gives 600 and is
                // forwarded.
                if (now - lastClick > 500L) {
                    tvBlack.setTag(R.id.view_click_timestamp, now)
                    // With no callback set the tap is dropped, but the timestamp has already been
                    // updated.
                    support.clickViewCallback?.invoke(tvBlack, bindingAdapterPosition)
                }
            }

        }

        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {

            // Cells of any other type leave the holder's views as they were.
            if (cell is BlackItemCell) {
                val data = cell.data //获取数据
                mBinding.apply {
                    tvName.text = data.nickname
                    tvName.setVipType(data.vip_type)
                    // The default header serves as both placeholder and error image; nothing loads
                    // when imageLoader is null.
                    support.imageLoader?.display(
                        mBinding.ivHeader,
                        data.avatar,
                        R.mipmap.ic_default_header,
                        R.mipmap.ic_default_header
                    )

                    // The text is set even when the view is hidden, so an age of 0 never shows as
                    // a visible label.
                    tvAge.visibility = if (data.age > 0) View.VISIBLE else View.GONE
                    tvAge.text = "${data.age}岁"
                    tvHeight.visibility = if (data.height > 0) View.VISIBLE else View.GONE
                    tvHeight.text = "${data.height}cm"
                    tvTropism.visibility =
                        if (!data.orientation.isNullOrEmpty()) View.VISIBLE else View.GONE
                    tvTropism.text = data.orientation
                    tvBlack.isSelected = data.isBlack
                    // Both the selected state and the label follow isBlack, so the button's look
                    // matches its text.
                    tvBlack.text = if (data.isBlack) "取消拉黑" else "拉黑"
                    //真人认证
                    ivAuthTag.visibility = if (data.is_auth == 1) View.VISIBLE else View.GONE

                    //vip标签
                    ivVipTag.visibility = if (data.is_vip) View.VISIBLE else View.GONE

                    // Only the value 1 shows the online mark; any other value hides it.
                    onlineView.visibility = if (data.is_online == 1) View.VISIBLE else View.GONE

                    // The icon is loaded even when the tag was hidden above.
                    support.imageLoader?.display(ivVipTag, data.vip_icon)
                }
            }
        }
    }
}
