/*
 * Opens the VIP growth web page in WebActivity on a tap, ignoring taps within interval ms of the
 * last accepted one.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.ui.web.WebActivity

class UserInfoVipGrowClickListener(
    private val clickView: View, private val interval: Long,
    private val activity: UserInfoActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tag is read from and written to clickView, not v, so the throttle belongs to the
        // view given at construction.
        var lastTime = clickView.getTag(R.id.view_click_timestamp)
        if (lastTime == null) {
            lastTime = 0L
        }
        val curTime = System.currentTimeMillis()
        if (curTime - (lastTime as Long) > interval) {
            clickView.setTag(R.id.view_click_timestamp, curTime)
            //跳转到vip 成长值
            WebActivity.start(
                activity,
                "https://h5.example/app/vipGrow",
                "",
                false
            )
        }
    }
}
