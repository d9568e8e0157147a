/*
 * Shows a chat gift picker with three pages of gifts split by gift_type, a row of quantity
 * buttons, the user's balance and an optional banner, and sends the chosen gift to the user id
 * given in the arguments. When the view is created it wires the pager, tabs and click handlers,
 * starts observing the activity-scoped GiftViewModel, and then asks that model for the balance and
 * the gift list. Results come back through LiveData into the adapters and views. Each
 * ChatGiftAdapter keeps its own selection, while the quantity lives in giftNum, set either by the
 * fixed buttons or by the custom-number popup.
 */
package com.hl.bulutu.ui.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.flyco.tablayout.listener.CustomTabEntity
import com.hl.bulutu.R
import com.hl.bulutu.databinding.FragmentChatGiftBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.db.entity.GiftListModel
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.ext.bindViewPager2
import com.hl.bulutu.ui.chat.adapter.ChatGiftAdapter
import com.hl.bulutu.ui.chat.adapter.GiftPageAdapter
import com.hl.bulutu.ui.chat.vm.GiftViewModel
import com.hl.bulutu.ui.dialog.CommonCenterPopup
import com.hl.bulutu.ui.dialog.GiftSetNumPopup
import com.hl.bulutu.ui.dialog.RechargePopupView
import com.hl.bulutu.ui.pay.RechargeActivity
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.PLog

class ChatGiftFragment : Fragment() {

