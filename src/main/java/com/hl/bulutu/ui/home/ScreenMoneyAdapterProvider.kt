/*
 * Creates a new ScreenMoneyAdapter on every call, and no instance is cached or shared.
 */
package com.hl.bulutu.ui.home

import kotlin.jvm.internal.Lambda

internal object ScreenMoneyAdapterProvider : Lambda<ScreenMoneyAdapter>(0), Function0<ScreenMoneyAdapter> {
    override fun invoke() = ScreenMoneyAdapter()
}
