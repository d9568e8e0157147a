/*
 * Pauses the chain until an update check result is set. It then shows an update popup that resumes
 * the chain when closed, or resumes at once when no update is needed.
 */
package com.hl.bulutu.ui.interceptor

import com.hl.bulutu.ui.interceptor.entity.AppUpdateModel
import com.hl.bulutu.utils.AppVersionUtils

class AppUpdateInterceptor : BaseInterceptImpl() {

    private var appUpdateModel: AppUpdateModel? = null

    fun updateNetData(appUpdateModel: AppUpdateModel) {
        this.appUpdateModel = appUpdateModel
        // If the chain already reached this step, run it again now with the saved chain.
        this.mChain?.let {
            intercept(it)
        }
    }

    override fun intercept(chain: InterceptChain) {
        super.intercept(chain)
        when (appUpdateModel?.isUpdate) {
            true -> showPopup(chain)
            false -> chain.process()
            else -> {}
        }
    }

    private fun showPopup(chain: InterceptChain) {
        val context = (chain.activity ?: chain.fragment?.requireContext())
            ?: throw Exception("context is Null")
        AppVersionUtils.showAppUpdatePopup(context, appUpdateModel!!) {
            chain.process()
        }
    }
}
