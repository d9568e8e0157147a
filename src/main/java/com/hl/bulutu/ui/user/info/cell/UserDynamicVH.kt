/*
 * Binds one post from a user's feed into a list row: the author header, topic tags, text, then
 * either a video thumbnail or one or more images, followed by the place and time line and the like
 * and comment counters. Taps on the more, share and like views are debounced in init and passed to
 * the shared RecyclerSupport callback together with the row position. bind sends posts of type 1
 * to setVideoThumb and all other types to setImages. Both methods set the visibility of every
 * shared media view, so a recycled holder never keeps the media views of the post it showed
 * before. Several images go into a nested grid whose items open a full-screen viewer.
 */
package com.hl.bulutu.ui.user.info.cell

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicImgItemBinding
import com.hl.bulutu.databinding.LayoutUserInfoDynamicItemBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.dynamic.list.adapter.DynamicTopicAdapter
import com.hl.bulutu.ui.dynamic.list.cell.setImageSize
import com.hl.bulutu.ui.dynamic.list.cell.setSize
import com.hl.bulutu.utils.DisplayUtil
import com.hl.bulutu.widget.GridDividerItemDecoration
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.lxj.xpopup.XPopup
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Holder for the user-info dynamic row. It owns its view binding and relies on the RecyclerSupport
 * passed to BaseVH for the click callback and the image loader.
 */
