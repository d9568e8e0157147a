/*
 * Tap handler for the back button that ignores repeat taps within interval ms, then either shows
 * the editor's tip or performs a normal back press.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R

class BackClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            // A userMap holding any entries routes to showTip instead of leaving; only an empty
            // map lets the back press through.
            if (activity.userMap.isNotEmpty()) {
                activity.showTip()
            } else {
                activity.onBackPressed()
            }
        }

    }
}
