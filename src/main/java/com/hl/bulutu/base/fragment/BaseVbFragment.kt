/*
 * Base fragment that builds its view through a ViewBinding from subclasses and offers a shared
 * loading popup. onCreateView stores the binding from providerViewBinding and returns its root,
 * then onViewCreated calls initView, and onDestroyView clears the binding, so mBinding is non-null
 * only between those callbacks.
 */
package com.hl.bulutu.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

abstract class BaseVbFragment<VB : ViewBinding> : Fragment() {

    var mBinding: VB? = null

    /**
     * The popup is built on the first showLoading or dismissLoading call, and requireContext
     * throws if the fragment is not attached at that moment. Touching outside it does not dismiss
     * it.
     */
    private val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .asLoading()
    }

    abstract fun providerViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = providerViewBinding(inflater, container)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onDestroyView() {
        mBinding = null
        super.onDestroyView()
    }

    open fun initView(savedInstanceState: Bundle?) {

    }

    fun showLoading(){
        loadingPopupView.show()
    }

    fun dismissLoading() {
        loadingPopupView.dismiss()
    }
}
