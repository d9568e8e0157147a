/*
 * Supplies the tab entries; each call builds a new list of two TabEntity items in fixed order, so
 * changing one list leaves later calls unaffected.
 */
package com.hl.bulutu.ui.home

import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.entity.TabEntity
import kotlin.jvm.internal.Lambda

internal object HomeTabsProvider : Lambda<ArrayList<CustomTabEntity>>(0), Function0<ArrayList<CustomTabEntity>> {
    override fun invoke(): ArrayList<CustomTabEntity> {
        return arrayListOf(TabEntity("缘分"), TabEntity("附近"))
    }
}
