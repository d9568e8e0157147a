/*
 * Shows a bottom menu for one chat partner, with nick, avatar and four toggle icons whose selected
 * state comes from the constructor flags. Every tappable row reports a distinct ACTION_TYPE code
 * through itemClick, and a per-view time check drops quick repeat taps.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutChatMoreActionPopupBinding
import com.hl.bulutu.utils.ImageLoader
import com.lxj.xpopup.core.BottomPopupView

/**
 * The four flags are applied to the icons only in onCreate. itemClick receives this popup together
 * with one of the companion action codes.
 */
class ChatActivityMoreActionPopup(
    context: Context,
    var isTopChat:Boolean,
    var isBlock:Boolean,
    var isNoUnread:Boolean,
    var isSpecialCare:Boolean,
    val nick: String,
    val avatar: String,
    val itemClick: (ChatActivityMoreActionPopup, Int) -> Unit
) : BottomPopupView(context) {
    private val mBinding: LayoutChatMoreActionPopupBinding by lazy {
        LayoutChatMoreActionPopupBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer,
            false
        )
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }



    override fun onCreate() {
        super.onCreate()

        mBinding.tvNick.text = nick

        // The same default header image serves as both the placeholder and the error image.
        ImageLoader.getInstance(context).display(
            mBinding.ivAvatar,
            avatar,
            R.mipmap.ic_default_header,
            R.mipmap.ic_default_header
        )

        mBinding.ivTopChat.isSelected = isTopChat

        mBinding.ivBlock.isSelected = isBlock

        mBinding.ivNoUnread.isSelected = isNoUnread

        mBinding.ivSpecialCare.isSelected = isSpecialCare

        mBinding.ivAvatar.setOnClick {
            itemClick(this, ACTION_TYPE_AVATAR)
        }
        mBinding.remarkLayout.setOnClick {
            itemClick(this, ACTION_TYPE_REMARK)
        }
        mBinding.topChatLayout.setOnClick {
            itemClick(this, ACTION_TYPE_TOP_CHAT)
        }
        mBinding.blockLayout.setOnClick {
            itemClick(this, ACTION_TYPE_BLOCK)
        }
        mBinding.reportLayout.setOnClick {
            itemClick(this, ACTION_TYPE_REPORT)
        }
        mBinding.SpecialCareLayout.setOnClick {
            itemClick(this, ACTION_TYPE_SPECIAL_CARE)
        }
        mBinding.NoUnreadLayout.setOnClick {
            itemClick(this, ACTION_TYPE_NO_UNREAD)
        }
    }

    // Ignores clicks that come within the interval of the last accepted one
    private fun View.setOnClick(interval: Long = 500L, action: () -> Unit) {
        setOnClickListener {
            // The timestamp is kept in the view's own tag, so each row has its own interval. A
            // missing tag counts as 0, so the first tap always passes. Example: a tap at 300 ms
            // after an accepted one is dropped, since 300 > 500 is false, while a tap at 600 ms is
            // accepted.
            val last = getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val now = System.currentTimeMillis()
            if (now - last > interval) {
                setTag(R.id.view_click_timestamp, now)
                action()
            }
        }
    }

    override fun beforeShow() {
        super.beforeShow()

    }

    /**
     * There are seven codes, 0 to 6, and each is sent by exactly one click listener in onCreate.
     */
    companion object {
        const val ACTION_TYPE_AVATAR = 0
        const val ACTION_TYPE_REMARK = 1
        const val ACTION_TYPE_TOP_CHAT = 2
        const val ACTION_TYPE_BLOCK = 3
        const val ACTION_TYPE_REPORT = 4
        const val ACTION_TYPE_SPECIAL_CARE = 5
        const val ACTION_TYPE_NO_UNREAD = 6

    }
}
