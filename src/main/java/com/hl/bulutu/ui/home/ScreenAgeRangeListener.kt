/*
 * Shows the age range slider's current values in the age label. Only when the user drags the
 * slider are the values also written into the fragment's shared saveScreenMap, under "age" as
 * "left,right". Touch start and stop do nothing.
 */
package com.hl.bulutu.ui.home

import com.hl.bulutu.databinding.FragmentScreenBinding
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import kotlin.math.roundToInt

internal class ScreenAgeRangeListener(
    private val binding: FragmentScreenBinding,
    private val fragment: ScreenFragment
) :
    OnRangeChangedListener {
    override fun onRangeChanged(
        rangeSeekBar: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
    ) {
        // roundToInt rounds to the nearest whole number, so 18.6 becomes "19", and the label and
        // stored value hold whole years only.
        val left = leftValue.roundToInt().toString()
        val right = rightValue.roundToInt().toString()
        binding.tvAge.text = "${left}—${right}岁"
        // Changes made in code update the label but leave the saved map unchanged.
        if (isFromUser) {
            fragment.saveScreenMap["age"] = "${left},${right}"
        }
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
    }

}
