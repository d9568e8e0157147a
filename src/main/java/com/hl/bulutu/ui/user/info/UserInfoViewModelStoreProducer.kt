/*
 * Returns the activity's ViewModelStore on each invocation, so ViewModels kept through it live in
 * the activity's own store.
 */
package com.hl.bulutu.ui.user.info

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class UserInfoViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
