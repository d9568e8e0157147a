/*
 * Opens the rainbow web page in WebActivity on any accepted tap, whichever profile is shown.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.ui.web.WebActivity

class UserInfoRainbowClickListener(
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

            // The empty string and false after the link are the same trailing arguments the other
            // web page listeners here pass.
            WebActivity.start(
                activity,
                "https://h5.example/app/rainbow",
                "",
                false
            )
        }
    }
}
