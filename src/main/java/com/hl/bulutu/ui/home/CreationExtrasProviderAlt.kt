/*
 * Builds the CreationExtras for a view model lookup, with the same logic as
 * CreationExtrasProvider; the lazy owner is read only on fallback.
 */
package com.hl.bulutu.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProviderAlt(private val extrasProducer: Function0<*>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * Any non-null producer result wins outright; otherwise the owner's default extras are used,
     * or CreationExtras.Empty when the owner has no default factory.
     */
    override fun invoke(): CreationExtras = (extrasProducer?.invoke() as CreationExtras?) ?: ownerDelegate.value.let { owner ->
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
