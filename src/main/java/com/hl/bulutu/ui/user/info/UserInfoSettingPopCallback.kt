/*
 * Being a function object of type (View) -> Unit, it can be passed wherever a view callback lambda
 * is expected while keeping a reference to the activity.
 */
package com.hl.bulutu.ui.user.info

import android.view.View

/**
 * 将点击事件转交给 UserInfoActivity.userSettingPopCallback
 */
internal class UserInfoSettingPopCallback(
    private val activity: UserInfoActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.userSettingPopCallback(v)
    }

}
