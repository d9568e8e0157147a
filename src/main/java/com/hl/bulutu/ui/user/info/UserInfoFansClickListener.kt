/*
 * Opens the viewed user's fans list on a throttled tap. When the profile has hide_user_fans set to
 * 1, it shows a toast instead.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.ui.user.fans.OnlyFansListActivity
import com.hl.bulutu.utils.ToastUtils

class UserInfoFansClickListener(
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
            // While mUserInfo is still null the tap does nothing. It still counts toward the
            // throttle, because the time was already stored above.
            activity.mUserInfo?.apply {
                if (this.hide_user_fans == 1) {
                    ToastUtils.show(activity, "他隐藏了粉丝")
                } else {
                    // OnlyFansListActivity gets 1 here, while the follow listener passes 0 for the
                    // same mUid.
                    OnlyFansListActivity.start(activity, 1, activity.mUid)
                }
            }
        }
    }
}
