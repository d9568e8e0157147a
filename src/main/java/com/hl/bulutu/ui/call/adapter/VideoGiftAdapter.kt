/*
 * Binds gift entries to grid items, showing the icon, the name and a whole-number price, with an
 * optional struck-through original price. The adapter keeps one selected position, starting at 0.
 * setSelected updates it and passes first the old position and then the new one to notifySetData.
 * convert marks the bound item as selected when its adapter position matches.
 */
package com.hl.bulutu.ui.call.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.db.entity.GiftListModel

import me.jessyan.autosize.AutoSizeCompat

class VideoGiftAdapter(
    private val showOriginPrice:Boolean= false
): BaseQuickAdapter<GiftListModel.GiftEntity, BaseViewHolder>(R.layout.layout_gift_item) {
    /**
     * Index into the adapter data; 0 means the first gift counts as selected before any tap.
     */
    private var _selectedPosition = 0
    val selectedPosition:Int get() = _selectedPosition

    fun setSelected(position: Int){
        val lastPosition = _selectedPosition
        _selectedPosition = position
        notifySetData(lastPosition)
        notifySetData(_selectedPosition)
    }

    val selectedItem get() = getItem(_selectedPosition)

    override fun convert(helper: BaseViewHolder?, item: GiftListModel.GiftEntity?) {
        helper?.let {
            AutoSizeCompat.autoConvertDensityOfGlobal(it.itemView.resources)
            // The original price appears only when the constructor flag is set and the item's
            // original_price is non-empty.
            val isShowOriginPrice = if(showOriginPrice) !item?.original_price.isNullOrEmpty() else false
            it.getView<View>(R.id.layoutOriginalPrice).visibility = if(isShowOriginPrice) View.VISIBLE else View.GONE
            if (isShowOriginPrice){
                it.getView<TextView>(R.id.tvOriginalPrice).apply {
                    // Show only the integer part of the price, struck through
                    text = item?.run { original_price?.let { originalPrice -> originalPrice.indexOf(".").let { i -> if (i < 0) originalPrice else originalPrice.subSequence(0, i) } } }
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            it.itemView.isSelected = _selectedPosition == it.adapterPosition
            Glide.with(mContext).load(item?.image).into(it.getView<ImageView>(R.id.ivGiftIcon))
            it.getView<TextView?>(R.id.tvGiftName)?.text = item?.name
            // Cuts at the first dot: "99.50" shows as "99", while "99" shows unchanged.
            it.getView<TextView?>(R.id.tvGiftPrice)?.text =
                item?.run { price?.let { p -> p.indexOf(".").let { i -> if (i < 0) p else p.subSequence(0, i) } } }

        }
    }
}