    companion object {
        /**
         * The arguments go under the same keys that the lazy properties below read back. userId
         * and userName default to empty strings, and userAvatar must always be given.
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(
            userId: String = "",
            userName: String = "",
            userAvatar: String
        ): ChatGiftFragment {
            val fragment = ChatGiftFragment()
            val bundle = Bundle()
            bundle.putString("USER_ID", userId)
            bundle.putString("USER_NAME", userName)
            bundle.putString("USER_AVATAR", userAvatar)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every view access goes
     * through safe calls.
     */
    internal var mBinding: FragmentChatGiftBinding? = null
    /**
     * Read on first use, falling back to an empty string when the bundle or key is missing; userId
     * becomes the receiver in sendChatGift.
     */
    private val userId by lazy {
        arguments?.getString("USER_ID") ?: ""
    }
    private val userName by lazy {
        arguments?.getString("USER_NAME") ?: ""
    }
    private val userAvatar: String by lazy {
        arguments?.getString("USER_AVATAR") ?: ""
    }
    /**
     * Overwritten on every Send click with whatever the current page's adapter reports as
     * selected.
     */
    private var giftEntity: GiftListModel.GiftEntity? = null
    /**
     * Quantities for the fixed buttons, by child index of layoutNum: child 0 sends 1 and child 2
     * sends 10. The last child is the custom button and has no entry here.
     */
    internal val giftNumbers by lazy { arrayListOf(1, 5, 10, 20, 50) }
    /**
     * Starts at 1 to match the first quantity button, which initView marks selected.
     */
    internal var giftNum: Int = 1
    /**
     * Stays empty until mGiftBanner emits, and the banner click handler ignores an empty value.
     */
    private var urlBanner: String = ""

    /**
     * Scoped to the host activity, so this model is shared with that activity rather than created
     * per fragment view.
     */
    private val viewModel: GiftViewModel by activityViewModels()
    /**
     * Tapping an item marks it selected in this adapter, and the Send handler later reads it back
     * through getSelectedItem.
     */
    private val mAdapter by lazy {
        ChatGiftAdapter().apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }
    private val mVipAdapter by lazy {
        ChatGiftAdapter().apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }
    private val mPriviteAdapter by lazy {
        ChatGiftAdapter().apply {
            setOnItemClickListener { _, _, position ->
                setSelected(position)
            }
        }
    }
    /**
     * Order matches the tabs and the pager pages: 0 holds gift_type 1, 1 holds gift_type 2 and 2
     * holds gift_type 3. The Send handler indexes this list by the pager's currentItem.
     */
    private val adapterList by lazy {
        arrayListOf(
            mAdapter,
            mVipAdapter,
            mPriviteAdapter
        )
    }
    private val mPagerAdapter by lazy {
        GiftPageAdapter<ChatGiftAdapter>().apply {
            setNewData(adapterList)
        }
    }
    private val mTabs by lazy {
        arrayListOf<CustomTabEntity>(
            TabEntity("礼物"),
            TabEntity("VIP礼物"),
            TabEntity("特权礼物")
        )
    }
    /**
     * Built once and reused. The callback stores the entered number, resets and re-enables every
     * fixed button, then marks the custom button selected and shows the number; entering 33 sets
     * giftNum to 33 and the label to 33.
     */
    private val inputNumTextDialog by lazy {
        GiftSetNumPopup(requireContext()) {
            this.giftNum = it
            mBinding?.layoutNum?.children?.forEach { child ->
                child.isEnabled = true
                child.isSelected = false
            }
            mBinding?.tvCustomNum?.isSelected = true
            mBinding?.tvCustomNum?.text = "$it"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentChatGiftBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        // The load requests run after the observers are attached, so their results reach this
        // view.
        viewModel.getMyMoney()
        viewModel.getGiftList()
    }

    private fun initObserver() {
        // The balance is shown here and also passed to DataBus.refreshMoney.
        viewModel.myMoneyResult.observe(viewLifecycleOwner, Observer {
            mBinding?.tvMoney?.text = it.balance
            DataBus.instance().refreshMoney(it.balance)
        })
        // The full list is split by gift_type into the three adapters, so a gift with any other
        // type appears on no page.
        viewModel.mGiftListLiveData.observe(viewLifecycleOwner, Observer { list ->
            mAdapter.setNewData(list.filter { it.gift_type == 1 })
            mVipAdapter.setNewData(list.filter { it.gift_type == 2 })
            mPriviteAdapter.setNewData(list.filter { it.gift_type == 3 })
        })
        // A null result is ignored. Code 200 needs no UI, code 101 shows the message and opens the
        // recharge popup, and any other code shows the message through ToastUtils.
        viewModel.sendLiveGiftResult.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            when (it.errCode) {
                200 -> {
                }
                101 -> {
                    Toast.makeText(requireContext(), it.errMsg, Toast.LENGTH_SHORT).show()
                    RechargePopupView.show(requireContext())
                }
                else -> {
                    ToastUtils.show(requireContext(), it.errMsg)
                }
            }
        })
        // The pair's first value is the image loaded into ivTitleBg, and the second is the link
        // saved for banner clicks.
        viewModel.mGiftBanner.observe(viewLifecycleOwner, Observer {
            mBinding?.ivTitleBg?.visibility = View.VISIBLE
            Glide.with(requireActivity()).load(it.first).into(mBinding?.ivTitleBg!!)
            urlBanner = it.second
        })
    }

    private fun initMagicIndicator() {
        mBinding?.giftTab?.setTabData(mTabs)
        mBinding?.giftVp?.adapter = mPagerAdapter
        // bindViewPager2 keeps the tab strip and the pager page in step.
        mBinding?.giftTab?.bindViewPager2(mBinding?.giftVp!!)
        mBinding?.giftTab?.currentTab = 0
    }

