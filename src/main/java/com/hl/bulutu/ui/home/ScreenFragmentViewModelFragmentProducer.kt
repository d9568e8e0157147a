/*
 * Returns the fragment it was built with on every call, for use as a producer in view-model
 * lookup.
 */
package com.hl.bulutu.ui.home

import androidx.fragment.app.Fragment

internal class ScreenFragmentViewModelFragmentProducer(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
