/*
 * Tap handler for the background option that ignores repeat taps within interval ms; VIP users get
 * the editor's background selector, and anyone else is sent to a web page instead.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.web.WebActivity

class VipBackgroundClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            // isVip is read from DataBus at tap time, so a change in status takes effect on the
            // next accepted tap.
            if (DataBus.instance().isVip) {
                activity.showBgSelector()
            } else {
                // Opens WebActivity on the VIP page, passing null and false as the remaining
                // arguments.
                WebActivity.start(activity,
                    "https://h5.app.example/app/vip",
                    null,
                    false)
            }
        }
    }
}
