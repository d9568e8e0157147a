/*
 * Hands the user id shown on screen to the copyText extension, with taps closer than interval ms
 * apart ignored.
 */
package com.hl.bulutu.ui.user.info

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.utils.ExtUtils.copyText

class UserInfoCopyUidClickListener(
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
            // Reads the label text, not mUid, so whatever tvUid currently displays is exactly what
            // copyText receives.
            activity.copyText(activity.mBinding.tvUid.text.toString())
        }
    }
}
