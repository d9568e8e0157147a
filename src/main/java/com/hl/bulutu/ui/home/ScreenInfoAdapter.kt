/*
 * Renders each screen-feed post as a row showing avatar, name, age, height, orientation, IP
 * region, like count, reply count and either a text or a voice body, and wires every tappable area
 * back to the HomeFragment passed in. Voice and like taps go to their own listener classes, while
 * reply, the more menu and the user header use inline handlers. Each inline handler drops repeat
 * taps by keeping the last accepted time in the view's tag, so the timestamp lives with the view
 * rather than with the adapter.
 */
package com.hl.bulutu.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.BaseVbHolder
import com.hl.bulutu.base.adapter.BaseVbQuickAdapter
import com.hl.bulutu.databinding.ItemMainScreenInfoBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.dialog.ReplyScreenMsgPopup
import com.hl.bulutu.ui.home.entity.ScreenItemEntity
import com.hl.bulutu.ui.user.ReportActivity
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * All actions triggered from a row (popups, comments, blocking, loading indicator) run through the
 * held HomeFragment, so the adapter can only be used while that fragment is attached.
 */
class ScreenInfoAdapter(private val homeFragment: HomeFragment) :
    BaseVbQuickAdapter<ScreenItemEntity, ItemMainScreenInfoBinding>() {
    override fun genericViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMainScreenInfoBinding {
        return ItemMainScreenInfoBinding.inflate(layoutInflater, parent, false)
    }

    override fun convertData(
        holder: BaseVbHolder<ItemMainScreenInfoBinding>,
        item: ScreenItemEntity
    ) {
        ImageLoader.getInstance(holder.mBinding.ivAvatar).display(
            holder.mBinding.ivAvatar,
            item.user_info.avatar,
            R.mipmap.ic_default_header,
            R.mipmap.ic_default_header
        )
        // The voice area gets a ScreenClickListener built with a 500 value and with references to
        // this adapter, the fragment, the row holder and the item.
        holder.mBinding.rlVoicePlayer.setOnClickListener(ScreenClickListener(holder.mBinding.rlVoicePlayer, 500, this, homeFragment, holder, item))
        holder.mBinding.screenReplyLayout.setOnClickListener {
            // A missing tag falls back to 0, so the first tap always passes; with taps at t, t+300
            // and t+600 ms, the second is dropped and the third is accepted.
            var mLastClickTime =
                it.getTag(R.id.view_click_timestamp) as? Long ?:0
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime > 500) {
                mLastClickTime = currentTime
                it.setTag(R.id.view_click_timestamp, mLastClickTime)
                // Replying to your own post is refused with a toast that points to the other
                // places where replies can be made.
                if (item.user_info.id == DataBus.instance().uidNum) {
                    ToastUtils.show(homeFragment.requireContext(), "可以在左上角霸屏小喇叭或私信中回复")
                } else {
                    // The popup is kept on the fragment so the fragment can reach it after the
                    // reply is sent.
                    homeFragment.sendBottlePopup = XPopup.Builder(homeFragment.requireContext())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                        .dismissOnTouchOutside(true)
                        .asCustom(ReplyScreenMsgPopup(homeFragment.requireContext() as FragmentActivity) {
                            // The reply text is stored on the fragment, then sent with the row's
                            // current layout position and the post id, and the loading indicator
                            // is shown until the fragment handles the result.
                            homeFragment.replyMsg = it
                            homeFragment.viewModel.doComment(holder.layoutPosition,mutableMapOf(Pair("id","${item.id}"),Pair("content",it)))
                            homeFragment.showLoading()
                        })
                        .show()
                }
            }
        }

        holder.mBinding.screenLikeLayout.setOnClickListener(ScreenLikeClickListener(holder.mBinding.screenLikeLayout, 100, item, homeFragment, holder))
        holder.mBinding.ivScreenMore.setOnClickListener {
            var mLastClickTime =
                it.getTag(R.id.view_click_timestamp) as? Long ?:0
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime > 500) {
                mLastClickTime = currentTime
                it.setTag(R.id.view_click_timestamp, mLastClickTime)
                // The menu actions are chosen by comparing the selected text, so the labels in
                // this array must match the strings checked in onSelect.
                XPopup.Builder(homeFragment.requireActivity())
                    .isViewMode(true)
                    .asBottomList(null,arrayOf("加入黑名单","举报"),intArrayOf(),-1
                        ,object :OnSelectListener{
                            override fun onSelect(position: Int, text: String?) {
                                if (text == "加入黑名单"){
                                    // Blocking passes the row position and the poster's id as a
                                    // string to the fragment's confirmation tip.
                                    homeFragment.showTip(holder.layoutPosition, item.user_info.id.toString())
                                }else if (text == "举报"){
                                    // Reporting opens ReportActivity with the value 3 and the post
                                    // id.
                                    ReportActivity.toActivity(homeFragment.requireContext(),3,item.id.toString())
                                }
                            }
                        }, R.layout.layout_bottom_list_pop,R.layout.layout_bottom_list_pop_item)
                    .show()
            }
        }
        holder.mBinding.llUinfo.setOnClickListener {
            var mLastClickTime =
                it.getTag(R.id.view_click_timestamp) as? Long ?:0
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime > 500) {
                mLastClickTime = currentTime
                it.setTag(R.id.view_click_timestamp, mLastClickTime)
                homeFragment.showScreenPopup(item, holder.layoutPosition)
            }

        }
        // The more menu is hidden on your own posts.
        holder.mBinding.ivScreenMore.isVisible = item.user_info.id != DataBus.instance().uidNum
        holder.mBinding.tvLikeNum.setText("${item.like_num}")

        holder.mBinding.ivLike.isSelected = item.is_like

        // Type 1 shows the text body and type 2 the voice body; any other type hides both.
        holder.mBinding.tvMsg.isVisible = item.type == 1
        holder.mBinding.llVoice.isVisible = item.type == 2
        holder.mBinding.tvVoiceTime.text = "${item.length}s"

        holder.mBinding.tvAge.text = "${item.user_info.age}岁"
        // Age and height are strings, so only the exact value "0" hides them.
        holder.mBinding.tvAge.isVisible = item.user_info.age != "0"
        holder.mBinding.tvHeight.text = "${item.user_info.height}cm"
        holder.mBinding.tvHeight.isVisible = item.user_info.height != "0"
        holder.mBinding.tvTropism.text = item.user_info.orientation
        holder.mBinding.tvMsg.text = item.content
        holder.mBinding.tvName.text = item.user_info.nickname
        holder.mBinding.tvLocal.text = "IP归属地：${item.province}"
        holder.mBinding.tvLocal.isVisible = !item.province.isNullOrEmpty()
        // This check uses item.uid, whereas the other own-post checks use user_info.id. On your
        // own posts the count is always shown, even 0; on other posts a count of 0 is replaced by
        // the reply label.
        if (item.uid == DataBus.instance().uidNum){
            holder.mBinding.tvReply.text = item.comment_count.toString()
        }else{
            holder.mBinding.tvReply.text = if (item.comment_count == 0)"回复" else item.comment_count.toString()
        }


    }
}
