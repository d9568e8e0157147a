/*
 * Debounces clicks through a timestamp tag on target, accepting one only when more than interval
 * ms have passed since the last accepted one. An accepted click opens the fragment's picker over
 * roleList, writing into tvRole, with code 1.
 */
package com.hl.bulutu.ui.home

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.FragmentScreenBinding

internal class ScreenRoleClickListener(
    private val target: View, private val interval: Long,
    private val fragment: ScreenFragment, private val binding: FragmentScreenBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing tag counts as 0, so the first click passes.
        val lastClickTime = (target.getTag(R.id.view_click_timestamp) as Long?) ?: 0L
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            target.setTag(R.id.view_click_timestamp, currentTime)
            fragment.showPickerView(fragment.roleList, binding.tvRole, 1)
        }
    }
}
