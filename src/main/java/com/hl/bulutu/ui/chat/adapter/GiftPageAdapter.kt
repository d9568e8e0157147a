/*
 * Shows gifts as pages, where each item is itself a gift adapter. Binding a page only attaches
 * that item adapter to the page's rvGiftList, so the nested adapter then fills that RecyclerView.
 */
package com.hl.bulutu.ui.chat.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R
import com.hl.bulutu.db.entity.GiftListModel

class GiftPageAdapter<V : BaseQuickAdapter<GiftListModel.GiftEntity, BaseViewHolder>> :
    BaseQuickAdapter<V, BaseViewHolder>(R.layout.layout_gift_list) {

    override fun convert(helper: BaseViewHolder?, item: V) {
        if (helper == null) return
        helper.getView<RecyclerView>(R.id.rvGiftList).adapter = item
    }

}
