/*
 * A popup attached to a view, with its content inflated from custom_attach_popup and its maximum
 * width set to the screen width. When content is added, the popup's container is resized before
 * the inflated view goes in.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 开屏极简版气泡弹窗
 * 特点：
 *  1. 宽屏满屏（XPopupUtils.getScreenWidth）
 *  2. 高度自适应（WRAP_CONTENT）
 */
class SplashAttachPopup(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.custom_attach_popup
    override fun getMaxWidth(): Int = XPopupUtils.getScreenWidth(context)

    override fun addInnerContent() {
        // Passing the container without attaching gives the inflated view layout params that suit
        // the container. The view is added at the end.
        val inner = LayoutInflater.from(context)
            .inflate(implLayoutId, attachPopupContainer, false)

        // 关键：LayoutParams 一次性设好，宽=屏宽，高=自适应
        val lp: ViewGroup.LayoutParams = attachPopupContainer.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Setting the params again asks for a new layout pass, so the new sizes take effect.
        attachPopupContainer.layoutParams = lp

        attachPopupContainer.addView(inner)
    }
}
