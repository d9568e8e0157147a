/*
 * Shows feedback types as a single-choice grid: one position is tracked, each row's TextView is
 * marked selected when its position matches, and selectedItem gives the chosen type to the submit
 * form.
 */
package com.hl.bulutu.ui.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.ui.user.entity.ReportTypeModel
import me.jessyan.autosize.AutoSizeCompat

class ReportTypeAdapter(layoutResId: Int) : BaseQuickAdapter<ReportTypeModel, BaseViewHolder>(layoutResId){

    // 当前选中的位置
    private var mSelectPosition = 0

    fun setSelected(position: Int) {
        val old = mSelectPosition
        mSelectPosition = position
        notifySetData(old)
        notifySetData(mSelectPosition)
    }

    val selectedItem: ReportTypeModel?
        get() = getItem(mSelectPosition)


    override fun convert(helper: BaseViewHolder?, item: ReportTypeModel?) {
        // Reapplies AutoSize's global density conversion to the item's resources before binding.
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }

        helper?.getView<TextView>(R.id.tvText)?.let {

            it.text = item?.name
            it.isSelected = helper.adapterPosition == mSelectPosition
        }
    }
}
