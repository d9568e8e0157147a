/*
 * A centered dialog with an optional title, a description, cancel and confirm buttons and a close
 * icon. The layout binding is inflated lazily and added to the container in addInnerContent.
 * onCreate then sets visibility, labels and throttled click handlers, and beforeShow copies
 * descText in before each show. Cancel runs its listener and then dismisses. Confirm only runs its
 * listener, so the caller decides when to dismiss.
 */
package com.hl.bulutu.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutCommonSplashTipPopupBinding
import com.lxj.xpopup.core.CenterPopupView
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

@SuppressLint("ViewConstructor")
class SplashTipPopup @JvmOverloads constructor(
    mContext: Context,
    private val titleText: String? = null,
    var descText: CharSequence? = null,
    private val cancelText: String = "取消",
    private val confirmText: String = "确认",
    private val hideClose: Boolean = false,
    private val onCancelListener: (SplashTipPopup) -> Unit = {},
    private val onConfirmListener: (SplashTipPopup) -> Unit
) : CenterPopupView(mContext) {

    // Read only in onCreate, so a change made after that call has no effect.
    var descGravity = Gravity.CENTER

    private val mBinding: LayoutCommonSplashTipPopupBinding by lazy {
        LayoutCommonSplashTipPopupBinding.inflate(
            LayoutInflater.from(mContext),
            centerPopupContainer,
            false
        )
    }

    override fun getMaxWidth(): Int {
        // Screen width minus 45dp; for example, a 1080px screen at density 3 gives 1080 - 135 =
        // 945px.
        return AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(
            DirectApp.instance,
            45f
        )
    }

    override fun addInnerContent() {
        // Inflating with the container as parent, but not attached, gives the root layout params
        // of the container's type, which this cast expects.
        val params = mBinding.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, params)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.run {
            ivClose.isVisible = !hideClose
            tvTitle.isVisible = !titleText.isNullOrEmpty()
            tvTitle.text = titleText
            tvDesc.gravity = descGravity
            tvDesc.isVisible = !descText.isNullOrEmpty()
            tvCancel.isVisible = cancelText.isNotEmpty()
            tvConfirm.isVisible = confirmText.isNotEmpty()
            tvCancel.text = cancelText
            tvConfirm.text = confirmText
            tvCancel.setOnClick(interval = 500) {
                onCancelListener(this@SplashTipPopup)
                dismiss()
            }
            tvConfirm.setOnClick(interval = 500) {
                onConfirmListener(this@SplashTipPopup)
            }
            ivClose.setOnClick(interval = 500) {
                dismiss()
            }
            // Lets tapped link spans inside descText respond.
            tvDesc.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun beforeShow() {
        // Set here rather than in onCreate, so a descText assigned between shows is displayed.
        mBinding.tvDesc.text = descText
        super.beforeShow()
    }
}

// Ignores clicks that come within [interval] ms of the last accepted one.
private inline fun View.setOnClick(interval: Long = 500, crossinline action: () -> Unit) {
    setOnClickListener {
        // With no stored tag the time is 0, so the first click passes. With an interval of 500 and
        // a last click at 1000, a click at 1400 is ignored and one at 1501 is accepted.
        val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClick > interval) {
            setTag(R.id.view_click_timestamp, currentTimeMillis)
            action()
        }
    }
}
