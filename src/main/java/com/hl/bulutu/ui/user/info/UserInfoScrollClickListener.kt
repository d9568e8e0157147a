/*
 * Scrolls the user info screen down to its pager and switches to the second tab when the dynamic
 * count is tapped. Taps within interval ms of the last accepted one are ignored.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserInfoScrollClickListener(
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
            //如果没有动态，不跳转到动态页
            if (activity.mBinding.tvDynamicNum.text != "0") {
                // This block is only reached when tvDynamicNum's text is not exactly "0". The
                // pager's on-screen y, location[1], is read before the app bar collapses and is
                // then used as the scroll distance.
                val location = IntArray(2)
                activity.mBinding.vpUserInfo.getLocationOnScreen(location)
                activity.collapseAppBar()
                activity.scrollByDistance(location[1])
                activity.lifecycleScope.launch {
                    // The tab switch waits 500 ms after the collapse and scroll are started.
                    // Because it runs in lifecycleScope, it is dropped if the activity is
                    // destroyed first.
                    delay(500)
                    // Tab 1 and page 1 are set together so the tab strip and the pager show the
                    // same page. The pager change is animated.
                    activity.mBinding.tabUserInfo.currentTab = 1
                    activity.mBinding.vpUserInfo.setCurrentItem(1, true)
                }
            }
        }
    }
}
