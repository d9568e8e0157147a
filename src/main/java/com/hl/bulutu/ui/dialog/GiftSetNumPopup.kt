/*
 * A bottom popup that asks for a gift count and passes it to onNumChanged. The sure button ignores
 * fast repeat taps, hides the keyboard, and returns early on an empty field or a number of zero or
 * less, leaving the popup open. Only a positive number reaches the callback, after which the popup
 * closes. beforeShow empties the field on every show.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutGiftInputNumDialogBinding
import com.hl.bulutu.utils.KeyBoardUtils
import com.lxj.xpopup.core.BottomPopupView

class GiftSetNumPopup(mContext: Context,private val onNumChanged:((Int) -> Unit)
) : BottomPopupView(mContext) {

    private val mBinding : LayoutGiftInputNumDialogBinding by lazy {
        LayoutGiftInputNumDialogBinding.inflate(LayoutInflater.from(context),this.bottomPopupContainer,false)
    }

    override fun addInnerContent() {
        this.bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.btnSure.setOnClickListener { view ->
            // ignore repeated clicks within 500ms
            val lastClick = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick <= 500L) {
                return@setOnClickListener
            }
            view.setTag(R.id.view_click_timestamp, now)
            // Called before the checks, so the keyboard closes even when the input is rejected.
            KeyBoardUtils.hiddenSoftInput(mBinding.etGiftNum)
            if (mBinding.etGiftNum.text.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val num = mBinding.etGiftNum.text.toString().toInt()
            // Input such as "0" or "00" parses to 0 and stops here.
            if (num <= 0) {
                return@setOnClickListener
            }
            onNumChanged(mBinding.etGiftNum.text.toString().toInt())
            dismiss()
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // Clears the count from any earlier use so each show starts empty.
        mBinding.etGiftNum.setText("")
    }

    override fun dismiss() {
        super.dismiss()
    }
}
