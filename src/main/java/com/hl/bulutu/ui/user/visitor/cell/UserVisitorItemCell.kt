/*
 * Turns one visitor record into a recycler row: the cell gives the adapter its layout, an id and a
 * content string for spotting changed rows, and builds its view holder from an inflated binding.
 * The holder reports avatar taps through the RecyclerSupport click callback with the row's adapter
 * position, ignoring taps that come too close together. On bind, when DataBus reports no VIP,
 * avatars are blurred for rows past layout position 3; otherwise, and for all text and tags, the
 * row is filled straight from the record.
 */
package com.hl.bulutu.ui.user.visitor.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutUserVisitorItemBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.user.entity.VisitorEntity

import jp.wasabeef.glide.transformations.BlurTransformation

class UserVisitorItemCell(val data: VisitorEntity) : ItemCell {

    override fun layoutId(): Int {
        return R.layout.layout_user_visitor_item
    }

    override fun itemId(): String {
        // The id comes only from the record id, so two records with the same id count as the same
        // row.
        return data.id.toString()
    }

    override fun itemContent(): String {
        // Content equality rests on the record's toString, so a row is redrawn as changed only
        // when that string differs.
        return data.toString()
    }

    override fun createVH(inflater: LayoutInflater, parent: ViewGroup, support: RecyclerSupport): BaseVH {
        val binding = LayoutUserVisitorItemBinding.inflate(inflater, parent, false)
        return UserVisitorItemVH(binding, support)
    }

    class UserVisitorItemVH(private val iBinding: LayoutUserVisitorItemBinding, support: RecyclerSupport) :
        BaseVH(iBinding.root, support) {

        init {
            val header: View = iBinding.ivHeader
            header.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val lastClick = header.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    // The timestamp is kept in a tag on this view, so each row debounces on its
                    // own and the tag outlives rebinding to another record.
                    header.setTag(R.id.view_click_timestamp, now)
                    // The position is read at tap time, so it can be RecyclerView.NO_POSITION if
                    // the row was removed before the tap lands.
                    support.clickViewCallback?.invoke(header, bindingAdapterPosition)
                }
            }
        }

        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            super.bind(cell, payloads)
            (cell as? UserVisitorItemCell)?.let {
                iBinding.run {
                    // Positions 0 to 3 always load clear; for example, a non-VIP viewer's row at
                    // position 4 gets BlurTransformation(20, 5), and if that avatar fails the
                    // default header is loaded with the same blur.
                    if (!DataBus.instance().isVip() && layoutPosition > 3) {
                        Glide.with(ivHeader).load(it.data.avatar)
                            .error(Glide.with(ivHeader).load(R.mipmap.ic_default_header).apply(RequestOptions().transform(BlurTransformation(20, 5))))
                            .apply(RequestOptions().transform(BlurTransformation(20, 5)))
                            .into(ivHeader)
                    } else {
                        // With no imageLoader set, the safe call loads nothing and the view keeps
                        // whatever image it last showed.
                        support.imageLoader?.display(ivHeader, it.data.avatar, R.mipmap.ic_default_header, R.mipmap.ic_default_header)
                    }
                    tvName.text = it.data.nickname
                    tvName.setVipType(it.data.vip_type)
                    tvAge.isVisible = it.data.age > 0
                    // The text is set even when the label is hidden, so an age of 0 leaves "0岁"
                    // behind a gone view.
                    tvAge.text = "${it.data.age}岁"
                    tvHeight.isVisible = it.data.height > 0
                    tvHeight.text = "${it.data.height}cm"
                    tvTropism.isVisible = !it.data.orientation.isNullOrEmpty()
                    tvTropism.text = it.data.orientation
                    ivAuthTag.isVisible = it.data.is_auth == 1
                    ivVipTag.isVisible = it.data.is_vip
                    support.imageLoader?.display(ivVipTag, it.data.vip_icon)
                    tvVisitTime.text = it.data.time
                    // isInvisible keeps the label's space in the layout, unlike the isVisible
                    // toggles above, which remove the view.
                    tvVisitStatus.isInvisible = it.data.is_repeatedly == 0
                }
            }
        }
    }
}
