/*
 * A zero-argument function that returns the fragment it was constructed with on every call.
 */
package com.hl.bulutu.ui.home

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProviderAlt(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke() = fragment
}
