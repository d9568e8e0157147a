/*
 * Builds a new list of three tab entries on each call, in the order the tabs appear.
 */
package com.hl.bulutu.ui.user.info

import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.entity.TabEntity

internal fun generateTabDatas(): ArrayList<CustomTabEntity> {
    return arrayListOf(
        TabEntity("更多资料"),
        TabEntity("我的动态"),
        TabEntity("我的相册")
    )
}
