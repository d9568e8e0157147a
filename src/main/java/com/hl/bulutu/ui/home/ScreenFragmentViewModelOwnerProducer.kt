/*
 * Turns an untyped producer into one that returns a ViewModelStoreOwner.
 */
package com.hl.bulutu.ui.home

import androidx.lifecycle.ViewModelStoreOwner

internal class ScreenFragmentViewModelOwnerProducer(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws if the producer returns null or some other type.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
