/*
 * Tap handler that ignores repeat taps within interval ms, then calls the editor's openLableSelect
 * with 3.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R

class OpenLabelSelect3ClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // A missing tag reads as 0, so the first tap on a fresh view is handled.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.openLableSelect(3)
        }
    }
}
