/*
 * A bottom popup that shows a text box and a send button and passes the typed text to the
 * sendReply callback. The layout is inflated lazily into the popup's container and shown at full
 * screen width. Taps on the send button are throttled with a timestamp kept in the button's tag,
 * and empty text shows a toast instead of sending.
 */
package com.hl.bulutu.ui.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutSendScreenMsgBinding
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.UIUtil
import com.lxj.xpopup.core.BottomPopupView

class ReplyScreenMsgPopup(
    private val mContext: FragmentActivity,
    private val sendReply: (text: String) -> Unit
) : BottomPopupView(mContext) {

    // 界面
    private val mBinding by lazy {
        LayoutSendScreenMsgBinding.inflate(
            LayoutInflater.from(mContext),
            bottomPopupContainer, false
        )
    }

    override fun getMaxWidth(): Int {
        return UIUtil.getScreenWidth(context)
    }

    override fun addInnerContent() {
        // The cast relies on inflation against bottomPopupContainer having produced
        // LinearLayout.LayoutParams; any other params type throws ClassCastException here.
        val params = mBinding.root.layoutParams as LinearLayout.LayoutParams
        // 默认居中
        params.gravity = Gravity.CENTER
        bottomPopupContainer.addView(
            mBinding.root,
            params
        )
        bottomPopupContainer.setPadding(
            bottomPopupContainer.paddingLeft,
            bottomPopupContainer.paddingTop,
            bottomPopupContainer.paddingRight,
            bottomPopupContainer.paddingBottom
        )
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.apply {

            ivSendReply.setOnClickListener(object : OnClickListener {

                override fun onClick(v: View) {
                    // 获取上一次点击时间戳
                    val lastClickTime: Long = ivSendReply.getTag(R.id.view_click_timestamp) as Long? ?: 0
                    // 获取当前时间戳
                    val thisClickTime = System.currentTimeMillis()
                    // On the first tap the tag is null, so the last time reads as 0 and the tap
                    // always passes. With a last tap at 1000 ms, a tap at 1400 ms (gap 400) is
                    // ignored and one at 1600 ms (gap 600) is accepted.
                    if (thisClickTime - lastClickTime > 500) {
                        // The timestamp is stored before the empty check, so a tap with empty text
                        // also starts the 500 ms window.
                        ivSendReply.setTag(R.id.view_click_timestamp, thisClickTime)
                        val text = etText.text.toString()
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show(mContext, "请输入回复内容")
                            return
                        }
                        // The popup is not dismissed here and the text stays in the box; the
                        // callback decides what follows.
                        sendReply(text)
                    }
                }
            })
        }
    }
}
