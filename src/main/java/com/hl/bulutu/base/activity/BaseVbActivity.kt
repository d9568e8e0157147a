/*
 * Base activity that builds its view binding lazily from providerViewBinding, sets it as the
 * content view, styles the system bars with dark icons, then hands off to initView. It also keeps
 * one reusable loading popup for showLoading and dismissLoading.
 */
package com.hl.bulutu.base.activity

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

abstract class BaseVbActivity<VB : ViewBinding> : LanguageActivity() {
    val mBinding: VB by lazy {  providerViewBinding( )   }
    var immersionBar: ImmersionBar?=null

    abstract fun providerViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading mBinding here triggers providerViewBinding, so the binding exists before
        // initView runs.
        setContentView(mBinding.root)
        initImmersionBar()
        initView(savedInstanceState)
    }

    open fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.navigationBarDarkIcon(true)?.statusBarDarkFont(true, 0.2f)?.init()
    }

    open fun setstatusBarColor(color:Int) {
        // Does nothing if initImmersionBar was overridden without setting immersionBar.
        immersionBar?.statusBarColor(color)?.init()
    }

    fun dismissLoading() {
        loadingPopupView.dismiss()
    }
    fun showLoading() {
        loadingPopupView.show()
    }

    private val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .asLoading()
    }
    open fun initView(savedInstanceState: Bundle?) {

    }
}
