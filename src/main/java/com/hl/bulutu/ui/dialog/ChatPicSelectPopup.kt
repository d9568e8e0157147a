/*
 * Shows a bottom sheet for choosing how to send a picture: from the album, as a limited snap-style
 * send, or cancel. The num field drives both the remaining-count text and whether the snap row may
 * fire, and isCloseSnap can hide that row entirely. Taps are debounced per view and reported to
 * itemClick with the popup, which stays open until the caller dismisses it.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutChatPicSelectPopupBinding
import com.hl.bulutu.utils.ToastUtils
import com.lxj.xpopup.core.BottomPopupView

/**
 *
 * @Description 聊天发图弹出框
 * @param context Context
 * @property itemClick Function2<ChatPicSelectPopup, Int, Unit>
 *
 */
open class ChatPicSelectPopup(
    val num: Int,
    val isCloseSnap:Boolean = false,
    context: Context,
    val itemClick: (popup: ChatPicSelectPopup, action: Int) -> Unit
) : BottomPopupView(context) {

    companion object {
        /**
         * Codes passed to itemClick to identify the tapped row.
         */
        const val ACTION_TYPE_ABLUM = 1
        const val ACTION_TYPE_SNAPCHAT = 2
        const val ACTION_TYPE_CANCEL = 5
    }

    /**
     * Inflated on first access, which happens in addInnerContent, and attached there.
     */
    private val mBinding: LayoutChatPicSelectPopupBinding by lazy {
        LayoutChatPicSelectPopupBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer, false
        )
    }

    // Ignores clicks that arrive within [interval] ms of the last accepted one.
    private inline fun View.setOnClick(interval: Long = 500L, crossinline onClick: () -> Unit) {
        setOnClickListener {
            // The timestamp is stored in a tag on each view, so every row debounces independently.
            val lastClickTime = this@setOnClick.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > interval) {
                this@setOnClick.setTag(R.id.view_click_timestamp, currentTime)
                onClick()
            }
        }
    }

    override fun addInnerContent() = bottomPopupContainer.addView(mBinding.root)

    override fun onCreate() {
        super.onCreate()
        // The divider is hidden together with the snap row so that no stray separator remains.
        if(isCloseSnap){
           mBinding.llSnapchat.visibility= View.GONE
            mBinding.vvDivider.visibility= View.GONE
        }
        // Values above 10000 are shown as unlimited. For example, num=3 displays a count of 3, and
        // num=20000 displays the unlimited text.
        mBinding.tvSnapchatTip.text = if (num > 10000) "剩余发送无限" else "剩余发送${num}次（会员无限)"
        mBinding.tvAlbum.setOnClick {
            itemClick(this, ACTION_TYPE_ABLUM)
        }
        mBinding.llSnapchat.setOnClick {
            // Only zero blocks the send: a toast appears instead of the callback and the popup
            // stays open. Any other value reaches itemClick.
            if (num!= 0) {
                itemClick(this, ACTION_TYPE_SNAPCHAT)
            } else {
                ToastUtils.show(context, "今日发送瞬照机会已用完")
            }

        }
        mBinding.tvCancel.setOnClick {
            itemClick(this, ACTION_TYPE_CANCEL)
        }
    }

    override fun beforeShow() {
        super.beforeShow()
    }

}
