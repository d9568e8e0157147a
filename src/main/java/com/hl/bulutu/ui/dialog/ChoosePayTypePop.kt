/*
 * Shows a bottom popup listing two payment options through PayTypeAdapter, keeps the chosen
 * option's code in mPayType and passes that code with the popup to the caller's callback on
 * confirm. The binding is inflated lazily and attached in addInnerContent, then onCreate wires the
 * list adapter and both buttons.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutPayTypeChooseBinding
import com.hl.bulutu.entity.PayTypeEntity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class ChoosePayTypePop(
    context: Context, val onSelectListener: (BasePopupView, String) -> Unit
) : BottomPopupView(context) {

    /**
     * Inflated without attaching, because addInnerContent adds the root to bottomPopupContainer
     * itself.
     */
    private val mBinding by lazy { LayoutPayTypeChooseBinding.inflate(LayoutInflater.from(context),bottomPopupContainer,false) }
    private val mPayTypeList: ArrayList<PayTypeEntity> by lazy {
        arrayListOf(
            PayTypeEntity(R.mipmap.ic_alipay, "支付宝支付", "alipay"),
            PayTypeEntity(R.mipmap.ic_wechat_pay, "微信支付", "wechat")
        )
    }
    /**
     * Matches the adapter's starting selection at position 0, so confirming without tapping a row
     * reports the first entry's code.
     */
    var mPayType = "alipay"

    private val mAdapter: PayTypeAdapter by lazy {
        PayTypeAdapter(R.layout.layout_pay_method_item, mPayTypeList).apply {
            setOnItemClickListener { adapter, view, i ->
                setSelected(i)
                // Read after setSelected, so it reflects the tapped row; a null item leaves the
                // previous code in place.
                selectedItem?.let {
                    mPayType = it.payType
                }
            }
        }
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }
    override fun onCreate() {
        super.onCreate()
        mBinding.rvPayType.adapter = mAdapter
        // Clicks within 500 ms of the last handled one are ignored
        val tvConfirm = mBinding.tvConfirm
        tvConfirm.setOnClickListener {
            // A missing tag reads as 0, so the first click always passes the 500 ms check.
            val lastClick = tvConfirm.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                tvConfirm.setTag(R.id.view_click_timestamp, now)
                // The popup is not dismissed here; the callback gets the popup so it can close it
                // itself.
                onSelectListener.invoke(this, mPayType)
            }
        }
        val tvCancel = mBinding.tvCancel
        tvCancel.setOnClickListener {
            val lastClick = tvCancel.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                tvCancel.setTag(R.id.view_click_timestamp, now)
                dismiss()
            }
        }
    }
}
