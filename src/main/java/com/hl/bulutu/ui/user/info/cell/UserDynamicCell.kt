/*
 * Wraps one DynamicEntity as a list cell. It names the row layout and builds identity and content
 * strings from the entity. It also inflates the row binding into a UserDynamicVH that shares the
 * adapter's RecyclerSupport.
 */
package com.hl.bulutu.ui.user.info.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutUserInfoDynamicItemBinding
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity

open class UserDynamicCell(val data: DynamicEntity) : ItemCell {
    override fun layoutId(): Int {
        return R.layout.layout_user_info_dynamic_item
    }

    /**
     * Joins the id and the content, so two entries with the same id but different content get
     * different identities.
     */
    override fun itemId(): String {
        return data.id.toString() + data.content
    }

    override fun itemContent(): String {
        return data.toString()
    }

    override fun createVH(inflater: LayoutInflater, parent: ViewGroup, support: RecyclerSupport): UserDynamicVH {
        val mBinding = LayoutUserInfoDynamicItemBinding.inflate(inflater, parent, false)
        return UserDynamicVH(mBinding, support)
    }

}