class UserDynamicVH constructor(
    private val binding: LayoutUserInfoDynamicItemBinding,
    support: RecyclerSupport
) : BaseVH(binding.root, support) {

    /**
     * The three listeners work the same way. Each keeps its last accepted click time in a view
     * tag, so the debounce is tracked separately for each view.
     */
    init {
        with(binding.ivMore) {
            setOnClickListener {
                // A view that has not been clicked has no tag yet, so it reads as 0L and its first
                // click always passes.
                val tag = getTag(R.id.view_click_timestamp) as? Long ?: 0L
                val current = System.currentTimeMillis()
                // A click within 500 ms of the last accepted one is dropped. For example, a click
                // at t=1000 is accepted and a second click at t=1300 is ignored because 300 is not
                // greater than 500.
                if (current - tag > 500) {
                    setTag(R.id.view_click_timestamp, current)
                    // The view itself is passed along with the position, so a single callback can
                    // tell more, share and like apart.
                    support.clickViewCallback?.invoke(this, bindingAdapterPosition)
                }
            }
        }
        with(binding.dynamicShareLayout) {
            setOnClickListener {
                val tag = getTag(R.id.view_click_timestamp) as? Long ?: 0L
                val current = System.currentTimeMillis()
                if (current - tag > 500) {
                    setTag(R.id.view_click_timestamp, current)
                    support.clickViewCallback?.invoke(this, bindingAdapterPosition)
                }
            }
        }
        with(binding.dynamicLikeLayout) {
            setOnClickListener {
                //防重复点击
                val tag = getTag(R.id.view_click_timestamp) as? Long ?: 0L
                val current = System.currentTimeMillis()
                if (current - tag > 500) {
                    setTag(R.id.view_click_timestamp, current)
                    support.clickViewCallback?.invoke(this, bindingAdapterPosition)
                }
            }
        }
    }

    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
        // Cells of any other type are ignored, and the holder keeps whatever it showed before.
        if (cell !is UserDynamicCell) return
        cell.let { cell ->
            val data = cell.data
            binding.ivHeader.tag = data.user_id
            binding.ivHeader.setAvatarFrame((data.user?.avatar_frame))
            data.user?.avatar?.let { binding.ivHeader.loadAvatar(it) }
            val name = data.user?.nickname
            binding.tvName.text = name
            binding.tvName.setVipType(data.user?.vip_type)
            binding.ivAuthTag.visibility = if (data.user?.is_auth == 1) View.VISIBLE
            else View.GONE
            binding.ivVipTag.visibility = if (data.user?.is_vip == true) View.VISIBLE else View.GONE
            support.imageLoader?.display(binding.ivVipTag, data.user?.vip_icon)
            // A missing age or height becomes -1, so its label is hidden both when the value is
            // absent and when it is zero or less.
            val age = data.user?.age?:-1
            binding.tvAge.visibility = if (age>0) View.VISIBLE else View.GONE
            binding.tvAge.text = "${data.user?.age}岁"
            val height = data.user?.height?:-1
            binding.tvHeight.visibility = if (height>0) View.VISIBLE else View.GONE
            binding.tvHeight.text ="${data.user?.height}cm"
            val orientation = data.user?.orientation?:""
            binding.tvTropism.visibility = if (orientation.isNotEmpty()) View.VISIBLE else View.GONE
            val tvTropism = data.user?.orientation
            binding.tvTropism.text = tvTropism
            val is_top = data.is_top
            binding.tvTopStatus.visibility = if (is_top == 1) View.VISIBLE else View.GONE
            // A new topic adapter is built on every bind. When topics is null it gets an empty
            // list, and the tag view is hidden in that case.
            binding.dynamicTags.visibility = if (data.topics.isNullOrEmpty()) View.GONE else View.VISIBLE
            val dynamicTopicAdapter = DynamicTopicAdapter(data.topics?:listOf())
            binding.dynamicTags.setAdapter(dynamicTopicAdapter)
            val content = data.content
            binding.tvDynamicContent.setContent(content)
            // Type 1 takes the video path. Every other value, including unknown ones, takes the
            // image path.
            if (data.type == 1) {  //视频动态
                setVideoThumb(binding, data)
            } else {
                setImages(binding, data, support)
            }
            val time = data.time
            // The line is built from the time and the province. Time "T" with province "P" gives
            // "T ·P". A null time gives just "P". An empty province leaves only the time.
            val builder = StringBuilder(time ?: "")
            val province = data.province
            if (!province.isNullOrEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append(" ·")
                }
                builder.append(data.province)
            }
            binding.tvPublishTime.text = builder.toString()
            //点赞
            binding.ivLike.isSelected = data.is_like
            // The status badge appears only when status is 0 and the post's user_id equals the
            // logged-in uid held by DataBus.
            binding.ivStatus.visibility = if (data.status==0 && data.user_id.equals(DataBus.instance().uidNum)) View.VISIBLE else View.GONE
            val like = data.like
            // A count of 0 or less shows the placeholder label instead of a number. A like count
            // of 12 shows "12".
            binding.tvLikeNum.text = (if (like > 0) like.toString() else "点赞")
            val comment = data.comment
            binding.tvCommentNum.text = (if (comment > 0) comment.toString() else "评论")
        }
    }
    /**
     * Shows the video thumbnail at a starting size of 150×200 dp. Once the frame loads, the
     * container is resized to the frame's own pixel size. An empty video URL hides the whole media
     * area.
     */
    private fun setVideoThumb(binding: LayoutUserInfoDynamicItemBinding, item: DynamicEntity) {
        val video = item.video
        if (!video.isNullOrEmpty()) {
            binding.dynamicImgLayout.visibility = View.VISIBLE
            binding.rvDynamicImg.visibility = View.GONE
            binding.ivSingleImg.visibility = View.GONE
            binding.playerContainer.visibility = View.VISIBLE
            val videoWidth = AutoSizeUtils.dp2px(DirectApp.instance, 150f)
            val videoHeight = AutoSizeUtils.dp2px(DirectApp.instance, 200f)
            binding.playerContainer.setSize(videoWidth, videoHeight)
            //加载第一帧图片
            val thumbImg = if (item.first_frame.isNullOrEmpty()) {
                // When the post has no first-frame URL, a snapshot-processing query is appended to
                // the video URL, and that URL is loaded as the thumbnail.
                val opt = "?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto"
                item.video + opt
            } else item.first_frame
            // The video URL is stored as the tag of the click view.
            binding.clickVideo.tag = item.video
            Glide.with(binding.videoPrepareView.thumbView)
                .asBitmap()
                .load(thumbImg)
                .into(object : CustomTarget<Bitmap>() {
                    // A failed load shows the default image, and the container keeps its 150×200
                    // dp size.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        binding.videoPrepareView.thumbView.setImageResource(R.drawable.ic_default_img)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The container takes the bitmap's pixel width and height, replacing the
                        // dp-based size set above.
                        binding.playerContainer.setSize(resource.width, resource.height)
                        binding.videoPrepareView.thumbView.setImageBitmap(resource)
                    }

                    // Nothing is cleared here, so the last bitmap stays in the thumb view.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else binding.dynamicImgLayout.visibility = View.GONE
    }



    /**
     * Shows a post's comma-separated image URLs. A single URL goes into ivSingleImg and several go
     * into a grid. An empty or null string hides the media area.
     */
    private fun setImages(
        binding: LayoutUserInfoDynamicItemBinding,
        item: DynamicEntity,
        support: RecyclerSupport
    ) {
        val imgs = item.images
        if (!imgs.isNullOrEmpty()) {
            binding.dynamicImgLayout.visibility = View.VISIBLE
            binding.playerContainer.visibility = View.GONE
            // The string is split on commas, so a string with no comma gives one entry and takes
            // the single-image branch.
            val images = item.images!!.split(",")
            if (images.size < 2) {
                binding.ivSingleImg.visibility = View.VISIBLE
                binding.rvDynamicImg.visibility = View.GONE
                //单图显示
                val mMaxWidth =
                    DisplayUtil.screenWidth(binding.dynamicImgLayout.context) - AutoSizeUtils.dp2px(DirectApp.instance, 30f)
                // The single image is bounded by the screen width minus 30 dp, with a height kept
                // at a 240:330 ratio. For example, a 1080 px screen at a density of 3 gives 1080 −
                // 90 = 990 px wide and 720 × 990 / 990 = 720 px high.
                val mMaxHeight = AutoSizeUtils.dp2px(DirectApp.instance, 240f).toFloat() * mMaxWidth /
                        AutoSizeUtils.dp2px(DirectApp.instance, 330f)
                binding.ivSingleImg.tag = item.images
                // When the post does not carry the image size, the bitmap is loaded first so its
                // real dimensions can be passed to setImageSize. Otherwise the stored width and
                // height are used at once.
                if (item.image_width == 0 || item.image_height == 0) {
                    Glide.with(binding.ivSingleImg)
                        .asBitmap()
                        .load(item.images)
                        .into(object : CustomTarget<Bitmap>() {
                            // On failure the view is sized from the bounds with a 0×0 source, and
                            // the URL is handed to the shared image loader.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                binding.ivSingleImg.setImageSize(
                                    mMaxWidth,
                                    mMaxHeight.toInt(),
                                    0,
                                    0
                                )
                                support.imageLoader?.display(binding.ivSingleImg, item.images)
                            }

                            // The measured bitmap size and the bounds go to setImageSize before
                            // the bitmap is shown.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                binding.ivSingleImg.setImageSize(
                                    mMaxWidth,
                                    mMaxHeight.toInt(),
                                    resource.width,
                                    resource.height
                                )
                                binding.ivSingleImg.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                } else {
                    binding.ivSingleImg.setImageSize(
                        mMaxWidth,
                        mMaxHeight.toInt(),
                        item.image_width,
                        item.image_height
                    )
                    support.imageLoader?.display(binding.ivSingleImg, item.images)
                }
            } else {//多图显示
                binding.ivSingleImg.visibility = View.GONE
                binding.rvDynamicImg.visibility = View.VISIBLE
                // Two or four images use 2 columns, giving 1×2 or 2×2. Any other count uses 3
                // columns, so 5 images fill one row of 3 and one row of 2.
                val spanCont = if (images.size == 2 || images.size == 4) 2 else 3
                binding.rvDynamicImg.layoutManager =
                    GridLayoutManager(binding.rvDynamicImg.context, spanCont)
                // Holders are recycled, so the 8 dp divider is added only once. Adding it on every
                // bind would stack the spacing.
                if (binding.rvDynamicImg.itemDecorationCount == 0) {
                    //添加分割线
                    binding.rvDynamicImg.addItemDecoration(
                        GridDividerItemDecoration(
                            AutoSizeUtils.dp2px(DirectApp.instance, 8f),
                            AutoSizeUtils.dp2px(DirectApp.instance, 8f),
                            0
                        )
                    )
                }

                // A new adapter is made on each bind, and each grid cell shows its URL through the
                // shared image loader.
                val dynamicImgAdapter =
                    object :
                        BaseVbQuickAdapter<String, LayoutDynamicImgItemBinding>() {
                        override fun genericViewBinding(
                            layoutInflater: LayoutInflater,
                            parent: ViewGroup,
                            viewType: Int
                        ): LayoutDynamicImgItemBinding {
                            return LayoutDynamicImgItemBinding.inflate(layoutInflater, parent, false)
                        }

                        override fun convertData(
                            holder: BaseVbHolder<LayoutDynamicImgItemBinding>,
                            item: String
                        ) {
                            support.imageLoader?.display(
                                holder.mBinding.ivDynamicImg,
                                item
                            )
                        }
                    }
                dynamicImgAdapter.setNewData(images)
                // Tapping a grid cell opens a full-screen viewer over all the post's images,
                // starting at the tapped index and animating from the tapped ImageView.
                dynamicImgAdapter.setOnItemClickListener { adapter, view, pos ->
                    val imageView = view.findViewById<ImageView>(R.id.ivDynamicImg) ?: return@setOnItemClickListener
                    //预览图片
                    val customImageViewerPopupView  =
                        CustomImageViewerPopupView(view.context).apply {
                            setImageUrls(images)
                            setBgColor(Color.parseColor("#000000"))
                            setXPopupImageLoader(AlbumImageLoader())
                            isShowIndicator(true)
                            isShowSaveButton(true)
                            setSrcView(imageView, pos)
                            // When the viewer moves to another image, the child at that index in
                            // the grid is looked up and becomes the new source view. If the child
                            // or its ImageView is not found, the source view is left unchanged.
                            setSrcViewUpdateListener { popupView, pos ->
                                val rv = view.parent as? RecyclerView
                                val rootView = rv?.getChildAt(pos) ?: return@setSrcViewUpdateListener
                                val imageView = rootView.findViewById<ImageView>(R.id.ivDynamicImg)?:return@setSrcViewUpdateListener
                                popupView.updateSrcView(imageView)
                            }
                        }
                    // The popup is built with touch-through enabled before it is shown.
                    XPopup.Builder(view.context).isTouchThrough(true).asCustom(customImageViewerPopupView).show()
                }
                binding.rvDynamicImg.adapter = dynamicImgAdapter
            }
        } else binding.dynamicImgLayout.visibility = View.GONE
    }
}
