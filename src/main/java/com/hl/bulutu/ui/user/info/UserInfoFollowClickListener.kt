/*
 * Opens the viewed user's follow list through OnlyFansListActivity on a throttled tap. When the
 * profile hides its follows, it shows a toast instead.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.ui.user.fans.OnlyFansListActivity
import com.hl.bulutu.utils.ToastUtils

class UserInfoFollowClickListener(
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
            // With mUserInfo still null the tap does nothing, yet it still resets the throttle,
            // since the timestamp was written first.
            activity.mUserInfo?.apply {
                // Only the value 1 hides the list. Any other value, such as 0, opens it with type
                // 0.
                if (this.hide_user_follow == 1) {
                    ToastUtils.show(activity, "他隐藏了关注")
                } else {
                    OnlyFansListActivity.start(activity, 0, activity.mUid)
                }
            }
        }
    }
}
