/*
 * Returns the viewModelStore of the owner held in the Lazy, reading the Lazy's value on each call.
 */
package com.hl.bulutu.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
