/*
 * Shows a centered popup whose title, message, buttons and close icon each appear only when their
 * arguments ask for them. The layout is inflated lazily into the popup's center container and
 * wired up in onCreate. The message text is set in beforeShow, so a change to descText after
 * construction shows the next time the popup opens. Cancel runs its listener and then dismisses,
 * while confirm only runs its listener and leaves dismissal to it.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutCommonCenterPopupBinding
import com.lxj.xpopup.core.CenterPopupView
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Centered dialog with an optional title, message, cancel and confirm buttons.
 */
class CommonCenterPopup @JvmOverloads constructor(
    mContext: Context,
    private val titleText: String? = null,
    var descText: CharSequence? = null,
    private val cancelText: String = "取消",
    private val confirmText: String = "确认",
    private val hideClose: Boolean = false,
    private val onCancelListener: (self: CommonCenterPopup) -> Unit = {},
    private val onConfirmListener: (self: CommonCenterPopup) -> Unit
) : CenterPopupView(mContext) {
    // Read only in onCreate, so it must be set before the popup is first created.
    var descGravity = Gravity.CENTER
    override fun getMaxWidth(): Int {
        // Caps width at screen width minus 45dp. For example, on a 1080px screen at density 3 the
        // cap is 1080 - 135 = 945px.
        return AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(DirectApp.getInstance(), 45)
    }

    private val mBinding: LayoutCommonCenterPopupBinding by lazy {
        LayoutCommonCenterPopupBinding.inflate(
            LayoutInflater.from(mContext),
            centerPopupContainer,
            false
        )
    }

    override fun addInnerContent() {
        // Inflating with the container as parent but not attached still gives the root layout
        // params built by that FrameLayout, so this cast holds.
        val params = mBinding.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, params)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.visibility = if (hideClose) View.GONE else View.VISIBLE
        mBinding.tvTitle.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvTitle.text = titleText
        mBinding.tvDesc.gravity = descGravity
        mBinding.tvDesc.visibility = if (descText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvCancel.visibility =
            if (TextUtils.isEmpty(cancelText)) View.GONE else View.VISIBLE
        mBinding.tvConfirm.visibility =
            if (TextUtils.isEmpty(confirmText)) View.GONE else View.VISIBLE
        mBinding.tvCancel.text = cancelText
        mBinding.tvConfirm.text = confirmText
        mBinding.tvCancel.setOnClick {
            onCancelListener(this@CommonCenterPopup)
            dismiss()
        }
        mBinding.tvConfirm.setOnClick {
            onConfirmListener(this@CommonCenterPopup)
        }
        mBinding.ivClose.setOnClick {
            dismiss()
        }
        // Lets clickable spans in descText respond to taps.
        mBinding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun beforeShow() {
        // Set here rather than in onCreate so that a descText changed between shows is applied.
        mBinding.tvDesc.text = descText
        super.beforeShow()
    }

    // Ignores clicks that come within [interval] ms of the previous accepted one.
    private inline fun View.setOnClick(interval: Long = 500L, crossinline onClick: (View) -> Unit) {
        setOnClickListener {
            val lastTime = getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            // An ignored click does not update the stored time. With clicks at t, t+300 and t+600,
            // only the t+300 click is dropped, since t+600 is still measured from t.
            if (currentTime - lastTime > interval) {
                setTag(R.id.view_click_timestamp, currentTime)
                onClick(this)
            }
        }
    }
}
