package com.zalrozo.view.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hl.bulutu.R

/**
 * The peer's hobbies in the chat header, one tag (item_hobby, a TextView) each.
 */
class ChatHobbyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hobby) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        (helper?.itemView as? TextView)?.text = item
    }
}
