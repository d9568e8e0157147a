/*
 * Fills one feed item's binding from a DynamicEntity: topic tags, body text, a video thumbnail or
 * images, time and province, like and comment counts. bindDynamicContentData is the entry point
 * and picks setVideoThumb for type 1 and setImages for every other type. Both branches size their
 * containers through the setSize and setImageSize extensions, which turn source pixel sizes into
 * layout params. The binding is reused across items, so asynchronous Glide callbacks compare a
 * view tag with the URL they were started for and drop results meant for an earlier item.
 */
@file:JvmName("DynamicContentCellKt")

package com.hl.bulutu.ui.dynamic.list.cell

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.databinding.LayoutDynamicContentItemBinding
import com.hl.bulutu.databinding.LayoutDynamicImgItemBinding
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.dynamic.list.adapter.DynamicTopicAdapter
import com.hl.bulutu.ui.dynamic.topic.TopicDetailActivity
import com.hl.bulutu.utils.DisplayUtil
import com.hl.bulutu.widget.GridDividerItemDecoration
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.hl.bulutu.widget.popupView.CustomImageViewerPopupView
import com.lxj.xpopup.XPopup

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Picks one of three fixed box sizes by orientation alone, ignoring the magnitude of the inputs;
 * for example 1920x1080 gives 255x160 dp, 150x200 gives 173x230 dp, and 500x500 gives 160x160 dp.
 */
fun ViewGroup.setSize(width: Int, height: Int) {
    var newW: Int
    var newH: Int
    //竖视频
    val size1 = AutoSizeUtils.dp2px(DirectApp.instance, 173)
    val size2 = AutoSizeUtils.dp2px(DirectApp.instance, 230)
    //横视频
    val size3 = AutoSizeUtils.dp2px(DirectApp.instance, 255)
    val size4 = AutoSizeUtils.dp2px(DirectApp.instance, 160)
    // A zero or negative dimension sizes the container to 0x0.
    if (width > 0 && height > 0) {
        //横视频
        if (width > height) {
            newW = size3
            newH = size4
        } else if (width < height) {
            //竖视频
            newW = size1
            newH = size2
        } else {
            //正方形
            newW = size4
            newH = size4
        }

    } else {
        newW = 0
        newH = 0
    }
    // The params are reassigned so the view requests a new layout with the changed size.
    val layoutParams = this.layoutParams
    layoutParams.width = newW
    layoutParams.height = newH
    this.layoutParams = layoutParams
}

/**
 * Fits the image into a maxW by maxH box while keeping its aspect ratio. Each side is then raised
 * separately to at least 110 dp.
 */
fun ImageView.setImageSize(maxW: Int, maxH: Int, imageWidth: Int, imageHeight: Int) {

    var mMaxWidth = maxW
    var mMaxHeight = maxH

    val size1 = AutoSizeUtils.dp2px(DirectApp.instance, 110)//动态图片最小尺寸

    // With no known image size, the full max box is used. This is how the failure path below gets
    // a default size.
    if (imageWidth > 0 && imageHeight > 0) {
        if (imageWidth > mMaxWidth && imageHeight > mMaxHeight) {
            // Cross-multiplying compares the two aspect ratios without division; for example, a
            // 1000x500 image in a 300x240 box gives 240000 against 150000, so width stays 300 and
            // height becomes 300*500/1000 = 150.
            if (imageWidth * mMaxHeight < mMaxWidth * imageHeight) {
                mMaxWidth = (mMaxHeight.toFloat() * imageWidth / imageHeight).toInt()
            } else {
                mMaxHeight = (mMaxWidth * imageHeight.toFloat() / imageWidth).toInt()
            }
        } else if (imageWidth > mMaxWidth && imageHeight <= mMaxHeight) {
            // Only the width overflows, so width is capped and height is scaled to match; for
            // example, 660x240 in 330x240 gives height 330*240/660 = 120.
            mMaxHeight = (mMaxWidth * imageHeight.toFloat() / imageWidth).toInt()
        } else if (imageWidth <= mMaxWidth && imageHeight > mMaxHeight) {
            mMaxWidth = (mMaxHeight.toFloat() * imageWidth / imageHeight).toInt()
        } else {
            // The image fits as is, so it keeps its own pixel size.
            mMaxWidth = imageWidth
            mMaxHeight = imageHeight
        }
    }
    // The floor is applied to each side separately. A 400x50 result becomes 400 by the 110 dp
    // minimum, which changes its aspect ratio.
    val w = if (mMaxWidth < size1) size1 else mMaxWidth
    val h = if (mMaxHeight < size1) size1 else mMaxHeight

    val layoutParams = this.layoutParams
    layoutParams.width = w
    layoutParams.height = h
    this.layoutParams = layoutParams

}


