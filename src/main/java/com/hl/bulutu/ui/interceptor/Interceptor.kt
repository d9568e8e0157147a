/*
 * One chain step; the chain waits until it calls process.
 */
package com.hl.bulutu.ui.interceptor

interface Interceptor {

    fun intercept(chain: InterceptChain)
}
