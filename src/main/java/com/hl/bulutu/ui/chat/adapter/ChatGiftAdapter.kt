/*
 * Binds gift entities into a list with two row layouts chosen by itemType: 0 for gifts and 1 for
 * cards. A single selected position is shared by the methods: setSelected updates it, convert
 * reads it to mark the matching gift view as selected, and getSelectedItem returns the entity
 * there. When built with showOriginPrice true, gifts with a non-empty original_price also show
 * that price struck through.
 */
package com.hl.bulutu.ui.chat.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.db.entity.GiftListModel

import me.jessyan.autosize.AutoSizeCompat

class ChatGiftAdapter(private val showOriginPrice:Boolean=false): BaseMultiItemQuickAdapter<GiftListModel.GiftEntity, BaseViewHolder>(null) {

    /**
     * Starts at 0, so the first item counts as selected before any tap; only setSelected changes
     * it.
     */
    var selectedPosition = 0
        private set

    init {
        addItemType(0, R.layout.layout_chat_gift_item)
        addItemType(1, R.layout.layout_chat_card_item)
    }

    fun setSelected(position: Int) {
        val lastPos = selectedPosition
        selectedPosition = position
        // Both the previous and the new position go to notifySetData, so each of those items can
        // be bound again with its new selection state.
        notifySetData(lastPos)
        notifySetData(selectedPosition)
    }

    fun getSelectedItem():GiftListModel.GiftEntity?{
        return getItem(selectedPosition)
    }


    private val rewardTypeMap = mapOf(
        1 to "聊天卡", 2 to "语音卡", 3 to "视频卡"
    )

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: GiftListModel.GiftEntity?) {
        if (helper == null) return
        // Re-applies the AutoSize global density to the item's resources before any view is bound.
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.resources)
        // Card rows show only an image and "label x count", e.g. card_type 2 with num 5 gives the
        // second label followed by "x5".
        if (item?.itemType == 1) {
            Glide.with(mContext).load(item.image).into(helper.getView<ImageView>(R.id.ivGiftIcon))
            helper.getView<TextView>(R.id.tvGiftName)?.run {
                text = "${rewardTypeMap[item.card_type]}x${item.num}"
            }
        } else {
            // Requires both the constructor flag and a non-empty original_price on the entity.
            val hasOriginalPrice=showOriginPrice&&!item?.original_price.isNullOrEmpty()
            helper.getView<View>(R.id.layoutOriginalPrice).visibility=if(hasOriginalPrice) View.VISIBLE else View.GONE
            if(hasOriginalPrice) {
                helper.getView<TextView>(R.id.tvOriginalPrice).run {
                    // substringBefore(".") drops the fractional part, so "99.00" becomes "99"; a
                    // string without a dot is kept whole.
                    this.text = item?.original_price?.substringBefore(".")
                    // 原价加删除线
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            // Compared against adapterPosition, so a recycled view takes on the selection state of
            // the item it now shows.
            helper.itemView.isSelected = selectedPosition == helper.adapterPosition
            Glide.with(mContext).load(item?.image).into(helper.getView<ImageView>(R.id.ivGiftIcon))
            helper.getView<TextView>(R.id.tvGiftName)?.run {
                this.text = item?.name
            }
            helper.getView<ImageView>(R.id.ivGiftLock)?.run {
                // The lock icon is shown when isIs_give is false.
                visibility = if (!item?.isIs_give!!) View.VISIBLE else View.GONE
            }
            helper.getView<TextView>(R.id.tvGiftLevel)?.run {
                // The level badge is hidden only when flag_grade equals "0"; any other value,
                // including null, shows it.
                visibility = if (item?.flag_grade.equals("0")) View.GONE else View.VISIBLE
            }
            helper.getView<TextView>(R.id.tvGiftLevel)?.run {
                this.text = "LV." + item?.flag_grade
            }
            helper.getView<TextView>(R.id.tvGiftPrice)?.run {
                this.text = item?.price?.substringBefore(".")
            }
        }
    }
}
