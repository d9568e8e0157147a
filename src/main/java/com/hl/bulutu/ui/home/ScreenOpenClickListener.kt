/*
 * Debounces clicks through a timestamp tag on target. Each accepted click flips the selected state
 * of ivOpenScreen and copies the new state into the fragment's isOpen flag.
 */
package com.hl.bulutu.ui.home

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.databinding.FragmentScreenBinding

internal class ScreenOpenClickListener(
    private val target: View, private val interval: Long,
    private val fragment: ScreenFragment, private val binding: FragmentScreenBinding
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val lastClickTime = (target.getTag(R.id.view_click_timestamp) as Long?) ?: 0L
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            target.setTag(R.id.view_click_timestamp, currentTime)
            // The new flag comes from the view's selected state, not from isOpen, so the view is
            // what decides the toggle. It is then written back to keep the view and the flag
            // equal.
            fragment.isOpen = !binding.ivOpenScreen.isSelected
            binding.ivOpenScreen.isSelected = fragment.isOpen
        }
    }
}
