/*
 * Produces CreationExtras for view model creation: the optional producer's result when the
 * producer exists and returns non-null, otherwise the activity's default creation extras.
 */
package com.hl.bulutu.ui.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultViewModelExtras(private val extrasProducer: (() -> CreationExtras?)?, private val thisViewModels: ComponentActivity) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        return if (extrasProducer != null) {
            extrasProducer() ?: thisViewModels.defaultViewModelCreationExtras
        } else {
            thisViewModels.defaultViewModelCreationExtras
        }
    }
}
