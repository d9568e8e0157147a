/*
 * Remembers the chain passed to intercept, so subclasses can resume it once late data arrives.
 */
package com.hl.bulutu.ui.interceptor

import androidx.annotation.CallSuper

abstract class BaseInterceptImpl : Interceptor {

    protected var mChain: InterceptChain? = null

    @CallSuper
    override fun intercept(chain: InterceptChain) {
        mChain = chain
    }
}
