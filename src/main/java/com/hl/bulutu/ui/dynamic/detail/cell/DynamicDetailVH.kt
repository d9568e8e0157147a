/*
 * Builds and binds the header row of the dynamic detail list, showing the poster's profile, the
 * post content and the comment count. The init block sets up click handlers once per view holder,
 * and these read values from view tags at click time, so a click does nothing useful until data
 * has been bound. bind writes the user id into the avatar's tag, and the content widgets supply
 * the video URL and image source the same way. Share, like and comment clicks are passed up
 * through support.clickViewCallback with the row position. Every handler goes through
 * clickThrottle, which keeps each view's last accepted click time in its own tag.
 */
package com.hl.bulutu.ui.dynamic.detail.cell

import android.graphics.Color
import android.view.View
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicDetailCellBinding
import com.hl.bulutu.ui.dynamic.list.cell.bindDynamicContentData
import com.hl.bulutu.ui.player.VideoPlayerActivity
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.lxj.xpopup.XPopup

/**
 *  @desc : 动态详情头部视图
 */
class DynamicDetailVH(private val binding: LayoutDynamicDetailCellBinding, support: RecyclerSupport) : BaseVH(binding.root, support){

    init {
        //点击头像进入个人信息
        binding.ivHeader.clickThrottle {
            // A null tag, meaning nothing is bound yet or the post has no user_id, skips opening
            // the profile.
            val userId = binding.ivHeader.tag as Int?
            userId?.let {
                UserInfoActivity.start(binding.ivHeader.context, it)
            }
        }

        binding.dynamicContent.clickVideo.clickThrottle {
            // The safe cast ignores any tag that is not a String.
            val url = binding.dynamicContent.clickVideo.tag as? String
            url?.let {
                VideoPlayerActivity.start(binding.dynamicContent.clickVideo.context, url)
            }
        }

        binding.dynamicContent.ivSingleImg.clickThrottle {
            val img = binding.dynamicContent.ivSingleImg
            val context = img.context
            
            XPopup.Builder(context)
                .isTouchThrough(true)
                .asCustom(CustomImageViewerPopupView(context).apply {
                    setBgColor(Color.parseColor("#000000"))
                    setXPopupImageLoader(AlbumImageLoader())
                    isShowIndicator(true)
                    isShowSaveButton(true)
                    // The image view's tag is the source the viewer loads, and the view itself is
                    // the element it animates from.
                    setSingleSrcView(img, img.tag)
                })
                .show()
        }
        binding.dynamicContent.dynamicShareLayout.clickThrottle {
            // The owner tells the three actions apart by the view it receives, so this code
            // decides nothing about what each action does.
            support.clickViewCallback?.invoke(binding.dynamicContent.dynamicShareLayout, bindingAdapterPosition)
        }
        binding.dynamicContent.dynamicLikeLayout.clickThrottle {
            support.clickViewCallback?.invoke(binding.dynamicContent.dynamicLikeLayout, bindingAdapterPosition)
        }
        binding.dynamicContent.dynamicCommentLayout.clickThrottle {
            support.clickViewCallback?.invoke(binding.dynamicContent.dynamicCommentLayout, bindingAdapterPosition)
        }
    }

    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        // Any other kind of cell is ignored and the holder is left unchanged.
        val repairCell = if (cell is DynamicDetailCell) cell else return
        val dynamic = repairCell.data


        //头像
        binding.ivHeader.tag = dynamic.user_id
        // The frame is set even when it is null, which can clear a frame left over from a recycled
        // row.
        binding.ivHeader.setAvatarFrame(dynamic.user?.avatar_frame)
        dynamic.user?.avatar?.let {
            binding.ivHeader.loadAvatar(it)
        }

        //认证
        binding.ivAuthTag.visibility = if (dynamic.user?.is_auth == 1) View.VISIBLE else View.GONE

        //vip
        binding.ivVipTag.visibility = if (dynamic.user?.is_vip == true) View.VISIBLE else View.GONE
        support.imageLoader?.display(binding.ivVipTag, dynamic.user?.vip_icon)

        //姓名
        binding.tvName.setText(dynamic.user?.nickname)
        binding.tvName.setVipType(dynamic.user?.vip_type)

        // 年龄
        binding.tvAge.visibility = if ((dynamic.user?.age ?: 0) > 0) View.VISIBLE else View.GONE
        // Visibility needs an age above zero, and the text is only written when age is non-null.
        // An age of 0 hides the label, and 25 shows "25岁".
        dynamic.user?.age?.toInt()?.let {
            binding.tvAge.text = "${dynamic.user.age}岁"
        }
        //身高
        binding.tvHeight.visibility = if ((dynamic.user?.height ?: 0) > 0) View.VISIBLE else View.GONE
        dynamic.user?.height?.toInt()?.let {
            binding.tvHeight.text = "${dynamic.user.height}cm"
        }
        //性取向
        binding.tvTropism.visibility = if (dynamic.user?.orientation.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTropism.text = dynamic.user?.orientation

        // 动态内容
        binding.dynamicContent.bindDynamicContentData(dynamic,support)

        // A comment count of 12 is shown as "(12)".
        binding.tvCommentCount.text = "(${dynamic.comment})"

    }
}

/**
 * 防重复点击：距上次点击超过 interval 毫秒才响应
 */
private inline fun View.clickThrottle(interval: Long = 500L, crossinline onClick: (View) -> Unit) {
    setOnClickListener {
        // If no timestamp has been stored yet, it counts as 0, so the first click goes through.
        val last = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val now = System.currentTimeMillis()
        // The comparison is strict. With the default interval, after a click at 1000 ms a click at
        // 1500 is dropped and one at 1501 fires. Only accepted clicks reset the timestamp.
        if (now - last > interval) {
            setTag(R.id.view_click_timestamp, now)
            onClick(this)
        }
    }
}
