/*
 * Binds banner items for the user info screen's BannerView. convertViewHolder returns true when
 * the data list is empty or there is no item at the position, and false once a bean is found.
 */
package com.hl.bulutu.ui.user.info

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.entity.BannerBean
import com.hl.bulutu.widget.BannerView

class UserInfoBannerAdapter() : BannerView.BannerAdapter<BannerBean>() {

    override fun convertViewHolder(holder: BaseViewHolder, position: Int): Boolean {
        if (getMData().isEmpty()) {
            return true
        }
        val bean = getItem(position) ?: return true
        val imageView = holder.getView<ImageView>(R.id.ivImg)
        return false
    }
}
