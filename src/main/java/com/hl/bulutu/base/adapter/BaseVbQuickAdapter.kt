/*
 * Quick-adapter base that builds each holder from a view binding supplied by the subclass instead
 * of a layout id, and forwards only non-null binds to convertData.
 */
package com.hl.bulutu.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseVbQuickAdapter<T, VB : ViewBinding> :
    BaseQuickAdapter<T, BaseVbHolder<VB>>(0) {

    /**
     * Builds holders through genericViewBinding rather than from the layout id 0 passed to the
     * superclass.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVbHolder<VB> {
        val mBinding = genericViewBinding(LayoutInflater.from(parent.context), parent, viewType)

        return BaseVbHolder(mBinding)
    }

    abstract fun genericViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ):VB

    override fun convert(holder: BaseVbHolder<VB>?, item: T?) {
        // A null holder or item is skipped, so convertData always gets non-null values.
        if (holder != null && item != null) {
            convertData(holder, item)
        }
    }

    abstract fun convertData(holder: BaseVbHolder<VB>, item: T)
}
