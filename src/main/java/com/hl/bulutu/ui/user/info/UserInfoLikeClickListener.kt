/*
 * Handles a throttled tap on the like area. On a profile whose mUid differs from the uid DataBus
 * holds, it sends a homepage like through the view model. Otherwise it hides the viewNewLike
 * marker and opens LikePageListActivity.
 */
package com.hl.bulutu.ui.user.info

import android.content.Intent
import android.view.View
import androidx.core.view.isGone
import com.hl.bulutu.R
import com.hl.bulutu.databus.DataBus

class UserInfoLikeClickListener(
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

            // The like request takes the uid as a string, while the comparison here uses the
            // numeric value.
            if (activity.mUid != DataBus.instance().getUidNum()) {
                activity.viewModel.doLikeHomepage(activity.mUid.toString())
            } else {
                // The marker is hidden on this side before the list opens, and nothing in this
                // listener shows it again.
                activity.mBinding.viewNewLike.isGone = true
                activity.startActivity(
                    Intent(
                        activity,
                        LikePageListActivity::class.java
                    )
                )
            }
        }
    }
}
