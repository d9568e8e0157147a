/*
 * Tap handler that ignores repeat taps within interval ms, then calls the editor's openLableSelect
 * with 4.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R

class OpenLabelSelect4ClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: a tap exactly interval ms after the last accepted one is
        // ignored.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.openLableSelect(4)
        }
    }
}
