/*
 * Renders one entry of a visitor's browsing history as a recycler row, reusing the visitor item
 * layout and binding. The cell holds a VisitorEntity and supplies its layout, identity and content
 * strings; createVH inflates the binding, and bind fills the views from the cell's entity. Avatar
 * taps go to the support's click callback with the adapter position, throttled per view.
 */
package com.hl.bulutu.ui.user.visitor.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutUserVisitorItemBinding
import com.hl.bulutu.ui.user.entity.VisitorEntity

class UserHistoryItemCell(val data: VisitorEntity) : ItemCell {
    override fun layoutId(): Int {
        return R.layout.layout_user_visitor_item
    }

    /**
     * Identity is the entity id, while itemContent uses the entity's full string form, so the same
     * id with changed fields gives a different content string.
     */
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
        return UserVisitorItemVH(
            LayoutUserVisitorItemBinding.inflate(
                inflater,
                parent,
                false
            ), support
        )
    }

    class UserVisitorItemVH(private val mBinding: LayoutUserVisitorItemBinding, support: RecyclerSupport) :
        BaseVH(mBinding.root, support) {
        init {
            // Ignore repeated taps on the avatar within 500ms of the last accepted one
            mBinding.ivHeader.setOnClickListener {
                val view = mBinding.ivHeader
                // The tag lives on the view, so the last accepted time survives rebinding, and a
                // missing tag reads as 0. With taps at 1000 and 1400 ms, the second is dropped
                // because 400 is not above 500; a third at 1600 passes, since it is compared
                // against 1000.
                val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    view.setTag(R.id.view_click_timestamp, now)
                    support.clickViewCallback?.invoke(view, bindingAdapterPosition)
                }
            }
        }

        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            super.bind(cell, payloads)
            // Cells of any other type are left as the base bind set them.
            if (cell is UserHistoryItemCell) {
                cell.data.apply {
                    support.imageLoader?.display(
                        mBinding.ivHeader,
                        avatar,
                        R.mipmap.ic_default_header,
                        R.mipmap.ic_default_header
                    )

                    mBinding.tvName.text = nickname
                    mBinding.tvName.setVipType(vip_type)

                    // Age and height views are hidden at zero or below, but their text is still
                    // written.
                    mBinding.tvAge.isVisible = age > 0
                    mBinding.tvAge.text = age.toString() + "岁"
                    mBinding.tvHeight.isVisible = height > 0
                    mBinding.tvHeight.text = height.toString() + "cm"
                    mBinding.tvTropism.isVisible = orientation.isNullOrEmpty().not()
                    mBinding.tvTropism.text = orientation
                    mBinding.ivAuthTag.isVisible = is_auth == 1
                    // Visibility follows is_vip, but vip_icon is loaded whether or not the tag is
                    // shown.
                    mBinding.ivVipTag.isVisible = is_vip
                    support.imageLoader?.display(
                        mBinding.ivVipTag,
                        vip_icon
                    )

                    mBinding.tvVisitTime.text = time

                    // isInvisible keeps the status view's space in the row, so rows with
                    // is_repeatedly 0 keep the same layout as rows with any other value.
                    mBinding.tvVisitStatus.isInvisible = is_repeatedly == 0
                }
            }
        }
    }
}