fun LayoutDynamicContentItemBinding.bindDynamicContentData(item: DynamicEntity, support: RecyclerSupport) {
    //标签
    dynamicTags.isVisible = !item.topics.isNullOrEmpty()
    // A null topic list is given to the adapter as an empty list, so the tag view always has an
    // adapter, even when it is hidden.
    dynamicTags.adapter = DynamicTopicAdapter(item.topics ?: emptyList())

    dynamicTags.setOnTagClickListener { view, position, parent ->
        val topics = item.topics!!
        if (topics.isNotEmpty())
            // The list item at the clicked position opens its topic detail screen.
            TopicDetailActivity.start(view.context, item.topics!![position])
        // Returning true reports the tag click as handled.
        true
    }

    //正文
    tvDynamicContent.setContent(item.content)
    //视频 图片
    when (item.type) {

        // Type 1 is shown as a video, and every other type value goes to the image path.
        1 -> {
            setVideoThumb(item)

        }//视频

        else -> {
            setImages(item, support)

        }//图片

    }
    //日期
    val builder = StringBuilder(item.time ?: "")
    if (!item.province.isNullOrEmpty()) {
        if (builder.isNotEmpty()) builder.append(" ·")
        builder.append(item.province)
    }
    //地址
    tvPublishTime.text = builder.toString()
    ivLike.isSelected = item.is_like
    //点赞数
    tvLikeNum.text = if (item.like > 0) item.like.toString() else "点赞"

    //评论数
    tvCommentNum.text = if (item.comment > 0) item.comment.toString() else "评论"


}

/**
 * 视频 缩略图
 */
