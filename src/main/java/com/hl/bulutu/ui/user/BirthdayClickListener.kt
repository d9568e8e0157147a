/*
 * Tap handler that ignores repeat taps within interval ms, then asks the profile editor to open
 * its birthday selection.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R

class BirthdayClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // The timestamp lives in a tag on the view given at construction, not on the clicked v.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.selectBirthday()
        }
    }
}
