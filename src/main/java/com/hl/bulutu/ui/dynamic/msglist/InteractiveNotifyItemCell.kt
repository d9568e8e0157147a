/*
 * A list cell for one interaction notification, plus the view holder that draws it. createVH
 * inflates the item binding into an InteractiveNotifyItemVH. bind fills in the avatar, nickname
 * and time, then sets the content text according to mType. It then chooses the thumbnail and play
 * icon from data.dynamic_type. Avatar clicks go to support.clickViewCallback with the holder's
 * current adapter position, and repeat clicks are filtered by a timestamp stored in the clicked
 * view's tag.
 */
package com.hl.bulutu.ui.dynamic.msglist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.ItemInteractiveNotifyBinding
import com.hl.bulutu.ui.dynamic.entity.InteractiveNotifyEntity
import me.jessyan.autosize.AutoSizeCompat

//type 1:赞我的 2:评论我的 3:回复我的
class InteractiveNotifyItemCell(val mType: Int, val data: InteractiveNotifyEntity) : ItemCell
{

    override fun layoutId(): Int = R.layout.item_interactive_notify

    // The cell's identity comes only from data.id, while itemContent reflects the whole entity
    // through toString.
    override fun itemId(): String = data.id.toString()

    override fun itemContent(): String = data.toString()

    override fun createVH(inflater: LayoutInflater, parent: ViewGroup, support: RecyclerSupport): BaseVH = InteractiveNotifyItemVH(ItemInteractiveNotifyBinding.inflate(inflater, parent, false), support)

    class InteractiveNotifyItemVH(val binding: ItemInteractiveNotifyBinding,
                                  support: RecyclerSupport) : BaseVH(binding.root, support)
    {
        // The listener is set once per holder, not on every bind. The position is read when the
        // click happens, so a recycled holder still reports its current row.
        init
        {
            binding.ivHeader.setOnClickListener(
                    object : View.OnClickListener
                    {
                        //忽略500毫秒内的重复点击
                        override fun onClick(v: View)
                        {
                            // With no tag yet, lastClick is 0, so the first click always gets
                            // through. Example: a click at 1000 is accepted and stored. A click at
                            // 1400 is dropped because the gap is 400. A click at 1501 passes
                            // because the gap is 501. Dropped clicks don't update the tag, so the
                            // window counts from the last accepted click.
                            val lastClick: Long = v.getTag(
                                    R.id.view_click_timestamp
                            ) as Long? ?: 0
                            val eventTime: Long = System.currentTimeMillis()
                            if (eventTime - lastClick > 500)
                            {
                                v.setTag(
                                        R.id.view_click_timestamp, eventTime
                                )
                                // If clickViewCallback is null, the click is accepted and
                                // timestamped, but nothing else happens.
                                support.clickViewCallback?.invoke(
                                        v,
                                        bindingAdapterPosition
                                )
                            }
                        }
                    }
            )
        }

        override fun bind(cell: ItemCell, payloads: MutableList<Any>)
        {
            // Cells of any other type are ignored, and payloads are not read.
            if (cell is InteractiveNotifyItemCell)
            {
                // Density is reapplied through AutoSizeCompat before views are filled, so sizes
                // stay consistent when holders are bound.
                AutoSizeCompat.autoConvertDensityOfGlobal(binding.root.resources)
                val data = cell.data
                support.imageLoader?.display(binding.ivHeader, data.avatar,
                        R.mipmap.ic_default_header, R.mipmap.ic_default_header)
                binding.tvNickname.text = data.nickname
                binding.tvTime.text = data.createtime
                // Type 1 shows the content as it is. Types 2 and 3 add a fixed prefix in front of
                // data.content.
                when (cell.mType)
                {
                    1 ->
                    {
                        binding.tvContent.text = data.content
                    }
                    2 ->
                    {
                        binding.tvContent.text = "评论了你：${data.content}"
                    }
                    3 ->
                    {
                        binding.tvContent.text = "回复了你：${data.content}"
                    }
                }
                // Every branch sets the visibility of both ivPhoto and ivPlay, so a recycled
                // holder never keeps the previous row's thumbnail state. Type 0 shows data.images.
                // Type 1 shows data.first_frame with the play icon. Any other value hides both.
                when (data.dynamic_type)
                {
                    //0 图片 1:视频 其他(无附带)
                    0 ->
                    {
                        support.imageLoader?.display(binding.ivPhoto, data.images)
                        binding.ivPhoto.visibility = View.VISIBLE
                        binding.ivPlay.visibility = View.GONE
                    }
                    1 ->
                    {
                        support.imageLoader?.display(binding.ivPhoto, data.first_frame)
                        binding.ivPhoto.visibility = View.VISIBLE
                        binding.ivPlay.visibility = View.VISIBLE
                    }
                    else ->
                    {
                        binding.ivPhoto.visibility = View.GONE
                        binding.ivPlay.visibility = View.GONE
                    }
                }

            }
        }
    }
}
