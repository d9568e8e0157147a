/*
 * Calls an untyped producer and casts its result to ViewModelStoreOwner, so any other result type
 * makes the cast throw.
 */
package com.hl.bulutu.ui.home

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProducerAlt(private val ownerProducer: Function0<*>) :
    Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
