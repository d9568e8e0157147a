/*
 * Describes one comment row for a recycler list by holding a CommentEntity and a flag for whether
 * its replies are expanded. It supplies a layout, an identity string and a content string, and
 * builds a DynamicCommentVH from the inflated binding.
 */
package com.hl.bulutu.ui.dynamic.detail.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutDynamicCommentItemBinding
import com.hl.bulutu.ui.dynamic.entity.CommentEntity

class DynamicCommentItemCell(
    val data: CommentEntity,
    var expandReply: Boolean = false
) : ItemCell {


    override fun layoutId() = R.layout.layout_dynamic_comment_item

    /**
     * Joins the id and the content, so editing a comment's text also gives it a new identity.
     */
    override fun itemId(): String = "${data.id}${data.content}"

    /**
     * Appends the flag to the data's string form, so toggling expandReply alone changes this value
     * even when the data is unchanged.
     */
    override fun itemContent(): String = "" + data + expandReply

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        // Passes false so that the view takes its layout parameters from the parent but is not
        // attached to it yet.
        val binding = LayoutDynamicCommentItemBinding.inflate(inflater, parent, false)
        return DynamicCommentVH(binding, support)
    }
}
