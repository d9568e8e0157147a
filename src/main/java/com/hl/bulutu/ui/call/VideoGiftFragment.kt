/*
 * Shows a gift picker for a call in two pager tabs, regular and VIP, fed by the activity-scoped
 * GiftViewModel, and sends the chosen gift with a chosen count. Once the view exists,
 * onViewCreated wires the views, registers observers and requests the balance and gift list; the
 * list is split by gift_type into the two tab adapters. The current pager page picks which
 * adapter's selected item is sent. The count comes from a row of preset buttons or a custom-number
 * popup, kept in giftNum.
 */
package com.hl.bulutu.ui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.R
import com.hl.bulutu.databinding.FragmentVideoGiftBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.db.entity.GiftListModel
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2
import com.hl.bulutu.ui.call.adapter.VideoGiftAdapter
import com.hl.bulutu.ui.chat.adapter.GiftPageAdapter
import com.hl.bulutu.ui.chat.vm.GiftViewModel
import com.hl.bulutu.ui.dialog.CommonCenterPopup
import com.hl.bulutu.ui.dialog.GiftSetNumPopup
import com.hl.bulutu.ui.dialog.RechargePopupView
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.PLog

class VideoGiftFragment : Fragment() {
    companion object {
        @JvmOverloads
        @JvmStatic
        fun getInstance(
            userId: String = "",
            userName: String = "",
            userAvatar: String
        ): VideoGiftFragment {
            val fragment = VideoGiftFragment()
            fragment.arguments = Bundle().apply {
                putString("USER_ID", userId)
                putString("USER_NAME", userName)
                putString("USER_AVATAR", userAvatar)
            }
            return fragment
        }
    }

    /**
     * Read lazily on first use, so arguments must already be set; a missing key becomes an empty
     * string rather than null.
     */
    private val userId: String by lazy { arguments?.getString("USER_ID").orEmpty() }
    private val userName: String by lazy { arguments?.getString("USER_NAME").orEmpty() }
    private val userAvatar: String by lazy { arguments?.getString("USER_AVATAR").orEmpty() }

    internal var mBinding: FragmentVideoGiftBinding? = null
    /**
     * Index i here lines up with child i of layoutNum; the last child is the custom-input button
     * and has no entry.
     */
    internal val giftNumbers: ArrayList<Int> by lazy { arrayListOf(1, 5, 10, 20, 50) }
    /**
     * Starts at 1 to match the first preset button, which initView marks selected.
     */
    internal var giftNum = 1

    private var giftEntity: GiftListModel.GiftEntity? = null

    private val viewModel: GiftViewModel by activityViewModels()

    private val mAdapter: VideoGiftAdapter by lazy {
        VideoGiftAdapter().apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }

    private val mVipAdapter: VideoGiftAdapter by lazy {
        VideoGiftAdapter().apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }

    private val mAnchorAdapter: VideoGiftAdapter by lazy {
        VideoGiftAdapter(true).apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }
    /**
     * Filled elsewhere; this fragment only removes items from it when chatSendLiveGiftResult
     * reports success.
     */
    private val mUserGiftAdapter: VideoGiftAdapter by lazy {
        VideoGiftAdapter(true).apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }

    /**
     * The order must match mTabs and the pager pages, because the send button indexes this list
     * with giftVp.currentItem: 0 is regular gifts and 1 is VIP gifts.
     */
    private val adapterList: ArrayList<VideoGiftAdapter> by lazy {
        arrayListOf(
            mAdapter,
            mVipAdapter
        )
    }

