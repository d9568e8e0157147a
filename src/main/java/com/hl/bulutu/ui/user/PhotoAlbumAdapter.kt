/*
 * Binds album photos into a grid and keeps the multi-selection used by the activity's delete flow.
 * Selections are stored as adapter positions in selectPos and toggled by checkPosition, which
 * writes the activity's count label directly. The editStatus setter clears selections when edit
 * mode ends and redraws every row so the check icons show or hide.
 */
package com.hl.bulutu.ui.user

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.ui.user.entity.PhotoBean
import com.hl.bulutu.utils.ImageLoader
import me.jessyan.autosize.AutoSizeCompat

class PhotoAlbumAdapter(
    private val activity: PhotoAlbumActivity,
    layoutResId: Int
): BaseQuickAdapter<PhotoBean.ListBean, BaseViewHolder>(layoutResId) {

    var editStatus: Boolean = false
        set(value) {
            if (!value) {
                selectPos.clear()
            }
            field = value
            notifyDataSetChanged()
        }
    val selectPos: HashSet<Int> = hashSetOf()

    var mPicList: MutableList<String> = arrayListOf()

    fun checkPosition(position: Int) {
        if (selectPos.contains(position)) {
            selectPos.remove(position)
        } else {
            selectPos.add(position)
        }
        notifySetData(position)
        activity.mBinding.tvPhotoNum.text = "已选中${selectPos.size}项"
    }

    override fun convert(helper: BaseViewHolder?, item: PhotoBean.ListBean?) {
        helper?.itemView?.resources?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it)
        }
        helper?.addOnClickListener(R.id.ivCheckStatus)
        item?.run {
            helper?.getView<ImageView>(R.id.ivCheckStatus)?.run {
                visibility = if (editStatus) View.VISIBLE else View.GONE
                // Selection is looked up by the holder's adapter position, matching how
                // checkPosition stores it.
                isSelected = selectPos.contains(helper.adapterPosition)
            }
            helper?.getView<ImageView>(R.id.albumImg)?.let {
                ImageLoader.getInstance(mContext).display(it, item.image)
            }
        }
    }
}
