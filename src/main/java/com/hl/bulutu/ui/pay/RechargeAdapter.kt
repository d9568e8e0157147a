/*
 * Binds recharge packages into list rows for RechargeActivity and tracks one selected row by
 * position, starting at 0, so the first package counts as selected before any tap.
 */
package com.hl.bulutu.ui.pay

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.ui.pay.entity.RechargeCoinEntity
import me.jessyan.autosize.AutoSizeCompat

class RechargeAdapter(private val activity: RechargeActivity, @LayoutRes layoutResId: Int) :
    BaseQuickAdapter<RechargeCoinEntity, BaseViewHolder>(layoutResId) {
    private var mSelectPosition = 0

    /**
     * Only the old and new rows are redrawn, and the activity's pay button price follows the new
     * package; a position beyond the data throws at data[position].
     */
    fun setSelected(position: Int) {
        val oldPosition = mSelectPosition
        mSelectPosition = position
        notifySetData(oldPosition)
        notifySetData(mSelectPosition)
        activity.mBinding.tvToPay.text = "立即充值¥${data[position].price}"
    }

    fun getSelectedItem(): RechargeCoinEntity? = getItem(mSelectPosition)

    override fun convert(helper: BaseViewHolder?, item: RechargeCoinEntity?) {
        helper?.itemView?.resources?.let { AutoSizeCompat.autoConvertDensityOfGlobal(it) }
        if (item == null || helper == null) return
        helper.getView<ImageView>(R.id.ivItemBg).isSelected = mSelectPosition == helper.adapterPosition
        helper.getView<View>(R.id.ivFirstOffer).visibility = if (item.is_first_give == 1) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.tvCoinNum).text = item.amount.toString()
        // Bonus coins add both fields: first_give_coin 10 plus give_coin 5 shows 15, and a sum of
        // 0 or less hides the line.
        val giveCoin = item.first_give_coin + item.give_coin
        helper.getView<TextView>(R.id.tvDiscounts).apply {
            visibility = if (giveCoin <= 0) View.GONE else View.VISIBLE
            text = "额外赠送${giveCoin}金币"
        }
        helper.getView<TextView>(R.id.tvPrice).text = "￥${item.price}"
    }
}