    private val mPagerAdapter: GiftPageAdapter<VideoGiftAdapter> by lazy {
        GiftPageAdapter<VideoGiftAdapter>().apply {
            setNewData(adapterList)
        }
    }
    private val mTabs: ArrayList<CustomTabEntity> by lazy {
        arrayListOf(
            TabEntity("礼物"),
            TabEntity("VIP礼物")
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentVideoGiftBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        viewModel.getMyMoney()
        viewModel.getGiftList()
    }


    private fun initObserver() {
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again with a new view.
        viewModel.myMoneyResult.observe(viewLifecycleOwner) { data ->
            mBinding?.tvMoney?.text = data.balance
            DataBus.instance().refreshMoney(data.balance)
        }
        viewModel.mGiftListLiveData.observe(viewLifecycleOwner) {
            // gift_type 1 goes to the regular tab and 2 to the VIP tab; any other type is shown in
            // neither.
            mAdapter.setNewData(it.filter { gift -> gift.gift_type == 1 })
            mVipAdapter.setNewData(it.filter { gift -> gift.gift_type == 2 })
        }

        viewModel.sendLiveGiftResult.observe(viewLifecycleOwner) {
            it?.apply {
                when (errCode) {
                    200 -> {
                        giftEntity?.run {
                        }

                    }
                    // Code 101 shows the server message and then opens the recharge popup.
                    101 -> {
                        Toast.makeText(requireContext(), errMsg, Toast.LENGTH_SHORT).show()
                        RechargePopupView.show(requireContext())
                    }
                    else -> {
                        ToastUtils.show(requireContext(), errMsg)
                    }
                }
            }
        }
        // result.first marks success and result.second is the item position to drop from
        // mUserGiftAdapter.
        viewModel.chatSendLiveGiftResult.observe(viewLifecycleOwner) {
            it?.let { result ->
                if (result.first && mUserGiftAdapter.getItem(result.second) != null) {
                    if (result.second == -1) {
                        return@observe
                    }
                    mUserGiftAdapter.remove(result.second)
                }
            }
        }
    }

    private fun initMagicIndicator() {
        mBinding?.giftTab?.setTabData(mTabs)
        mBinding?.giftVp?.adapter = mPagerAdapter
        // The binding was set in onCreateView, which runs before onViewCreated calls this, so
        // giftVp is present here.
        mBinding?.giftTab?.bindViewPager2(mBinding?.giftVp!!)
        mBinding?.giftTab?.let {
            it.currentTab = 0
        }
    }

    private val indicatorNavigator: Unit by lazy { }

    /**
     * Created once and kept for the fragment's life. The callback sets giftNum, clears every
     * preset button, and shows the number in tvCustomNum as the selected option.
     */
    private val inputNumTextDialog: GiftSetNumPopup by lazy {
        GiftSetNumPopup(requireContext()) {
            giftNum = it
            mBinding?.layoutNum?.children?.forEach { view ->
                view.isEnabled = true
                view.isSelected = false
            }
            mBinding?.tvCustomNum?.isSelected = true
            mBinding?.tvCustomNum?.text = "$it"

        }
    }

    /**
     * Must run after mBinding is inflated, since every view step goes through it.
     */
    private fun initView() {
        giftNum = 1
        mBinding?.layoutNum?.getChildAt(0)?.isSelected = true
        mBinding?.giftVp?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding?.giftVp?.adapter = mPagerAdapter
        initMagicIndicator()
        val childCount = mBinding?.layoutNum?.childCount ?: 0
        for (i in 0 until childCount) {
            mBinding?.layoutNum?.getChildAt(i)?.apply {
                this.setOnClickListener {
                    // Each button keeps its own last-click time in a view tag, so clicks within
                    // 500 ms of the previous accepted click are ignored. For example, a click at
                    // t=1000 is taken and one at t=1300 is dropped.
                    val lastClickTime = (getTag(R.id.view_click_timestamp) as Long?) ?: 0L
                    val nowClickTime = System.currentTimeMillis()
                    if (nowClickTime - lastClickTime > 500) {
                        this.setTag(R.id.view_click_timestamp, nowClickTime)
                        // The last child opens the custom number input
                        if (i == childCount - 1) {
                            showGiftNumInput()
                        } else {
                            // Every button is re-enabled and unselected, and the custom label is
                            // reset, before the clicked preset is marked.
                            mBinding?.layoutNum?.children?.forEach { view ->
                                view.isEnabled = true
                                view.isSelected = false
                            }
                            mBinding?.tvCustomNum?.text = "自定义"
                            mBinding?.tvCustomNum?.isSelected = false
                            // Disabling the chosen preset means a second tap on it does nothing
                            // until another option is picked.
                            this.isEnabled = false
                            this.isSelected = true
                            // For example, tapping the third button (i = 2) sets giftNum to 10.
                            giftNum = giftNumbers[i]
                        }
                    }
                }
            }
        }
        mBinding?.tvSend?.setOnClickListener {
            // The pager page picks the adapter, so the sent gift is whatever is selected on the
            // visible tab.
            val index = mBinding?.giftVp?.currentItem ?: 0
            if (index < 0) {
                return@setOnClickListener
            }
            // Kept in the field so the sendLiveGiftResult observer can read it later; it can be
            // null if nothing is selected.
            giftEntity = adapterList[index].selectedItem
            PLog.e("giftdialog", giftEntity.toString())
            // VIP gifts require an active VIP membership
            if (index == 1) {
                // Only a type-2 gift on the VIP page is blocked for non-VIP users; they get a
                // prompt whose confirm button opens the VIP web page instead of sending.
                if (giftEntity?.gift_type == 2 && !DataBus.instance().isVip()) {
                    XPopup.Builder(requireContext())
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            CommonCenterPopup(
                                requireContext(),
                                "温馨提示",
                                "开通VIP才可使用专属礼物",
                                "取消",
                                "去开通",
                                true,
                                onConfirmListener = {
                                    WebActivity.start(
                                        requireContext(),
                                        url = "https://h5.vendor.example/app/vip",
                                        fullScreen = false
                                    )
                                    it.dismiss()
                                }
                            )
                        )
                        .show()
                    return@setOnClickListener
                }
            }
            // A missing gift id is sent as an empty string, and the count is sent as text.
            viewModel.sendChatGift(-1, userId.toString(), giftEntity?.id?.toString() ?: "", giftNum.toString())
        }
    }

    internal fun showGiftNumInput() {
        // Not destroyed on dismiss, because inputNumTextDialog is a cached instance shown again on
        // later taps.
        XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(true)
            .hasShadowBg(false)
            .isViewMode(true)
            .asCustom(inputNumTextDialog)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops later callbacks from touching views of a destroyed view
        // hierarchy; each mBinding use is null-safe for this reason.
        mBinding = null
    }

}
