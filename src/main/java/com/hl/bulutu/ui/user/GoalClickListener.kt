/*
 * Tap handler that ignores repeat taps within interval ms, then opens the editor's picker over
 * goalList, writing into binding.tvGoal with 5 as the third argument.
 */
package com.hl.bulutu.ui.user

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.ActivityEditUserInfoBinding

class GoalClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: EditUserInfoActivity,
    private val binding: ActivityEditUserInfoBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime: Long = (view.getTag(R.id.view_click_timestamp) as Long?) ?: 0
        val currentTime = System.currentTimeMillis()
        // The check is strictly greater: with interval 500, a gap of 500 ms is ignored and a gap
        // of 501 ms is handled.
        if (currentTime - lastClickTime > interval) {
            view.setTag(R.id.view_click_timestamp, currentTime)
            activity.showPickerView(activity.goalList, binding.tvGoal, 5)
        }
    }
}
