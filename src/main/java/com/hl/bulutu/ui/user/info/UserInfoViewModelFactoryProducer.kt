/*
 * Returns the activity's default ViewModel factory each time it is invoked, reading it at call
 * time rather than when constructed.
 */
package com.hl.bulutu.ui.user.info

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class UserInfoViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
