/*
 * Pauses the chain until the network says whether to show the youth mode popup, then shows it or
 * moves on. Closing the popup stores the current time under SHOW_YOUTH_MODEL before the chain
 * resumes.
 */
package com.hl.bulutu.ui.interceptor

import com.hl.bulutu.ui.interceptor.popup.TeenagerPopup
import com.lxj.xpopup.XPopup
import com.yly.storage.Key
import com.yly.storage.Storage

class TeenagerInterceptor : BaseInterceptImpl() {

    // false 表示不显示，true 表示显示，null表示网络接口还没有返回
    private var needShow: Boolean? = null

    // 更新网络结果
    fun setNetResult(show: Boolean) {
        needShow = show
        // A result that arrives after the chain reached this step runs intercept again with the
        // saved chain.
        this.mChain?.let {
            intercept(it)
        }
    }

    // 实现自己的拦截器
    override fun intercept(chain: InterceptChain) {
        super.intercept(chain)
        when (needShow) {
            true -> showPopup(chain)
            false -> chain.process()
            else -> {}
        }
    }

    private fun showPopup(chain: InterceptChain) {
        // Throws when the chain has neither an activity nor a fragment.
        val context = (chain.activity ?: chain.fragment?.requireContext())
            ?: throw Exception("context is Null")
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(TeenagerPopup(context) {
                Storage.instance().set(Key.SHOW_YOUTH_MODEL, System.currentTimeMillis())
                chain.process()
            })
            .show()
    }
}
