/*
 * Renders each payment entry's icon and name and marks one row as checked by comparing its
 * position with mSelectPosition, which starts at 0. setSelected stores the new position and passes
 * the old position and then the new one to notifySetData.
 */
package com.hl.bulutu.ui.dialog

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.entity.PayTypeEntity
import me.jessyan.autosize.AutoSizeCompat

class PayTypeAdapter(layoutResId: Int, list: ArrayList<PayTypeEntity>) :
    BaseQuickAdapter<PayTypeEntity, BaseViewHolder>(layoutResId, list) {

    private var mSelectPosition = 0

    fun setSelected(position: Int) {
        val lastPosition = mSelectPosition
        mSelectPosition = position
        notifySetData(lastPosition)
        notifySetData(mSelectPosition)
    }

    val selectedItem: PayTypeEntity?
        get() = getItem(mSelectPosition)

    override fun convert(helper: BaseViewHolder?, item: PayTypeEntity?) {
        helper?.itemView?.resources?.let {
            // Runs before the null check, so density is adjusted even when the item or holder is
            // absent.
            AutoSizeCompat.autoConvertDensityOfGlobal(it)
        }
        if (null == item || null == helper) {
            return
        }
        helper.getView<ImageView>(R.id.ivIcon).setImageResource(item.payIcon)
        helper.getView<TextView>(R.id.tvText).text = item.payName
        // For example, after setSelected(1), row 1 gets isSelected true and row 0 gets false.
        helper.getView<ImageView>(R.id.ivCheck).isSelected =
            mSelectPosition == helper.adapterPosition
    }
}
