/*
 * Supplies ViewModel creation extras, using the given producer when one is set and otherwise the
 * activity's default extras.
 */
package com.hl.bulutu.ui.user.info

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class UserInfoViewModelExtrasProducer(
    val extrasProducer: (() -> CreationExtras)?,
    val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
