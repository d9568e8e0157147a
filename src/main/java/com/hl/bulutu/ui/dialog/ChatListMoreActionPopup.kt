/*
 * Shows a bottom sheet with four rows for a chat list: clear unread, clear the chat list, toggle
 * quiet viewing, and close. Each row reports its action code to itemClick together with the popup
 * itself, and the popup never dismisses itself, so the caller decides what happens next. The
 * binding is inflated lazily when the popup library calls addInnerContent, and onCreate wires the
 * listeners after that. The quiet-viewing row also broadcasts the new on/off state on the
 * "quietly_look" LiveEventBus channel.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutChatListMoreActionPopupBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView

/**
 *
 * @Description 会话设置弹出框
 * @param context Context
 * @property itemClick Function2<ChatListMoreActionPopup, Int, Unit>
 *
 */
open class ChatListMoreActionPopup(
    val quietlyLook: Boolean,
    context: Context,
    val itemClick: (popup: ChatListMoreActionPopup, action: Int) -> Unit
) : BottomPopupView(context) {

    /**
     * Codes passed to itemClick to identify the tapped row.
     */
    companion object {
        const val ACTION_TYPE_UNREAD = 1
        const val ACTION_TYPE_CLEAR_CHAT = 2
        const val ACTION_TYPE_QUIETLY_LOOK = 3
        const val ACTION_TYPE_CANCEL = 5
    }

    /**
     * Inflates with bottomPopupContainer as parent only for layout params (attach is false);
     * addInnerContent does the actual attaching.
     */
    private val mBinding: LayoutChatListMoreActionPopupBinding by lazy {
        LayoutChatListMoreActionPopupBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer, false
        )
    }

    // Ignores clicks that arrive within [interval] ms of the last accepted one.
    private inline fun View.setOnClick(interval: Long = 500L, crossinline onClick: () -> Unit) {
        setOnClickListener {
            // A view with no stored tag counts as time 0, so its first tap always passes.
            val lastClickTime = this@setOnClick.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            // The check is strict, and only accepted taps update the tag. With taps at 1000, 1300
            // and 1600 ms, the 1300 tap is dropped (300 ≤ 500) and the 1600 tap is accepted (600 >
            // 500).
            if (currentTime - lastClickTime > interval) {
                this@setOnClick.setTag(R.id.view_click_timestamp, currentTime)
                onClick()
            }
        }
    }

    override fun addInnerContent() = bottomPopupContainer.addView(mBinding.root)

    override fun onCreate() {
        super.onCreate()
        // The label names the opposite of the current state passed in.
        mBinding.tvQuietlyLook.text = if (quietlyLook) "关闭悄悄查看" else "开启悄悄查看"
        mBinding.tvClearUnRead.setOnClick {
            itemClick(this, ACTION_TYPE_UNREAD)
        }
        mBinding.tvClearChatList.setOnClick {
            itemClick(this, ACTION_TYPE_CLEAR_CHAT)
        }
        mBinding.tvQuietlyLook.setOnClick {
            itemClick(this, ACTION_TYPE_QUIETLY_LOOK)
            // The posted value comes from the label set in onCreate. If quietlyLook was false, the
            // label reads as the enable action and true is posted; otherwise false is posted.
            // itemClick runs before the post.
            if (mBinding.tvQuietlyLook.text == "开启悄悄查看") {
                LiveEventBus.get<Boolean>("quietly_look").post(true)
            } else {
                LiveEventBus.get<Boolean>("quietly_look").post(false)
            }
        }
        mBinding.tvClose.setOnClick {
            itemClick(this, ACTION_TYPE_CANCEL)
        }
    }

    override fun beforeShow() {
        super.beforeShow()
    }
}
