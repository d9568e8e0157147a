/*
 * A function object that reads the VIP flag from the DataBus singleton on every call.
 */
package com.hl.bulutu.ui.home

import com.hl.bulutu.databus.DataBus

internal object ScreenFragmentIsVip : () -> Boolean {
    override fun invoke(): Boolean = DataBus.instance().isVip
}
