/*
 * Wraps one LikeList record as a list cell and binds it into a row. The row shows the liker's
 * avatar, name, age, height, orientation, like count and latest time. On each bind, the nested
 * holder reads the cell's data again. It hides age and height when they are not positive, and
 * orientation when it is null or empty. Tapping the avatar opens the liker's info screen.
 */
package com.hl.bulutu.ui.user.info.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVH
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.FragmentUserPageLikeItemBinding
import com.hl.bulutu.ui.user.entity.LikeList
import com.hl.bulutu.ui.user.info.UserInfoActivity

class UserPageLikeItemCell(val data: LikeList) : ItemCell {

  /**
   * The identity is the uid alone, so content changes under the same uid keep the same identity.
   */
  override fun itemId(): String {
    return data.uid.toString()
  }

  override fun itemContent(): String {
    return data.toString()
  }


  override fun layoutId(): Int {
    return R.layout.fragment_user_page_like_item
  }

  override fun createVH(
    inflater: LayoutInflater,
    parent: ViewGroup,
    support: RecyclerSupport
  ): BaseVH {
    val mBinding = FragmentUserPageLikeItemBinding.inflate(inflater, parent, false)
    return HomeItemVH(mBinding, support)
  }

  class HomeItemVH(
    private val mBinding: FragmentUserPageLikeItemBinding,
    support: RecyclerSupport
  ) : BaseVH(mBinding.root, support) {
    override fun bind(cell: ItemCell, payloads: MutableList<Any>) {
      // A cell of any other type leaves the row unchanged instead of throwing.
      val item = cell as? UserPageLikeItemCell ?: return
      val data = item.data
      val userInfo = data.user_info
      mBinding.apply {
        support.imageLoader?.let {
          it.display(
            ivHeader,
            userInfo.avatar,
            R.mipmap.ic_default_header,
            R.mipmap.ic_default_header
          )
        }
        tvName.text = userInfo.nickname
        tvAge.visibility = if (userInfo.age > 0) View.VISIBLE else View.GONE
        tvAge.text = "${userInfo.age}岁"
        // Only status 1 marks the like icon as selected; any other value clears it.
        ivLike.isSelected = data.status == 1
        tvHeight.visibility = if (userInfo.height > 0) View.VISIBLE else View.GONE
        tvHeight.text = "${userInfo.height}cm"
        tvTropism.visibility = if ((userInfo.orientation.isNullOrEmpty()) )View.GONE else View.VISIBLE
        tvTropism.text = userInfo.orientation
        tvIntro.text = "赞了${data.like_num}次"
        tvTime.text = "${data.latest_createtime}"
        ivHeader.setOnClickListener {
          // Ignore clicks that come within 500 ms of the last accepted one
          val lastClick = ivHeader.getTag(R.id.view_click_timestamp) as Long? ?: 0L
          val now = System.currentTimeMillis()
          // The stored time moves forward only on accepted taps. For example, with an accepted tap
          // at 700 ms, a tap at 1000 ms is dropped and a tap at 1300 ms goes through.
          if (now - lastClick > 500L) {
            ivHeader.setTag(R.id.view_click_timestamp, now)
            UserInfoActivity.start(ivHeader.context, userInfo.id)
          }
        }
      }
    }
  }

}
