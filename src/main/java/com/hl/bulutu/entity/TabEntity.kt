/*
 * Supplies tab titles and icons to FlycoTabLayout through its CustomTabEntity interface.
 */
package com.hl.bulutu.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * 导航菜单标签类
 */
data class TabEntity constructor(
    val title: String,
    val selectedIcon: Int = 0,
    val unselectedIcon: Int = 0
) : CustomTabEntity {

    override fun getTabTitle(): String {
        return title
    }

    /**
     * Icons default to 0 when not given, and each getter returns its constructor value unchanged.
     */
    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unselectedIcon
    }

}