    private fun initView() {
        giftNum = 1
        // Selecting the first quantity button here matches the reset of giftNum to 1 above.
        mBinding?.layoutNum?.getChildAt(0)?.isSelected = true
        mBinding?.giftVp?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding?.giftVp?.adapter = mPagerAdapter
        mBinding?.giftVp?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 3) {
                    mBinding?.llTool?.visibility = View.GONE
                } else {
                    mBinding?.layoutNum?.visibility = View.VISIBLE
                    mBinding?.llTool?.visibility = View.VISIBLE
                }
            }
        })
        initMagicIndicator()
        val childs = mBinding?.layoutNum?.childCount ?: 0
        for (index in 0 until childs) { // 绑定每一个子view的点击事件
            val childrenView = mBinding?.layoutNum?.getChildAt(index) ?: continue
            childrenView.setOnClickListener {
                // Debounce: the time of the last accepted click is kept in the view's tag. With a
                // last click at 1000 ms, a tap at 1400 ms (400 ms later) is ignored, and a tap at
                // 1600 ms is accepted.
                val lastTimestamp = it.getTag(R.id.view_click_timestamp) as? Long ?: 0L
                val currentTamp = System.currentTimeMillis()
                if (currentTamp - lastTimestamp > 500) {
                    it.setTag(R.id.view_click_timestamp, currentTamp)
                    // The last child opens the custom-number popup. Any other child clears all
                    // buttons, restores the custom label, and disables and selects itself so it
                    // can't be tapped again; index 3 sets giftNum to 20.
                    if (index == (childs - 1)) {
                        showGiftNumInput()
                    } else {
                        mBinding?.layoutNum?.children?.forEach { item ->
                            item.isEnabled = true
                            item.isSelected = false
                        }
                        mBinding?.tvCustomNum?.text = "自定义"
                        mBinding?.tvCustomNum?.isSelected = false
                        childrenView.isEnabled = false
                        childrenView.isSelected = true
                        giftNum = giftNumbers[index]
                    }
                }
            }
        }
        // Same 500 ms guard as the quantity buttons, here opening RechargeActivity.
        mBinding?.tvGoPay?.setOnClickListener {
            val lastTimestamp = it.getTag(R.id.view_click_timestamp) as? Long ?: 0L
            val currentTamp = System.currentTimeMillis()
            if (currentTamp - lastTimestamp > 500) {
                it.setTag(R.id.view_click_timestamp, currentTamp)
                startActivity(Intent(requireActivity(), RechargeActivity::class.java))
            }
        }
        mBinding?.ivTitleBg?.setOnClickListener {
            val lastTimestamp = it.getTag(R.id.view_click_timestamp) as? Long ?: 0L
            val currentTamp = System.currentTimeMillis()
            if (currentTamp - lastTimestamp > 500) {
                it.setTag(R.id.view_click_timestamp, currentTamp)
                // The banner only opens once a link has arrived, and ACTION_VIEW lets the system
                // choose the app that handles it.
                if (!TextUtils.isEmpty(urlBanner)) {
                    val uri = Uri.parse(urlBanner)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
        }
        mBinding?.tvSend?.setOnClickListener {
            // Falls back to page 0 once the binding is gone.
            val index = mBinding?.giftVp?.currentItem ?: 0
            if (index < 0) return@setOnClickListener
            giftEntity = adapterList[index].getSelectedItem()
            PLog.e("giftdialog", giftEntity.toString())
            // On the VIP page, a gift_type 2 gift for a non-VIP user shows a prompt instead of
            // sending. Its confirm action opens the VIP web page and dismisses the prompt.
            if (index == 1) {
                if (giftEntity?.gift_type == 2 && !DataBus.instance().isVip()) {
                    XPopup.Builder(requireContext()).isDestroyOnDismiss(true)
                        .asCustom(
                            CommonCenterPopup(
                                requireContext(),
                                "温馨提示",
                                "开通VIP才可使用专属礼物",
                                "取消",
                                "去开通",
                                true
                            ) {
                                WebActivity.start(
                                    requireContext(),
                                    "https://h5.example/app/vip",
                                    null,
                                    false
                                )
                                it.dismiss()
                            })
                        .show()
                    return@setOnClickListener
                }
            }
            // Ids become strings, or empty strings when no gift is set. sendChatGift receives -1,
            // the receiver userId, the gift id and the quantity as text.
            val giftId = giftEntity?.id?.toString() ?: ""
            val userGiftId = giftEntity?.user_gift_id?.toString() ?: ""
            viewModel.sendChatGift(-1, userId, giftId, giftNum.toString())
        }
    }

    /**
     * Uses view mode with no shadow and opens the keyboard at once. isDestroyOnDismiss(false)
     * keeps the lazily built popup usable on later opens.
     */
    internal fun showGiftNumInput() {
        XPopup.Builder(requireContext())
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(true)
            .hasShadowBg(false)
            .isViewMode(true)
            .asCustom(inputNumTextDialog)
            .show()
    }

    /**
     * Releases the binding so the fragment holds no destroyed views; the observers stop at the
     * same point because they are tied to viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
}
