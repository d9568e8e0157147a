/*
 * Builds one row of a RecyclerView list of followed users or fans from a ConcernEntity. The cell
 * gives the layout, an id and a content string taken from the entity, and inflates FansListItemVH.
 * The view holder attaches throttled click listeners to its two follow views once when it is
 * created. On each bind it chooses between the follow button and the followed label, fills in the
 * profile fields, and installs a nested photo adapter whose items open a full-screen image viewer.
 * The RecyclerSupport passed at creation supplies the click callback and the avatar and VIP image
 * loader.
 */
package com.hl.bulutu.ui.user.fans

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.FragmentHomeListPicItemBinding
import com.hl.bulutu.databinding.LayoutFansListItemBinding
import com.hl.bulutu.ui.user.fans.entity.ConcernEntity
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.lxj.xpopup.XPopup

/**
 * The model string selects the button rule in bind: "concern" uses the entity's changeConcern
 * flag, and any other value uses the user's is_concerned value.
 */
class FansListItemCell(
    val data: ConcernEntity,
    val model: String
) :
    ItemCell {
    override fun layoutId(): Int {
        return R.layout.layout_fans_list_item
    }

    override fun itemId(): String {
        return data.id.toString()
    }

    override fun itemContent(): String {
        return data.toString()
    }

    override fun createVH(
        inflater: LayoutInflater, parent: ViewGroup, support: RecyclerSupport
    ): BaseVH {
        val binding =
            LayoutFansListItemBinding.inflate(
                inflater, parent, false
            )
        return FansListItemVH(
            binding, support
        )
    }

    class FansListItemVH(
        private val mBinding: LayoutFansListItemBinding,
        support: RecyclerSupport
    ) : BaseVH(mBinding.root, support) {
        /**
         * Listeners are set once here rather than in bind, so rebinding never stacks them; the
         * position is read via bindingAdapterPosition when the click happens, so it follows the
         * row's current place in the list.
         */
        init {
            mBinding.followLayout.setThrottledClick(support)
            mBinding.tvFollowed.setThrottledClick(support)
        }

        // Forwards clicks to the list callback, ignoring repeats within 500 ms
        private fun View.setThrottledClick(support: RecyclerSupport) {
            setOnClickListener {
                // The last accepted click time is stored in each view's own tag, so the two views
                // throttle separately; e.g. accepted at 1000 ms, a tap at 1400 ms is dropped (400
                // is not over 500) without updating the tag, and a tap at 1501 ms goes through.
                val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    setTag(R.id.view_click_timestamp, now)
                    support.clickViewCallback?.invoke(this, bindingAdapterPosition)
                }
            }
        }

        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            if (cell !is FansListItemCell) return
            val userInfo = cell.data.userInfo
            // The followed label and the follow button are set to opposite visibilities, so
            // exactly one is shown: in "concern" mode the label shows while changeConcern is
            // false, otherwise only when is_concerned equals 2.
            val showFollowed = if (cell.model == "concern") {
                !cell.data.changeConcern
            } else {
                mBinding.tvFollowed.text = "互相关注"
                userInfo.is_concerned == 2
            }
            mBinding.tvFollowed.visibility =
                if (!showFollowed) View.GONE else View.VISIBLE
            mBinding.followLayout.visibility =
                if (showFollowed) View.GONE else View.VISIBLE
            // Type 1 shows the mutual-follow text only when is_concerned is 2; types 2 and 3 have
            // fixed texts, and any other type falls back to the plain followed text.
            val txt = when (cell.data.type) {
                1 -> if (cell.data.userInfo.is_concerned == 2) "互相关注" else "已关注"
                2 -> "已悄悄关注"
                3 -> "已特别关心"
                else -> "已关注"
            }
            mBinding.tvFollowed.text = txt
            // The button text uses the same type mapping as the label, so both views describe the
            // same kind of follow.
            mBinding.tvText.text = when (cell.data.type) {
                1 -> "关注"
                2 -> "悄悄关注"
                3 -> "特别关心"
                else -> "关注"
            }
            with(mBinding.contentLayout) {
                tvDistance.visibility = View.GONE
                support.imageLoader?.display(
                    ivHeader,
                    userInfo.avatar,
                    R.mipmap.ic_default_header,
                    R.mipmap.ic_default_header
                )
                tvName.text = userInfo.nickname
                tvName.setVipType(userInfo.vip_type)
                // The age and height texts are set even when null, but their views are hidden
                // unless the value is present and above zero.
                tvAge.visibility = if (userInfo.age ?: 0 > 0) View.VISIBLE else View.GONE
                tvAge.text = "${userInfo.age}岁"
                tvHeight.visibility =
                    if (userInfo.height ?: 0 > 0) View.VISIBLE else View.GONE
                tvHeight.text = "${userInfo.height}cm"
                tvTropism.visibility =
                    if (userInfo.orientation.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvTropism.text = userInfo.orientation
                tvIntro.text = userInfo.signature
                //认证标签
                ivAuthTag.visibility = if (userInfo.is_auth == 1) View.VISIBLE else View.GONE
                //动态图片
                rvPics.adapter = object :
                    BaseVbQuickAdapter<String, FragmentHomeListPicItemBinding>() {
                    // A fresh adapter is created on every bind and replaces the previous one, so a
                    // recycled row never keeps the last user's photos.
                    override fun genericViewBinding(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup,
                        viewType: Int
                    ): FragmentHomeListPicItemBinding {
                        return FragmentHomeListPicItemBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )
                    }

                    override fun convertData(
                        holder: BaseVbHolder<FragmentHomeListPicItemBinding>,
                        item: String
                    ) {
                        val imageLoader = ImageLoader.getInstance(holder.mBinding.ivPicItem)
                        imageLoader.display(holder.mBinding.ivPicItem, item)
                    }
                }.also {
                    it.setNewData(userInfo.photo)
                }.also {
                    // Tapping a thumbnail opens the viewer over all of this user's photos,
                    // starting at the tapped position, with the tapped ImageView as the source
                    // view.
                    it.setOnItemClickListener { _, view, pos ->
                        val ivItem = view.findViewById<ImageView>(R.id.ivPicItem) ?: return@setOnItemClickListener
                                XPopup.Builder(view.context)
                            .isTouchThrough(true)
                            .asCustom(
                                CustomImageViewerPopupView(view.context).apply {
                                    setImageUrls(userInfo.photo)
                                    setBgColor(Color.parseColor("#000000"))
                                    setXPopupImageLoader(
                                        AlbumImageLoader()
                                    )
                                    //设置圆点指示器
                                    isShowIndicator(true)
                                    // 保存按钮
                                    isShowSaveButton(true)
                                    setSrcView(ivItem, pos)
                                    // While the user pages through the viewer, this finds the
                                    // thumbnail at the new position in the nested list. If that
                                    // item is off-screen and has no view, nothing is updated.
                                    setSrcViewUpdateListener { popupView, position ->
                                        val recyclerView =
                                            view.parent as RecyclerView? ?: return@setSrcViewUpdateListener
                                        val itemView = recyclerView.layoutManager?.findViewByPosition(
                                            position
                                        ) ?: return@setSrcViewUpdateListener
                                        val itemImageView =
                                            itemView.findViewById<ImageView>(R.id.ivPicItem)
                                                ?: return@setSrcViewUpdateListener
                                        popupView.updateSrcView(itemImageView)
                                    }
                                }
                            ).show()
                    }
                }
                // The photo strip and the signature are set to opposite visibilities: the
                // signature shows only when the user has no photos.
                rvPics.visibility =
                    if (!userInfo.photo.isNullOrEmpty()) View.VISIBLE else View.GONE
                tvIntro.visibility =
                    if (userInfo.photo.isNullOrEmpty()) View.VISIBLE else View.GONE
                ivVipTag.visibility = if (userInfo.is_vip) View.VISIBLE else View.GONE//vip标签
                support.imageLoader?.display(ivVipTag, userInfo.vip_icon)
                onlineView.visibility = if (userInfo.is_online == 1) View.VISIBLE else View.GONE
            }
        }
    }
}
