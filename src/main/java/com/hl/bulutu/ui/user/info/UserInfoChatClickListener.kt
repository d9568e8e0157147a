/*
 * Opens a chat with the viewed user on a throttled tap. If the app-wide DataBus reports youth
 * mode, it shows a toast saying chat is not allowed instead.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.chat.ChatActivity
import com.hl.bulutu.utils.ToastUtils

class UserInfoChatClickListener(
    private val clickView: View, private val interval: Long,
    private val activity: UserInfoActivity
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        var lastTime = clickView.getTag(R.id.view_click_timestamp)
        if (lastTime == null) {
            lastTime = 0L
        }
        val curTime = System.currentTimeMillis()
        // Taps within interval ms of the last accepted one change nothing: no chat, no toast, and
        // no new stored time.
        if (curTime - (lastTime as Long) > interval) {
            clickView.setTag(R.id.view_click_timestamp, curTime)

            if (!DataBus.instance().isYouthMode()) {
                ChatActivity.toChatActivity(activity,activity.mUid.toString())
            }else{
                ToastUtils.show(activity,"青少年模式下不能使用聊天")
            }
        }
    }
}
