/*
 * A zero-argument function that returns true on every call and takes no input or state.
 */
package com.hl.bulutu.ui.home

import kotlin.jvm.internal.Lambda

internal object ScreenPopupAlwaysTrue: Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke() = true
}
