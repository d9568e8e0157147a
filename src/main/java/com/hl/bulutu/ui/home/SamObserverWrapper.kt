/*
 * Adapts a plain function into a lifecycle Observer, so each value the observer receives is
 * forwarded to that function.
 */
package com.hl.bulutu.ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SamObserverWrapper(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode are both keyed on the wrapped function, so two wrappers around the
     * same function compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>
                && other is FunctionAdapter
                && this.getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)
}
