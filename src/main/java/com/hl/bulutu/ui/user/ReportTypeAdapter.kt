/*
 * Binds report-type names into a single-choice list. It keeps the chosen row's index, so that
 * row's TextView is marked selected and the activity can read the chosen item when it submits.
 */
package com.hl.bulutu.ui.user

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.ui.user.entity.ReportTypeModel
import me.jessyan.autosize.AutoSizeCompat

class ReportTypeAdapter(layout: Int) :
    BaseQuickAdapter<ReportTypeModel, BaseViewHolder>(layout) {

    /**
     * Starts at 0, so the first type counts as chosen before any tap.
     */
    private var mSelectPosition  = 0

    fun setSelected(position: Int){
        val lastPosition = mSelectPosition
        mSelectPosition = position
        notifySetData(lastPosition)
        notifySetData(mSelectPosition)
    }
    fun getSelectedItem() = getItem(mSelectPosition)

    override fun convert(helper: BaseViewHolder?, item: ReportTypeModel?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        val tvText = helper?.getView<TextView>(R.id.tvText)
        tvText?.text = item?.name
        tvText?.isSelected = (mSelectPosition == helper?.adapterPosition)
    }
}
