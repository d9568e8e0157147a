/*
 * Shows a bottom sheet with two choices and passes each tap to the caller's callback, together
 * with the popup itself and a type code: 2 for the send layout and 1 for the get layout. Repeat
 * taps are filtered by a view extension that keeps the last accepted tap time in a view tag. The
 * binding is inflated the first time anything touches it.
 */
package com.hl.bulutu.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutChatSelectCallPopupBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Click listener that ignores repeated clicks within [interval] milliseconds.
 */
private inline fun View.setOnClick(interval: Long = 500L, crossinline action: () -> Unit) {
    setOnClickListener {
        // With no tag yet, the last time reads as 0, so the first tap goes through.
        val last = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val now = System.currentTimeMillis()
        // The stored time changes only on taps that go through. For example, taps at 1000 and 1400
        // ms: the second is ignored because 400 is not above 500. A tap at 1600 ms is accepted.
        if (now - last > interval) {
            setTag(R.id.view_click_timestamp, now)
            action()
        }
    }
}

class SelectCallModelBottomPopup(
    context: Context,
    val itemClick: ((SelectCallModelBottomPopup, Int) -> Unit)
) : BottomPopupView(context) {

    private val mBinding: LayoutChatSelectCallPopupBinding by lazy {
        // The view is not attached here because addInnerContent adds it. Passing the container
        // still gives the root matching layout params.
        LayoutChatSelectCallPopupBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer as ViewGroup,
            false
        )
    }


    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    override fun onCreate() {
        super.onCreate()
        // The popup is passed to the callback so the caller can dismiss it.
        mBinding.businessSendLayout.setOnClick {
            itemClick.invoke(this, ACTION_TYPE_VIDEO)
        }
        mBinding.businessGetLayout.setOnClick {
            itemClick.invoke(this, ACTION_TYPE_VOICE)
        }
    }

    companion object {
        const val ACTION_TYPE_VOICE: Int = 1
        const val ACTION_TYPE_VIDEO: Int = 2
    }
}
