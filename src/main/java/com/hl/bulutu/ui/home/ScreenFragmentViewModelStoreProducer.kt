/*
 * Returns the viewModelStore of an owner held in a Lazy. The owner is therefore resolved on the
 * first call, not when this object is built.
 */
package com.hl.bulutu.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ScreenFragmentViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
