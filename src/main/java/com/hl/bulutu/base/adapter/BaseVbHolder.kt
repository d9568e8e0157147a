/*
 * Quick-adapter holder that keeps the view binding whose root it wraps.
 */
package com.hl.bulutu.base.adapter

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseViewHolder

open class  BaseVbHolder<VB : ViewBinding>(val mBinding: VB) : BaseViewHolder(mBinding.root){

}
