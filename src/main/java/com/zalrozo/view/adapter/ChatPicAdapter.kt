/*
 * Shows chat image URLs in a list, loading each into a rounded image with Glide, and opens a
 * full-screen XPopup image viewer when an item is tapped. The viewer receives the adapter's whole
 * data list and the tapped position, so it can page through all images. As the viewer pages, the
 * listener finds the matching on-screen item and hands its image view back, so closing animates
 * into the current thumbnail.
 */
package com.zalrozo.view.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.widget.popupView.AlbumImageLoader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.util.DensityUtil

@SuppressLint("CheckResult")
class ChatPicAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_chat_intro_pic) {

    init {

        // A new viewer is built and shown on every tap, starting at the tapped data position with
        // the save button hidden and a black background.
        setOnItemClickListener { adapter, view, position ->
            //查看大图
            val builder = XPopup.Builder(view.context)
                .isTouchThrough(true)
                .asImageViewer(view.findViewById(R.id.imgPic), position, data,
                    false, true, -1, -1,
                    DensityUtil.dp2px(10f), true,
                    Color.rgb(32, 36, 46), OnSrcViewUpdateListener { popupView, position ->
                        // 作用是当Pager切换了图片，需要更新源View，这样关闭的时候才有过渡动画
                        val recyclerView = view.parent as RecyclerView? ?: return@OnSrcViewUpdateListener
                        // The layout manager looks up the view bound to that adapter position. When no
                        // view is laid out there, the listener returns and the source view is left
                        // unchanged.
                        val childAt: View? = recyclerView.layoutManager?.findViewByPosition(position + headerLayoutCount)
                        // The pager reports a data index, so headerLayoutCount is added when
                        // looking up the child: with one header, image 3 sits at adapter position
                        // 4.
                        val imgPic = childAt?.findViewById<ImageView>(R.id.imgPic) ?: return@OnSrcViewUpdateListener
                        popupView.updateSrcView(imgPic)
                    }, AlbumImageLoader(R.drawable.ic_default_img), null).setBgColor(Color.parseColor("#000000"))
                    .isShowSaveButton(false)
            builder.show()
        }
    }

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // A null holder or item binds nothing, leaving whatever image the recycled view already
        // showed.
        if (item == null || helper == null) return
        var imgPic = helper.getView<RoundedImageView>(R.id.imgPic)
        Glide.with(imgPic).load(item).into(imgPic)
    }

}
