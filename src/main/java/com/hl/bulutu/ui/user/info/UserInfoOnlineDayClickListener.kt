/*
 * Opens the online-days web page on a throttled tap, but only when mUid matches the uid held by
 * DataBus.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.web.WebActivity

class UserInfoOnlineDayClickListener(
    private val clickView: View,
    private val interval: Long,
    private val activity: UserInfoActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        var lastTime = clickView.getTag(R.id.view_click_timestamp)
        if (lastTime == null) {
            lastTime = 0L
        }
        val curTime = System.currentTimeMillis()
        if (curTime - (lastTime as Long) > interval) {
            clickView.setTag(R.id.view_click_timestamp, curTime)

            // The time is stored before this check. So on another user's profile, taps are still
            // spaced by interval even though nothing opens.
            if (activity.mUid == DataBus.instance().getUidNum()) {
                WebActivity.start(activity,
                    "https://h5.example/app/onlineDay",
                    "",
                    false
                )
            }
        }
    }
}
