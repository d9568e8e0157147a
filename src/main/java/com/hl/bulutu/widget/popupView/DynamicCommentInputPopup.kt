/*
 * Bottom popup with a text field and a send button, used for both comments and replies. The layout
 * is inflated into bottomPopupContainer when the popup adds its content. Before each show, the
 * hint is rebuilt from the stored reply name. A send click is debounced and trimmed; non-blank
 * content goes to the stored callback, then the field is cleared and the popup dismissed.
 */
package com.hl.bulutu.widget.popupView

import android.content.Context
import android.view.LayoutInflater
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutDynamicCommentReplyInputBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * 动态评论/回复输入框，底部弹出。发送非空内容后清空输入框并关闭。
 * The popup is kept between shows (isDestroyOnDismiss(false)), so the reply name and callback are
 * set again before every show.
 */
class DynamicCommentInputPopup(context: Context) : BottomPopupView(context) {

    /**
     * Lazy, so inflation happens on first use in addInnerContent. The container is passed for
     * layout params only; addView does the attaching.
     */
    private val mBinding: LayoutDynamicCommentReplyInputBinding by lazy {
        LayoutDynamicCommentReplyInputBinding.inflate(LayoutInflater.from(context), this.bottomPopupContainer, false)
    }

    private var replyName: String? = null
    private var sureCallback: ((content: String) -> Unit)? = null

    /**
     * 回复某人时传昵称，输入框提示“回复 昵称：”；null 或空串为评论动态。下次显示时生效。
     */
    fun setReplyName(name: String?) {
        replyName = name
    }

    fun setSureCallback(callback: (content: String) -> Unit) {
        sureCallback = callback
    }

    override fun addInnerContent() {
        this.bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvSend.setOnClickListener { view ->
            // ignore repeated clicks within 500 ms
            val lastClick = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastClick <= 500L) return@setOnClickListener
            view.setTag(R.id.view_click_timestamp, now)
            // Blank input keeps the popup open and sends nothing.
            val content = mBinding.etInput.text.toString().trim()
            if (content.isEmpty()) return@setOnClickListener
            // With no callback set, the text is still cleared and the popup dismissed.
            sureCallback?.invoke(content)
            // Clearing before dismiss means the kept popup opens empty next time.
            mBinding.etInput.setText("")
            dismiss()
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        updateHint()
    }

    private fun updateHint() {
        // Example: name "A" gives the hint "回复 A：".
        mBinding.etInput.hint = if (replyName.isNullOrEmpty()) "说点什么吧..." else "回复 $replyName："
    }
}