private fun LayoutDynamicContentItemBinding.setVideoThumb(item: DynamicEntity) {

    // An empty video URL hides the whole media area.
    if (item.video.isNullOrEmpty()) {
        dynamicImgLayout.visibility = View.GONE
    } else {
        dynamicImgLayout.visibility = View.VISIBLE

        // Both image views are hidden because the reused binding may have shown images for an
        // earlier item.
        rvDynamicImg.visibility = View.GONE
        ivSingleImg.visibility = View.GONE

        playerContainer.visibility = View.VISIBLE

        //播放器容器的宽高
        playerContainer.setSize(
            AutoSizeUtils.dp2px(DirectApp.instance, 150),
            AutoSizeUtils.dp2px(DirectApp.instance, 200)
        )
        // A query appended to the video URL asks the server for a frame when no first-frame URL is
        // stored.
        val thumbUrl = when {
            //优先使用首帧地址，如果无首帧地址则获取第一秒的视频帧
            item.first_frame.isNullOrEmpty() -> {
                "${item.video}?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto"
            }
            else -> item.first_frame
        }

        // The tag records which video this binding was last bound to, and the Glide callbacks
        // check it.
        clickVideo.tag = item.video

        Glide.with(videoPrepareView.thumbView).asBitmap().load(thumbUrl)
            .into(object : CustomTarget<Bitmap>() {

                override fun onLoadFailed(errorDrawable: Drawable?) {

                    super.onLoadFailed(errorDrawable)

                    // A late failure for an item that has since been rebound is ignored.
                    if (clickVideo.tag != item.video) return
                    //封面图加载失败时显示默认图
                    videoPrepareView.thumbView.setImageResource(R.drawable.ic_default_img)

                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    if (clickVideo.tag != item.video) return
                    // The container is resized from the real thumbnail orientation, replacing the
                    // portrait box set above.
                    playerContainer.setSize(resource.width, resource.height)

                    //加载缩略图
                    videoPrepareView.thumbView.setImageBitmap(resource)
                }

                // Nothing is released here, because the bitmap is handed to the thumb view and not
                // kept by the target.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
    }
}

private fun LayoutDynamicContentItemBinding.setImages(item: DynamicEntity, support: RecyclerSupport) {

    if (item.images.isNullOrEmpty()) {
        dynamicImgLayout.visibility = View.GONE
    } else {
        dynamicImgLayout.visibility = View.VISIBLE
        playerContainer.visibility = View.GONE

        // The images field holds a comma-separated list of URLs, and its item count selects single
        // or grid layout.
        val imgList = item.images.split(",")

        when (imgList.size) {
            1 -> {

                //单图
                ivSingleImg.visibility = View.VISIBLE
                rvDynamicImg.visibility = View.GONE

                //displayUtil.screenWidth - 左边距(15dp) - 右边距(15dp)

                val mMaxWidth =
                    DisplayUtil.screenWidth(dynamicImgLayout.context) - AutoSizeUtils.dp2px(
                        DirectApp.instance,
                        30
                    )//动态图片布局最大宽
                // Max height keeps a 240:330 ratio to max width; for example, a 330 dp max width
                // gives a 240 dp max height.
                val mMaxHeight =
                    (AutoSizeUtils.dp2px(DirectApp.instance, 240).toFloat() * mMaxWidth / AutoSizeUtils.dp2px(
                        DirectApp.instance,
                        330
                    )).toInt()//动态图片布局最大高

                // The tag lets the asynchronous callbacks below drop results for a rebound item.
                ivSingleImg.tag = item.images

                //图片宽高取发布时存入
                if (item.image_width==0 || item.image_height==0) {
                    // Without stored dimensions, the bitmap is loaded first to measure it, and
                    // that same bitmap is then shown.
                    Glide.with(ivSingleImg).asBitmap().load(item.images)
                        .into(object : CustomTarget<Bitmap>() {

                            override fun onLoadFailed(errorDrawable: Drawable?) {

                                super.onLoadFailed(errorDrawable)

                                if (ivSingleImg.tag != item.images) return
                                // Passing 0x0 sizes the view to the full max box, and then the
                                // support image loader tries the URL itself.
                                ivSingleImg.setImageSize(mMaxWidth, mMaxHeight, 0, 0)
                                support.imageLoader?.display(
                                    ivSingleImg,
                                    item.images
                                )
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if (ivSingleImg.tag != item.images) return
                                ivSingleImg.setImageSize(mMaxWidth, mMaxHeight, resource.width, resource.height)

                                ivSingleImg.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                        })
                }else{

                    // Stored dimensions let the view be sized before loading, so the support
                    // loader does the display.
                    ivSingleImg.setImageSize(mMaxWidth, mMaxHeight, item.image_width, item.image_height)
                    support.imageLoader?.display(
                        ivSingleImg,
                        item.images
                    )
                }

            }//单图

            else -> {

                ivSingleImg.visibility = View.GONE
                rvDynamicImg.visibility = View.VISIBLE

                // Two or four images use two columns (a 2x2 grid for four), and other counts use
                // three.
                val spanCount = if (imgList.size == 2 || imgList.size == 4) 2 else 3
                rvDynamicImg.layoutManager = GridLayoutManager(rvDynamicImg.context, spanCount)
                // The decoration is added only once, because the binding is reused and each add
                // would stack more spacing.
                if (rvDynamicImg.itemDecorationCount == 0)
                    rvDynamicImg.addItemDecoration(
                        GridDividerItemDecoration(
                            AutoSizeUtils.dp2px(DirectApp.instance, 8f),
                            AutoSizeUtils.dp2px(
                                DirectApp.instance,
                                8f
                            ),
                            0
                        )
                    )
                // A new adapter is built on each bind, and its image cells are drawn by the shared
                // support loader.
                val imageAdapter = object : BaseVbQuickAdapter<String, LayoutDynamicImgItemBinding>() {
                    override fun genericViewBinding(
                        layoutInflater: LayoutInflater,
                        parent: ViewGroup,
                        viewType: Int
                    ): LayoutDynamicImgItemBinding {
                        val binding = LayoutDynamicImgItemBinding.inflate(layoutInflater, parent, false)
                        return binding
                    }

                    // When support has no imageLoader, the cell is left empty and convertData
                    // returns Unit.
                    override fun convertData(holder: BaseVbHolder<LayoutDynamicImgItemBinding>, item: String) =
                        support.imageLoader?.display(holder.mBinding.ivDynamicImg, item) ?: Unit
                }


                imageAdapter.setNewData(imgList)
                // A tap opens a full-screen viewer over the whole image list, starting from the
                // tapped index.
                imageAdapter.setOnItemClickListener { _, view, postion ->
                    val imageView = view.findViewById<ImageView>(R.id.ivDynamicImg)
                        ?: return@setOnItemClickListener
                    XPopup.Builder(view.context)
                        .isTouchThrough(true)
                        .asCustom(CustomImageViewerPopupView(view.context).apply {

                            setImageUrls(imgList)
                            setBgColor(Color.parseColor("#000000"))
                            setXPopupImageLoader(AlbumImageLoader())
                            isShowIndicator(true)
                            isShowSaveButton(true)
                            // The tapped view and index are passed as the viewer's source view.
                            setSrcView(imageView, postion)//设置 原始视图 及其 所在位置
                            // When the viewer changes page, the source view is switched to the
                            // child at that index among the grid's attached children. If the
                            // parent, child or image view is missing, the update is skipped.
                            setSrcViewUpdateListener { popupView, position ->
                                val recyclerView = (view.parent as RecyclerView?) ?: return@setSrcViewUpdateListener
                                val childView = recyclerView.getChildAt(position) ?: return@setSrcViewUpdateListener
                                val childImageView = childView.findViewById<ImageView>(R.id.ivDynamicImg)
                                    ?: return@setSrcViewUpdateListener
                                popupView.updateSrcView(childImageView)
                            }
                        })
                        .show()


                }

                // The adapter is set after its data and click listener are ready.
                rvDynamicImg.adapter = imageAdapter
            }

        }
    }
}
