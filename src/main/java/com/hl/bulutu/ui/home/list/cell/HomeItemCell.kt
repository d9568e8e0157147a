/*
 * Renders one user entry in the home list. HomeItemCell wraps a HomeItemEntity and inflates
 * FragmentHomeListItemBinding into a HomeItemVH. On bind, the holder copies the entity's avatar,
 * name, tags and profile fields into the views, hiding each field that is empty or not positive.
 * Photos go into a nested list, and tapping one opens a full-screen viewer over the same photo
 * list. As the user pages through the viewer, it asks the nested list for the matching thumbnail.
 */
package com.hl.bulutu.ui.home.list.cell

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.FragmentHomeListItemBinding
import com.hl.bulutu.databinding.FragmentHomeListPicItemBinding
import com.hl.bulutu.ui.home.entity.HomeItemEntity
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

/**
 * The entity is the only state of the cell; the view holder reads it on bind, and itemId and
 * itemContent are derived from it.
 */
class HomeItemCell(val data: HomeItemEntity) : ItemCell {
    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        val binding = FragmentHomeListItemBinding.inflate(inflater, parent, false)

        return HomeItemVH(binding, support)
    }

    override fun layoutId() = R.layout.fragment_home_list_item

    /**
     * The key is the entity id as text, so two cells with the same id share a key.
     */
    override fun itemId() = data.id.toString()

    /**
     * The content string is whatever the entity's toString produces, so it reflects only the
     * fields that method includes.
     */
    override fun itemContent() = data.toString()

    class HomeItemVH(private val mBinding: FragmentHomeListItemBinding, support: RecyclerSupport) :
        BaseVH(mBinding.root, support) {
        override fun bind(cell: ItemCell, payLoads: MutableList<Any>) {
            // A cell of another type returns early and leaves the holder's views as they were.
            if (cell !is HomeItemCell) return
            val data = cell.data
            mBinding.apply {
                // The image loader on support is nullable; when it is null, neither the avatar nor
                // the VIP icon is loaded.
                support.imageLoader?.display(
                    ivHeader,
                    data.avatar,
                    R.mipmap.ic_default_header,
                    R.mipmap.ic_default_header
                )

                support.imageLoader?.display(
                    ivVipTag,
                    data.vip_icon,
                    R.drawable.ic_default_img,
                    R.drawable.ic_default_img
                )
                // A non-empty notes_name wins over nickname; with notes_name null or "", nickname
                // is shown.
                tvName.text = if (TextUtils.isEmpty(data.notes_name)) data.nickname else data.notes_name
                tvName.setVipType(data.vip_type)

                tvDistance.apply {
                    visibility =
                        if (data.distance.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                tvDistance.text = data.distance
                tvAge.apply {
                    visibility =
                        if (data.age > 0) View.VISIBLE else View.GONE
                }
                // The text is written even when the view is hidden, so an age of 0 still sets "0岁"
                // on a GONE view; height behaves the same way.
                tvAge.text = "${data.age}岁"
                tvHeight.apply {
                    visibility =
                        if (data.height > 0) View.VISIBLE else View.GONE
                }
                tvHeight.text = "${data.height}cm"
                tvTropism.apply {
                    visibility =
                        if (data.orientation.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                tvTropism.text = data.orientation

                tvIntro.text = data.signature

                // is_auth and is_online count as set only when equal to 1, so any other value
                // hides the tag, while is_vip is a plain Boolean.
                ivAuthTag.apply {
                    visibility = if (data.is_auth == 1) View.VISIBLE else View.GONE
                }

                ivVipTag.apply {
                    visibility = if (data.is_vip) View.VISIBLE else View.GONE
                }

                onlineView.apply {
                    visibility =
                        if (data.is_online == 1) View.VISIBLE else View.GONE
                }

                // A fresh adapter is built on every bind, so the nested photo list starts over
                // each time a row is rebound.
                rvPics.apply {
                    adapter = object :
                        BaseVbQuickAdapter<String, FragmentHomeListPicItemBinding>() {
                        override fun genericViewBinding(
                            layoutInflater: LayoutInflater,
                            parent: ViewGroup,
                            viewType: Int
                        ): FragmentHomeListPicItemBinding =
                            FragmentHomeListPicItemBinding.inflate(layoutInflater, parent, false)

                        override fun convertData(
                            holder: BaseVbHolder<FragmentHomeListPicItemBinding>,
                            item: String
                        ) {
                            // An ImageLoader instance is taken for each thumbnail's own ImageView
                            // before displaying the URL.
                            ImageLoader.getInstance(holder.mBinding.ivPicItem)
                                .display(holder.mBinding.ivPicItem, item)
                        }
                    }.apply {
                        setNewData(data.photo)
                        // Opens the full-screen image viewer for the tapped picture
                        setOnItemClickListener { _, view, position ->
                            val srcView = view.findViewById<ImageView>(R.id.ivPicItem) ?: return@setOnItemClickListener
                            // isTouchThrough(true) is set on the popup builder before the custom
                            // viewer is attached.
                            XPopup.Builder(view.context).isTouchThrough(true)
                                .asCustom(
                                    CustomImageViewerPopupView(view.context).apply {
                                        setImageUrls(data.photo)
                                        setBgColor(Color.parseColor("#000000"))
                                        setXPopupImageLoader(AlbumImageLoader())
                                        isShowIndicator(true)
                                        isShowSaveButton(true)
                                        // The tapped position selects the starting image, and
                                        // srcView is the thumbnail the viewer starts from.
                                        setSrcView(srcView, position)
                                        setSrcViewUpdateListener(object :
                                            OnSrcViewUpdateListener {
                                            override fun onSrcViewUpdate(
                                                popupView: ImageViewerPopupView,
                                               position: Int
                                            ) {
                                                // When the viewer moves to another page, the
                                                // thumbnail at that position is looked up. If there
                                                // is no parent list, no layout manager, or no
                                                // laid-out child there (for example, it is scrolled
                                                // out of view), nothing is updated.
                                                val rv = view.parent as RecyclerView? ?:return
                                                val child = rv.layoutManager?.findViewByPosition(position)?:return
                                                val imageView = child.findViewById<ImageView>(R.id.ivPicItem)?:return
                                                popupView.updateSrcView(imageView)
                                            }
                                        })
                                    })
                                .show()
                        }
                    }
                }

                // The photo strip and the intro are shown alternately: any photos hide the intro,
                // and null or empty photos show the intro instead.
                rvPics.apply {
                    visibility = if (data.photo.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                tvIntro.apply {
                    visibility = if (data.photo.isNullOrEmpty()) View.VISIBLE else View.GONE
                }

            }
        }

    }
}
