/*
 * Lists screen items as selectable rows, each showing the item's amount and the poster's avatar,
 * and marks one row as checked. The selected row is kept in mCheckedPosition, which is read only
 * during binding.
 */
package com.hl.bulutu.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.databinding.ItemMainScreenMoneyBinding
import com.hl.bulutu.ui.home.entity.ScreenItemEntity
import com.hl.bulutu.utils.ImageLoader

class ScreenMoneyAdapter: BaseVbQuickAdapter<ScreenItemEntity, ItemMainScreenMoneyBinding>() {
    /**
     * Index of the checked row, so the first row starts checked; changing it does not redraw
     * anything until the affected rows are rebound.
     */
    var mCheckedPosition = 0
    override fun genericViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMainScreenMoneyBinding {
      return  ItemMainScreenMoneyBinding.inflate(layoutInflater,parent,false)
    }

    override fun convertData(
        holder: BaseVbHolder<ItemMainScreenMoneyBinding>,
        item: ScreenItemEntity
    ) {
        // A row is shown as selected when its current layout position equals the checked index.
        holder.mBinding.ivCheckStatus.isSelected = mCheckedPosition == holder.layoutPosition
        holder.mBinding.tvMoney.text = "${item.use_money}"
        ImageLoader.getInstance(holder.mBinding.ivAvatar).display(
            holder.mBinding.ivAvatar,
            item.user_info.avatar,
            R.mipmap.ic_default_header,
            R.mipmap.ic_default_header
        )
    }
}
