/*
 * Asks the activity's view model to follow the viewed user on a throttled tap.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R

class UserInfoConcernClickListener(
    private val clickView: View,
    private val interval: Long,
    private val activity: UserInfoActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        var lastTime = clickView.getTag(R.id.view_click_timestamp)
        if (lastTime == null) {
            lastTime = 0L
        }
        val curTime = System.currentTimeMillis()
        if (curTime - (lastTime as Long) > interval) {
            // Every accepted tap sends the same call, concern(mUid, 1), because the listener keeps
            // no follow state of its own.
            clickView.setTag(R.id.view_click_timestamp, curTime)

            //关注
            activity.viewModel.concern(activity.mUid, 1)
        }
    }
}
