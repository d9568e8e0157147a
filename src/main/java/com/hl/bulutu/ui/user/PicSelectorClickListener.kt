/*
 * Tap handler that ignores repeat taps within interval ms, then asks the profile editor to show
 * its picture selector.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R

class PicSelectorClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // The timestamp is kept on the view from the constructor, so the throttle follows that
        // view whichever view was clicked.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.showPicSelector()
        }
    }
}
