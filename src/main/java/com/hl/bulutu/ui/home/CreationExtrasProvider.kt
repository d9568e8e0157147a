/*
 * Builds the CreationExtras for a view model lookup; the lazily held store owner is read only when
 * the producer is absent or returns null.
 */
package com.hl.bulutu.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(private val extrasProducer: Function0<*>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * The owner's default extras are used when it has a default factory, and CreationExtras.Empty
     * is used when it has none.
     */
    override fun invoke(): CreationExtras = (extrasProducer?.invoke() as CreationExtras?) ?: ownerDelegate.value.let { owner ->
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
