/*
 * Adapts one ChatListItemEntity to the ItemCell contract used by StableAdapter. It supplies a
 * layout, an item id taken from the entity id and a content string from the entity's toString. Its
 * view holder fills the avatar, nickname and text from that entity.
 */
package com.hl.bulutu.ui.chat.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.LayoutChatListItemBinding
import com.hl.bulutu.db.entity.ChatListItemEntity

class ChatListItemCell(
    val data: ChatListItemEntity
) : ItemCell {
    override fun layoutId(): Int {
        return R.layout.layout_chat_list_item_v2
    }

    /**
     * Two entities with the same id produce the same item id.
     */
    override fun itemId(): String {
        return data.id.toString()
    }

    override fun itemContent(): String {
        return data.toString()
    }

    override fun createVH(
        inflater: LayoutInflater,
        parent: ViewGroup,
        support: RecyclerSupport
    ): BaseVH {
        val binding = LayoutChatListItemBinding.inflate(inflater, parent, false)
        return ChatListItemVH(binding, support)
    }

    class ChatListItemVH(val binding: LayoutChatListItemBinding, support: RecyclerSupport) :
        BaseVH(binding.root, support) {
        override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
            // A cell of any other type leaves the row unchanged.
            if (cell is ChatListItemCell) {
                // If the support has no imageLoader, the avatar is not loaded. The default header
                // is used both as the placeholder and on error.
                support.imageLoader?.display(
                    binding.ivAvatar,
                    cell.data.contactAvatar, placeholder = R.mipmap.ic_default_header,
                    error = R.mipmap.ic_default_header
                )
                binding.tvNickname.text = cell.data.contactName
                binding.tvContext.text = cell.data.context
            }
        }
    }
}
