/*
 * Adapts a Kotlin lambda into a lifecycle Observer that passes each changed value straight to it;
 * the lambda is also the function delegate that equals and hashCode use.
 */
package com.hl.bulutu.ui.user.info

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class UserInfoObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
