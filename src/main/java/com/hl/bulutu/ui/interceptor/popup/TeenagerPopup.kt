/*
 * A centered popup that offers youth mode: one button opens YouthModelActivity and the other
 * skips, and both run the callback and then dismiss the popup. Its width is capped at the screen
 * width minus 104 dp. A tap within 500 ms of the last accepted tap on the same button is ignored.
 */
package com.hl.bulutu.ui.interceptor.popup

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutTeenagerPopupBinding
import com.hl.bulutu.ui.mine.teenager.YouthModelActivity
import com.lxj.xpopup.core.CenterPopupView
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

// 防重复点击：与上次点击间隔超过 interval 毫秒才响应
private inline fun View.setOnClick(interval: Long, crossinline block: () -> Unit) {
    setOnClickListener {
        // The last accepted tap time is kept in the view's own tag, so each view throttles
        // separately; a first tap compares against 0 and passes.
        val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val now = System.currentTimeMillis()
        if (now - lastClick > interval) {
            setTag(R.id.view_click_timestamp, now)
            block()
        }
    }
}

class TeenagerPopup(context: Context, private val dismissBlock: () -> Unit) : CenterPopupView(context) {

    private val mBinding: LayoutTeenagerPopupBinding by lazy {
        // Inflated against the popup container without attaching, so the root gets layout params
        // from the container, which addInnerContent casts to FrameLayout params.
        LayoutTeenagerPopupBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
    }

    override fun getMaxWidth(): Int {
        return AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(
            DirectApp.getInstance(),
            104
        )
    }

    override fun addInnerContent() {
        val layoutParams = mBinding.root.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, layoutParams)
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.toOpenYouthModel.setOnClick(500) {
            context.startActivity(Intent(context, YouthModelActivity::class.java))
            dismissBlock()
            dismiss()
        }

        mBinding.tvNext.setOnClick(500) {
            dismissBlock()
            dismiss()
        }
    }
}
