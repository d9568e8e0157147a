/*
 * Runs interceptors one at a time, in the order their keys were added, and each one receives the
 * chain and calls process to hand control to the next. An interceptor is removed from the array
 * when it runs. A key whose interceptor was already dropped through removeInterceptor is skipped.
 * After the last key, the chain clears its keys and interceptors.
 */
package com.hl.bulutu.ui.interceptor

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

class InterceptChain private constructor(
    val activity: FragmentActivity? = null,
    val fragment: Fragment? = null,
    private val keys: ArrayList<Int>,
    private val interceptors: SparseArray<Interceptor>
) {

    companion object {
        @JvmStatic
        fun create(count: Int = 0) = Builder(count)
    }


    private var index = 0

    // 取下一个可以去走的Intercept，不断递增
    fun process() {
        // index counts keys already taken: with keys [1, 2], the third call finds index 2 equal to
        // size and clears, and later calls match neither branch once keys is empty.
        if (index >= 0 && index < keys.size) {
            val key = keys[index]
            index++
            if (interceptors.indexOfKey(key) >= 0) {
                // 找到之后，同时也要把拦截器移除
                val interceptor = interceptors[key]
                interceptors.remove(key)
                interceptor.intercept(this)
            } else {
                process()
            }
        } else if (index == keys.size) {
            // 走完了所有的拦截流程，清空所有
            clearAllInterceptors()
        }
    }

    fun removeInterceptor(key: Int) {
        interceptors.remove(key)
    }

    private fun clearAllInterceptors() {
        interceptors.clear()
        keys.clear()
    }

    open class Builder(private val count: Int = 0) {
        private var activity: FragmentActivity? = null
        private var fragment: Fragment? = null

        //需要保存顺序，后面使用get取值
        private val keys: ArrayList<Int> by lazy { ArrayList(count) }
        private val interceptors: SparseArray<Interceptor> by lazy(LazyThreadSafetyMode.NONE) { SparseArray(count) }

        /**
         * A repeated key is ignored, so the first interceptor keeps its place in the order.
         */
        fun addInterceptor(key: Int, interceptor: Interceptor): Builder {
            if (!keys.contains(key)) {
                keys.add(key)
                interceptors.put(key, interceptor)
            }
            return this
        }

        fun attach(fragment: Fragment) = apply {
            this.fragment = fragment
        }

        fun attach(activity: FragmentActivity) = apply {
            this.activity = activity
        }

        fun build() = InterceptChain(activity, fragment, keys, interceptors)

    }
}
