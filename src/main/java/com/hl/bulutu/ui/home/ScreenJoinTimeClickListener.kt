/*
 * Debounces clicks through a timestamp tag on target. A click is accepted only when more than
 * interval ms have passed since the last accepted one, and an accepted click opens the fragment's
 * time-selection popup.
 */
package com.hl.bulutu.ui.home

import android.view.View
import com.hl.bulutu.R

internal class ScreenJoinTimeClickListener(
    private val target: View, private val interval: Long, private val fragment: ScreenFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val lastClickTime = (target.getTag(R.id.view_click_timestamp) as Long?) ?: 0L
        val currentTime = System.currentTimeMillis()
        // Rejected clicks leave the stored timestamp as it is, so the window runs from the last
        // accepted click.
        if (currentTime - lastClickTime > interval) {
            target.setTag(R.id.view_click_timestamp, currentTime)
            fragment.showTimeSelectPop()
        }
    }
}
