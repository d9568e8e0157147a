/*
 * Supplies a fixed list cell for the error state, built from the default error layout and held by
 * a plain BaseVH, in the same way as DefaultEmptyCell.
 */
package com.hl.bulutu.base.adapter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport

class DefaultErrorCell : ItemCell {
    /**
     * Id and content are both this one literal, so separate instances cannot be told apart by
     * either.
     */
    override fun itemId(): String {
        return "DefaultErrorCell"
    }

    override fun itemContent(): String {
        return "DefaultErrorCell"
    }

    override fun layoutId(): Int {
        return R.layout.layout_default_error_view
    }

    override fun createVH(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        // The parent only gives the view its layout params here, because attachToRoot is false.
        val inflate = layoutInflater.inflate(layoutId(), parent, false)
        return BaseVH(inflate, support)
    }

}
