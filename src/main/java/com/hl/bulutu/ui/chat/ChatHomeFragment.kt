/*
 * Hosts the chat home screen: a one-tab pager showing a chat list, a menu button that opens a
 * popup of list actions, and a local quiet-browse flag. The flag starts false and is set from
 * `SettingVM.notifySettingEntity`. A "quietly_look" event bus message asks `SettingVM` to save a
 * new value. A successful `editUserConfig` result then flips the flag. Each change is also written
 * to `Storage` under `Key.QUIETLYLOOK`.
 */
package com.hl.bulutu.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentChatHomeBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.db.AppDataBase
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2
import com.hl.bulutu.ui.chat.list.ChatListFragment
import com.hl.bulutu.ui.dialog.ChatListMoreActionPopup
import com.hl.bulutu.ui.dialog.DiySystemDialog
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.yly.storage.Key
import com.yly.storage.Storage

/***
 *
 *   聊天消息主 Fragment
 */
class ChatHomeFragment : BaseVbFragment<FragmentChatHomeBinding>() {

    /**
     * Tab titles; it holds one entry to match the one page in `mPagerAdapter`.
     */
    private val mTabs by lazy {
        arrayListOf<CustomTabEntity>(TabEntity("消息"))
    }

    private val mPagerAdapter by lazy {
        // Holds a single `ChatListFragment` page, created with argument 0.
        ViewPagerAdapter(this, arrayListOf(ChatListFragment.getInstance(0)))
    }

    /**
     * Local copy of the quiet-browse setting, passed into the more-actions popup; it stays false
     * until the first settings result arrives.
     */
    private var quietlyLook = false

    override fun providerViewBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): FragmentChatHomeBinding {
        return FragmentChatHomeBinding.inflate(layoutInflater, container, false)
    }

    private val setViewModel: SettingVM by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.run {
            tabChat.setTabData(mTabs)
            vpContent.adapter = mPagerAdapter
            // Stops `ViewPager2` from saving and restoring its own state, so a recreated view
            // starts from the adapter set here.
            vpContent.isSaveEnabled = false
            tabChat.bindViewPager2(vpContent)
            tabChat.currentTab = 0

            // ignore repeated clicks within 500 ms
            ivChatMenu.setOnClickListener {
                // The tag holds the time of the last accepted click; with no tag it is 0, so the
                // first click always passes. Clicks at 1000 and 1300 ms show one popup, since 300
                // is not over 500.
                val last = ivChatMenu.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - last > 500L) {
                    ivChatMenu.setTag(R.id.view_click_timestamp, now)
                    showMorePopup()
                }
            }
        }

        setViewModel.notifySettingEntity.observe(this) {
            // Only the value 1 counts as on; any other value turns the flag off.
            quietlyLook = it.quietly_browse == 1
            Storage.instance().set(Key.QUIETLYLOOK, it.quietly_browse == 1)
        }
        setViewModel.editUserConfig.observe(this) {
            // `second` gates on success and `first` names the edited key; only "quietly_browse" is
            // acted on.
            if (it.second) {
                when (it.first) {
                    "quietly_browse" -> {
                        ToastUtils.show(requireContext(), "完成")
                        // Flips the current value instead of reading the value that was sent, so
                        // it depends on `quietlyLook` matching the saved setting before the edit.
                        quietlyLook = !quietlyLook
                        Storage.instance().set(Key.QUIETLYLOOK, quietlyLook)
                    }
                    else -> {

                    }
                }
            }

        }
        setViewModel.editUserConfigError.observe(this) {
            ToastUtils.show(requireContext(), it)

        }

        // The event carries the wanted state; for non-VIP users a web page opens, yet the edit
        // request below is still sent.
        LiveEventBus.get<Boolean>("quietly_look").observe(this, Observer { b ->
            if (!DataBus.instance().isVip) {
                WebActivity.start(requireContext(), "https://h5.vendor.example/app/vip", fullScreen = false)
            }
            // Encodes true as "1" and false as "0", matching the `quietly_browse == 1` check
            // above.
            setViewModel.editUserConfig("quietly_browse", if (b) "1" else "0")
        })

    }


    companion object {
        fun getInstance() = ChatHomeFragment()
    }


    /**
     * Index 2 asks for confirmation before clearing, 1 clears unread counts, and 3 and 5 only
     * dismiss; any other index leaves the popup open.
     */
    fun showMorePopup() {
        XPopup.Builder(requireContext()).isDestroyOnDismiss(false).asCustom(
            ChatListMoreActionPopup(quietlyLook, requireContext()) { popup, i ->
                when (i) {

                    2 -> {
                        showTip()
                        popup.dismiss()
                    }
                    1 -> {
                        AppDataBase.getInstance().conversationDao.clearAllUnReadNum()
                        ToastUtils.show(requireContext(), "完成")
                        popup.dismiss()
                    }
                    3 -> {
                        popup.dismiss()
                    }
                    5 -> {
                        popup.dismiss()
                    }

                }

            }).show()
    }

    private fun showTip() {
        val builder = DiySystemDialog.Builder(requireContext())
        builder.setMessage("清空不会删除聊天内容，确定清空所有聊天记录吗?")
        builder.setTitle("提示")
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setPositiveButton("确定") { dialog, _ ->
            AppDataBase.getInstance().conversationDao.delAllConversationById()
            ToastUtils.show(requireContext(), "完成")
            dialog.dismiss()
        }
        builder.setDisplayClose(false)
        builder.create().show()
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the user config each time the fragment resumes.
        setViewModel.getUserConfig("2")
    }

}
