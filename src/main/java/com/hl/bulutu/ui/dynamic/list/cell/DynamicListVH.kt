/*
 * Binds one row of the dynamic list: the poster's avatar, name, badges, age, height and
 * orientation, plus a content area filled by bindDynamicContentData. Click listeners are attached
 * once in init and read values at click time: the header reads the user id that bind stored as its
 * tag, and the video and single-image views read their own tags. Share and like do nothing
 * locally. They pass the tapped view and the row position to support.clickViewCallback. Each
 * listener keeps its last accepted click time under the R.id.view_click_timestamp key, so the
 * plain tag stays free for data.
 */
package com.hl.bulutu.ui.dynamic.list.cell

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicListItemBinding
import com.hl.bulutu.ui.player.VideoPlayerActivity
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.lxj.xpopup.XPopup

class DynamicListVH(
    private val binding: LayoutDynamicListItemBinding,
    support: RecyclerSupport
) : BaseVH(binding.root, support) {

    init {
        // Each listener ignores clicks within 500 ms of the previous accepted one
        binding.ivHeader.setOnClickListener {
            // A view that has never been clicked has no stored time, so it reads 0 and the first
            // click always passes. For example, clicks at 1000 ms and 1400 ms: the second gap is
            // 400, so that click is dropped and not recorded. A click at 1600 ms is then 600 after
            // 1000 and is accepted.
            val click_view_timestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val current = System.currentTimeMillis()
            if (current - click_view_timestamp > 500) {
                it.setTag(R.id.view_click_timestamp, current)
                // The plain tag holds the user_id set in bind. When it is null, no screen is
                // opened.
                val id = it.tag as Int?
                id?.let { it1 -> UserInfoActivity.start(it.context, it1) }
            }
        }
        binding.dynamicContent.clickVideo.setOnClickListener {
            val click_view_timestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val current = System.currentTimeMillis()
            if (current - click_view_timestamp > 500) {
                it.setTag(R.id.view_click_timestamp, current)
                val path = it.tag
                // Only a String tag starts the player. A null tag or a tag of any other type makes
                // the click do nothing.
                if (path is String) {
                    VideoPlayerActivity.start(it.context, path)
                }
            }
        }
        binding.dynamicContent.ivSingleImg.setOnClickListener {
            val click_view_timestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val current = System.currentTimeMillis()
            if (current - click_view_timestamp > 500) {
                it.setTag(R.id.view_click_timestamp, current)
                // Opens a full-screen viewer on a black background, with an indicator and a save
                // button. The tapped ImageView is the source view and its tag is the image passed
                // to the viewer.
                XPopup.Builder(it.context)
                    .isTouchThrough(true)
                    .asCustom(
                        CustomImageViewerPopupView(it.context).apply {
                            setBgColor(Color.parseColor("#000000"))
                            setXPopupImageLoader(AlbumImageLoader())
                            isShowIndicator(true)
                            isShowSaveButton(true)
                            setSingleSrcView(it as ImageView, it.tag)
                        }
                    )
                    .show()
            }
        }
        binding.dynamicContent.apply {
            dynamicShareLayout.setOnClickListener {
                val click_view_timestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val current = System.currentTimeMillis()
                if (current - click_view_timestamp > 500) {
                    it.setTag(R.id.view_click_timestamp, current)
                    // The callback has to tell share from like by the view it receives.
                    // bindingAdapterPosition can be RecyclerView.NO_POSITION if the row is no
                    // longer bound to the adapter.
                    support.clickViewCallback?.invoke(
                        it,
                        this@DynamicListVH.bindingAdapterPosition
                    )
                }
            }
            dynamicLikeLayout.setOnClickListener {
                val click_view_timestamp = it.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val current = System.currentTimeMillis()
                if (current - click_view_timestamp > 500) {
                    it.setTag(R.id.view_click_timestamp, current)
                    support.clickViewCallback?.invoke(
                        it,
                        this@DynamicListVH.bindingAdapterPosition
                    )
                }
            }
        }
    }

    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        // Cells of any other type are ignored. payloads is not read, so every call rebinds the
        // whole row.
        if (cell is DynamicListCell) {
            val data = cell.data
            binding.apply {
                // This tag is the value the header click listener later reads as the user id.
                ivHeader.tag = cell.data.user_id
                ivHeader.setAvatarFrame(cell.data.user?.avatar_frame)
                cell.data.user?.avatar?.let { ivHeader.loadAvatar(it) }
                tvName.text = cell.data.user?.nickname
                tvName.setVipType(cell.data.user?.vip_type)
                // The badge is shown only when is_auth is exactly 1. A missing user hides it.
                ivAuthTag.isVisible = cell.data.user?.is_auth == 1
                support.imageLoader?.display(ivVipTag, cell.data.user?.vip_icon)
                ivVipTag.isVisible = cell.data.user?.is_vip ?: false
                val age = cell.data.user?.age
                // The text is always set, and visibility decides whether it is seen. Age 25 shows
                // "25岁". Age 0 or null hides the view.
                tvAge.isVisible = (age != null && age > 0)
                tvAge.text = cell.data.user?.age.toString() + "岁"
                val height = cell.data.user?.height
                // Uses the same rule as age: height 170 shows "170cm", while 0 or null hides it.
                tvHeight.isVisible = (height != null && height > 0)
                tvHeight.text = cell.data.user?.height.toString() + "cm"
                val tropism = cell.data.user?.orientation
                // Orientation is shown only when it is non-null and non-empty.
                tvTropism.isVisible = !tropism.isNullOrEmpty()
                tvTropism.text = cell.data.user?.orientation
                // The content area gets the same support object, so it uses the same image loader
                // and callbacks as this row.
                dynamicContent.bindDynamicContentData(data, support)
            }
        }
    }
}
