/*
 * A centered popup that shows an optional title, a description that may hold tappable links, an
 * optional close icon and cancel/confirm buttons. The layout is inflated lazily, attached by
 * addInnerContent and then set up in onCreate, which fixes visibility, texts and click handlers;
 * beforeShow applies descText again on every show, so a new descText set on the same instance
 * appears the next time it opens. Cancel calls its listener and then dismisses, while confirm only
 * calls its listener with the popup, leaving any closing to that callback.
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
import com.hl.bulutu.databinding.LayoutDownloadImageCenterPopupBinding
import com.lxj.xpopup.core.CenterPopupView
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 自定义CenterPopupView
 * 标题+内容+取消/确定
 */
class DownloadImagePopup @JvmOverloads constructor(
    mContext: Context,
    private val titleText: String? = null,
    var descText: CharSequence? = null,
    private val cancelText: String = "暂不开启",
    private val confirmText: String = "马上开启",
    private val hideClose: Boolean = false,
    private val onCancelListener: ((popup: DownloadImagePopup) -> Unit) = {},
    private val onConfirmListener: ((popup: DownloadImagePopup) -> Unit)
) : CenterPopupView(mContext) {
    // Read only in onCreate, so set it before the popup is first created.
    var descGravity = Gravity.CENTER

    // Inflated against centerPopupContainer without attaching, so the root gets layout params from
    // that container, which addInnerContent casts to FrameLayout.LayoutParams.
    private val mBinding: LayoutDownloadImageCenterPopupBinding by lazy<LayoutDownloadImageCenterPopupBinding> {
        LayoutDownloadImageCenterPopupBinding.inflate(LayoutInflater.from(mContext), centerPopupContainer, false)
    }

    // Keeps a 45dp margin; for example, a 1080px screen at density 3 gives 1080 − 135 = 945px.
    override fun getMaxWidth(): Int {
        return AutoSizeConfig.getInstance().getScreenWidth() - AutoSizeUtils.dp2px(DirectApp.instance, 45)
    }

    override fun addInnerContent() {
        val params = mBinding.getRoot().getLayoutParams() as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.getRoot(), params)
    }

    override fun onCreate() {
        super.onCreate()
        // A title or button whose text is null or empty is hidden rather than shown blank.
        mBinding.ivClose.visibility = if (hideClose) View.GONE else View.VISIBLE
        mBinding.tvTitle.visibility =
            if (titleText == null || titleText.length == 0) View.GONE else View.VISIBLE
        mBinding.tvTitle.text = titleText
        mBinding.tvDesc.gravity = descGravity
        mBinding.tvDesc.visibility =
            if (TextUtils.isEmpty(descText)) View.GONE else View.VISIBLE
        mBinding.tvCancel.visibility = if (TextUtils.isEmpty(cancelText)) View.GONE else View.VISIBLE
        mBinding.tvConfirm.visibility = if (TextUtils.isEmpty(confirmText)) View.GONE else View.VISIBLE
        mBinding.tvCancel.setText(cancelText)
        mBinding.tvConfirm.setText(confirmText)
        // each click handler ignores repeated clicks within 500ms
        mBinding.tvCancel.setOnClickListener { view ->
            val lastClick = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            // The last accepted click time is kept in the view's tag; with no tag it counts as 0,
            // so the first click always passes.
            if (now - lastClick > 500L) {
                view.setTag(R.id.view_click_timestamp, now)
                // The listener runs before dismiss, so it still sees the popup showing.
                onCancelListener.invoke(this)
                dismiss()
            }
        }
        mBinding.tvConfirm.setOnClickListener { view ->
            val lastClick = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                view.setTag(R.id.view_click_timestamp, now)
                // No dismiss here; the callback gets the popup and decides whether to close it.
                onConfirmListener.invoke(this)
            }
        }
        mBinding.ivClose.setOnClickListener { view ->
            val lastClick = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick > 500L) {
                view.setTag(R.id.view_click_timestamp, now)
                // The close icon dismisses without calling either listener.
                dismiss()
            }
        }
        // Needed for spans in descText, such as a ClickableSpan, to react to taps.
        mBinding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun beforeShow() {
        // The text is set here rather than in onCreate so that changes to the public descText take
        // effect each time the popup opens.
        mBinding.tvDesc.text = descText
        mBinding.tvDesc.visibility = if (TextUtils.isEmpty(descText)) View.GONE else View.VISIBLE
        super.beforeShow()
    }
}
