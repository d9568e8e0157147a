package com.hl.bulutu.ui.home

import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.databinding.ItemMainScreenInfoBinding
import com.hl.bulutu.ui.home.entity.ScreenItemEntity
import com.hl.bulutu.utils.ToastUtils

/**
 * Likes one screen row; HomeFragment's likeScreen observer updates the count. A row already liked
 * only shows a toast. Taps within interval ms of the last accepted one are dropped.
 */
internal class ScreenLikeClickListener(
    private val target: View,
    private val interval: Long,
    private val item: ScreenItemEntity,
    private val homeFragment: HomeFragment,
    private val holder: BaseVbHolder<ItemMainScreenInfoBinding>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val lastClickTime = (target.getTag(R.id.view_click_timestamp) as Long?) ?: 0L
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            target.setTag(R.id.view_click_timestamp, currentTime)
            if (item.is_like) {
                ToastUtils.show(homeFragment.requireContext(), "已经点过赞了")
            } else {
                // layoutPosition is read at tap time, so it is the row's current place.
                homeFragment.viewModel.doLike(holder.layoutPosition, mutableMapOf("id" to "${item.id}"))
            }
        }
    }
}
