/*
 * Shows a centered popup with HTML rule text and a confirm button. The binding is inflated lazily
 * against the popup's center container. addInnerContent places the binding's root in that
 * container, centered, and adds extra bottom padding. onCreate wires the button to call confirm
 * with an empty string and then dismiss, and renders the rule text.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutMatchRulePopBinding
import com.hl.bulutu.utils.UIUtil
import com.lxj.xpopup.core.CenterPopupView

class MatchRulePopup(mContext: Context, private val text: String, val confirm: (text: String) -> Unit) : CenterPopupView(mContext) {

    constructor(mContext: Context, confirm: (text: String) -> Unit) : this(mContext, "", confirm)

    /**
     * Inflated with the container as parent but not attached, so the root gets layout params from
     * that parent; the cast in addInnerContent relies on those params.
     */
    private val mBinding: LayoutMatchRulePopBinding by lazy {
        LayoutMatchRulePopBinding.inflate(
            LayoutInflater.from(mContext),
            centerPopupContainer,
            false
        )
    }

    override fun getMaxWidth(): Int {
        // Caps the popup width at the screen width minus UIUtil.dip2px(context, 45.0) pixels.
        return UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 45.0)
    }

    override fun addInnerContent() {
        val layoutParams = mBinding.root.layoutParams
        val realLayoutParams = layoutParams as FrameLayout.LayoutParams
        realLayoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, realLayoutParams)
        // Keeps the existing left, top and right padding and only enlarges the bottom by
        // UIUtil.dip2px(context, 50.0).
        this.centerPopupContainer.setPadding(
            this.centerPopupContainer.paddingLeft,
            this.centerPopupContainer.paddingTop,
            this.centerPopupContainer.paddingRight,
            this.centerPopupContainer.paddingBottom + UIUtil.dip2px(context, 50.0)
        )
    }

    override fun onCreate() {
        super.onCreate()
        val tvConfirm = mBinding.tvConfirm
        // Ignore repeated taps within 500 ms, using a timestamp stored in the view's tag
        tvConfirm.setOnClickListener {
            // With no tag stored yet, the timestamp reads as 0, so the first tap always passes the
            // check.
            val lastClick = tvConfirm.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                tvConfirm.setTag(R.id.view_click_timestamp, now)
                confirm("")
                dismiss()
            }
        }
        mBinding.tvRule.text = Html.fromHtml(text)
    }

}
