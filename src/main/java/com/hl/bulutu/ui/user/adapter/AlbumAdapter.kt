/*
 * Binds one album cell: a non-empty photoUrl is drawn into iv_image by the image loader and the
 * llAdd block is hidden, while an empty one shows llAdd instead.
 */
package com.hl.bulutu.ui.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.ui.user.entity.AlbumEntity
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ImageLoaderInterface

class AlbumAdapter: BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.layout_album) {
    override fun convert(helper: BaseViewHolder, item: AlbumEntity?) {
        val llAdd = helper.getView<LinearLayout>(R.id.llAdd)
        // A null item changes nothing, so a reused holder keeps whatever llAdd visibility it had
        // before.
        item?.let {
            if(item.photoUrl.isNotEmpty()) {
                (ImageLoader.getInstance(mContext) as ImageLoaderInterface).display(helper.getView<ImageView>(R.id.iv_image), item.photoUrl)
                llAdd.visibility = View.GONE
            } else {
                llAdd.visibility = View.VISIBLE
            }
        }
    }
}
