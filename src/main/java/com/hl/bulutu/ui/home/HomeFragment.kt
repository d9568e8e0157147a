/*
 * Home screen fragment: a two-page tab pager, three match entry points gated by a once-a-day rule
 * popup, and a horizontal carousel of screen messages paired with a selectable title strip. Data
 * comes from HomeVM and SettingVM LiveData, observed in initView and initRecycleView, and from
 * refresh calls made in onResume. The same list is pushed into both adapters, so a carousel index
 * and a title-strip index always name the same item. mIsFromClick and the title adapter's
 * mCheckedPosition keep the two lists in step while scrolling. checkScreenId restores the last
 * selection after each reload.
 */
package com.hl.bulutu.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentHomeBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.db.ConversationRepository
import com.hl.bulutu.db.entity.ConversationEntity
import com.hl.bulutu.ext.setOnClick
import com.hl.bulutu.ui.chat.ChatActivity
import com.hl.bulutu.ui.chat.entity.ScreenChatItemEntity
import com.hl.bulutu.ui.dialog.DiySystemDialog
import com.hl.bulutu.ui.dialog.MatchRulePopup
import com.hl.bulutu.ui.dialog.ScreenUserInfoPopup
import com.hl.bulutu.ui.home.entity.ScreenItemEntity
import com.hl.bulutu.ui.home.list.HomeListFragment
import com.hl.bulutu.ui.home.vm.HomeVM
import com.hl.bulutu.ui.mine.teenager.YouthModelOpenFragment
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.ui.user.ReportActivity
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.utils.DateUtils
import com.hl.bulutu.utils.GsonUtils
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.chat.EaseChatRowVoicePlayer
import com.hl.bulutu.widget.GallerySnapHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.yly.storage.Key
import com.yly.storage.Storage
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.launch

class HomeFragment : BaseVbFragment<FragmentHomeBinding>() {

    companion object {
        fun getInstance(
        ): HomeFragment {
            return HomeFragment()
        }
    }


    /**
     * Carousel layout manager, kept as a field because changePosition reads it and the title-click
     * scroller drives it; it is assigned in initRecycleView, so touching it before initView
     * throws.
     */
    private lateinit var mInfoManager: LinearLayoutManager
    /**
     * True from a title tap until the carousel next reaches the idle state; while it is set,
     * onScrolled does not resync the title, so the smooth scroll cannot drag the highlight through
     * the items it passes.
     */
    var mIsFromClick = false

    private lateinit var mPagerAdapter: ViewPagerAdapter

    /**
     * Dismissed once a replyScreen result arrives; it may stay null, and the safe call then does
     * nothing.
     */
    var sendBottlePopup: BasePopupView? = null
    /**
     * Id of the item highlighted when scrolling last stopped, or 0 if there was none; after each
     * list reload both lists scroll back to the item with this id.
     */
    private var checkScreenId = 0 //选中的屏幕id
    val viewModel by viewModels<HomeVM>()

    private val settingVM by viewModels<SettingVM>()

    /**
     * Filled from matchInfoTip's use_specification; while it is still empty, matchSelect skips the
     * rule popup and opens matching directly.
     */
    private var rule = ""
    /**
     * Read only by the replyScreen observer when it builds the chat record, so it must hold the
     * reply text before that result arrives.
     */
    var replyMsg = ""


    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater, container, false)
    }


    private val mTabs: ArrayList<CustomTabEntity> by lazy {
        HomeTabsProvider()
    }

    private val mScreenMoneyAdapter: ScreenMoneyAdapter by lazy {
        ScreenMoneyAdapter()
    }

    /**
     * Receives the fragment itself, which is why this property and several methods below are
     * public.
     */
    val mScreenInfoAdapter: ScreenInfoAdapter by lazy { ScreenInfoAdapter(this) }


    /**
     * initRecycleView runs first because it creates mInfoManager and registers the screenItem
     * observer before any other setup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecycleView()
        mPagerAdapter = ViewPagerAdapter(requireActivity())
        mBinding?.apply {
            // The second page is chosen once, when the view is built, from the youth-mode flag; a
            // later change of mode shows only after the view is recreated.
            mPagerAdapter.setData(
                arrayListOf(
                    HomeListFragment.getInstance(1),
                    if (DataBus.instance().isYouthMode)YouthModelOpenFragment() else HomeListFragment.getInstance(2))
            )
            homeViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })
            tabHome.setTabData(mTabs)
            homeViewPager.adapter = mPagerAdapter

            // This listener and the page callback below keep tab and pager in step both ways; a
            // tab tap sets currentItem, whose callback sets the same currentTab again, so the loop
            // stops there.
            tabHome.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    homeViewPager.currentItem = position
                }

                override fun onTabReselect(position: Int) {

                }
            })
            homeViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tabHome.currentTab = position
                }
            })

            tabHome.currentTab = 0

            ivFilter.setOnClick {
                startActivity(Intent(requireActivity(), ScreenAndSearchActivity::class.java))
            }

            ivHomeCircle.setOnClick {
                CircleNavActivity.start(requireContext(), 1)
            }

            rlHomeChatMatch.setOnClick {
                matchSelect(MatchActivity.CHAT)
            }

            rlHomeVoiceMatch.setOnClick {
                matchSelect(MatchActivity.VOICE)

            }

            rlHomeVideoMatch.setOnClick {
                matchSelect(MatchActivity.VIDEO)

            }
            tvSendScreenMsg.setOnClick {
                startActivity(Intent(requireActivity(), SendScreenActivity::class.java))
            }
            rlScreenNum.setOnClick {
                startActivity(Intent(activity, ScreenMsgActivity::class.java))
            }

            // Posts how far the app bar has collapsed, as a 0 to 1 ratio rounded to two decimals;
            // for example, range 200 and offset -50 give 0.25. A range of 0 is mapped to 0 to
            // avoid dividing by zero, and US symbols keep a dot separator so toFloat parses on any
            // device locale.
            appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                val format = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
                val range = appBarLayout.totalScrollRange
                val ratio = if (range == 0) 0f else abs(verticalOffset).toFloat() / range.toFloat()
                val offset =
                    format.format(ratio).toFloat()
                LiveEventBus.get("home_title_bg", Float::class.java).post(offset)
            }
        }
        // A null tip is ignored, so the previous counts and rule stay on screen.
        viewModel.matchInfoTip.observe(this) {
            if (it != null) mBinding?.apply {
                tvChatMatchNum.text = "今日剩余${it.text_num}次"
                tvVideoMatchNum.text = "今日剩余${it.video_num}次"
                tvVoiceMatchNum.text = "今日剩余${it.voice_num}次"
                rule = it.use_specification

            }
        }
        // The pair holds the adapter position and the new comment count. The row is updated in
        // place, and the reply is then stored as a local conversation entry. If the item is not a
        // ScreenItemEntity, nothing is stored, but the loading indicator and popup are still
        // dismissed.
        viewModel.replyScreen.observe(this) {

            val time = System.currentTimeMillis()
            mScreenInfoAdapter.getItem(it.first).let { item ->
                if (item is ScreenItemEntity) {
                    item.comment_count = it.second
                    mScreenInfoAdapter.notifyItemChanged(it.first)
                    // Message id joins own uid, target uid and the send time in milliseconds; uid
                    // 5, target 9 and time 123 give "5_9_123".
                    val msgId = "${DataBus.instance().uid}_${item.uid}_$time"
                    val msgContent = GsonUtils.toJson(
                        ScreenChatItemEntity(
                            replyMsg, item.content, item.type.toString(), item.length.toString()
                        )
                    )
                    // The record holds the reply plus the original item's content, type and length
                    // as JSON, together with the target's uid, nickname and avatar; the other
                    // fields are fixed values.
                    ConversationRepository.insertConversation(
                        ConversationEntity(
                            msgId,
                            "",
                            12,
                            msgContent,
                            2000,
                            item.uid.toString(),
                            item.user_info.nickname,
                            item.user_info.avatar,
                            time.toString(),
                            2,
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                        ).apply {
                            playStatus = true
                        }
                    )
                }
            }
            dismissLoading()
            sendBottlePopup?.dismiss()
        }
        // The emitted value is the position passed to addBlack in showTip. The row is removed from
        // the title adapter at once, and the full list is then requested again from the view
        // model.
        settingVM.addBlackList.observe(this) { position ->
            dismissLoading()
            mScreenMoneyAdapter.remove(position)
            lifecycleScope.launch {
                blackListRefresh(this@HomeFragment, position)
            }
            viewModel.getScreenShoutList()
            ToastUtils.show(requireContext(), "拉黑成功")
        }

        settingVM.blackListOptionError.observe(this) {
            dismissLoading()
            ToastUtils.show(requireContext(), it)
        }
        // The pair holds the position and the new like count; the item is marked liked and only
        // that row is redrawn.
        viewModel.likeScreen.observe(this) { pair ->
            mScreenInfoAdapter.getItem(pair.first).let {
                if (it is ScreenItemEntity) {
                    it.like_num = pair.second
                    it.is_like = true
                    mScreenInfoAdapter.notifyItemChanged(pair.first)
                }
            }
        }
        viewModel.screenToast.observe(this) {
            ToastUtils.show(requireContext(), it)
        }
        // INVISIBLE, not GONE, hides the badge at zero so the surrounding layout does not shift.
        viewModel.screeMsgCount.observe(this) {
            mBinding?.tvUnReadScreenNum?.text = it.toString()
            mBinding?.tvUnReadScreenNum?.visibility = if (it == 0) INVISIBLE else VISIBLE
        }

    }


    private fun initRecycleView() {
        mBinding?.apply {
            mInfoManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The title strip has its own horizontal manager; only the carousel uses mInfoManager.
            rvScreenTitle.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rvScreenTitle.adapter = mScreenMoneyAdapter
            rvScreenInfo.layoutManager = mInfoManager
            rvScreenInfo.adapter = mScreenInfoAdapter


            val mSnapHelper = GallerySnapHelper()
            mSnapHelper.attachToRecyclerView(rvScreenInfo)
            rvScreenInfo.addOnScrollListener(object : RecyclerView.OnScrollListener() {


                // Any playing voice stops as soon as the carousel moves. The title is synced live
                // only for drags, not for scrolls started by a title click.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (EaseChatRowVoicePlayer.getInstance(requireContext()).isPlaying) {
                        EaseChatRowVoicePlayer.getInstance(requireContext()).stop()
                    }
                    if (mIsFromClick) {
                        return
                    }
                    changePosition()
                }

                // When scrolling stops, the highlighted item's id is saved for later reloads. A
                // click-driven scroll is synced once here, at its final position, before the flag
                // is cleared.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (EaseChatRowVoicePlayer.getInstance(requireContext()).isPlaying) {
                            EaseChatRowVoicePlayer.getInstance(requireContext()).stop()
                        }
                        val item = mScreenMoneyAdapter.getItem(mScreenMoneyAdapter.mCheckedPosition) as ScreenItemEntity?
                        checkScreenId = item?.id ?: 0
                        if (mIsFromClick) {
                            changePosition()
                        }
                        mIsFromClick = false

                    }

                }

                // Treats the first visible carousel item as the current one and, only when it
                // differs, moves the highlight to it and scrolls the title strip to show it. The
                // same index works in both lists because they share one data list.
                private fun changePosition() {
                    val firstVisibleItemPosition =
                        mInfoManager.findFirstVisibleItemPosition()
                    if (mScreenMoneyAdapter.mCheckedPosition != firstVisibleItemPosition) {
                        mScreenMoneyAdapter.mCheckedPosition = firstVisibleItemPosition
                        mScreenMoneyAdapter.notifyDataSetChanged()
                        rvScreenTitle.scrollToPosition(mScreenMoneyAdapter.mCheckedPosition)
                    }
                }


            })
        }


        // A title tap highlights at once, then sets the flag so the following smooth scroll does
        // not re-highlight on every onScrolled call.
        mScreenMoneyAdapter.setOnItemClickListener { _, _, position ->
            mScreenMoneyAdapter.mCheckedPosition = position
            mScreenMoneyAdapter.notifyDataSetChanged()
            mIsFromClick = true
            // Scrolls the selected item to the start of the list
            val topScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(activity) {
                override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            }
            // The target index is valid in the carousel because both adapters hold the same list.
            topScroller.targetPosition = position
            mInfoManager.startSmoothScroll(topScroller)
        }



        // An empty list only hides both lists and shows the empty labels; the adapters keep their
        // previous data. A non-empty list replaces both adapters' data together.
        viewModel.screenItem.observe(this) { list ->
            if (list.isEmpty()) {
                mBinding?.rvScreenInfo?.visibility = GONE
                mBinding?.rvScreenTitle?.visibility = GONE
                mBinding?.tvNoScreenInfo?.visibility = VISIBLE
                mBinding?.tvNoScreenMoney?.visibility = VISIBLE
            } else {
                mBinding?.tvNoScreenInfo?.visibility = GONE
                mBinding?.tvNoScreenMoney?.visibility = GONE
                mBinding?.rvScreenInfo?.visibility = VISIBLE
                mBinding?.rvScreenTitle?.visibility = VISIBLE
                mScreenMoneyAdapter.setNewData(list)
                mScreenInfoAdapter.setNewData(list)

                // Every element is checked; if several share checkScreenId, the last one decides
                // the final scroll position.
                list.forEachIndexed { index, element ->
                    if (element.id == checkScreenId) {
                        mBinding?.rvScreenTitle?.scrollToPosition(index)
                        mBinding?.rvScreenInfo?.scrollToPosition(index)
                    }
                }

            }

        }


    }

    /**
     * Only swaps the play icon for the Lottie view; it does not start the animation or touch the
     * item.
     */
    fun startVoicePlayAnimation(
        lottieView: LottieAnimationView,
        ivPlay: ImageView,
        item: ScreenItemEntity,
    ) {
        ivPlay.visibility = GONE
        lottieView.visibility = VISIBLE
    }

    /**
     * Reverses startVoicePlayAnimation by showing the play icon again and hiding the Lottie view.
     */
    fun stopVoicePlayAnimation(
        lottieView: LottieAnimationView,
        ivPlay: ImageView,
        item: ScreenItemEntity,
    ) {
        ivPlay.visibility = VISIBLE
        lottieView.visibility = GONE
    }

    /**
     * Asks for confirmation before blacklisting. Confirming passes the row position on, so the
     * addBlackList observer knows which row to remove. The loading indicator stays up until
     * addBlackList or blackListOptionError fires.
     */
    fun showTip(position: Int, uid: String) {
        val builder = DiySystemDialog.Builder(requireContext())
        builder.setMessage("拉黑后，对方无法对你发送弹幕和消息，也不能查看你的主页，确认拉黑吗？")
        builder.setTitle("加入黑名单")
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setPositiveButton("确定") { dialog, _ ->
            settingVM.addBlack(uid, position)
            showLoading()
            dialog.dismiss()
        }
        builder.setDisplayClose(false)
        builder.create().show()
    }

    /**
     * Opens the sender's profile popup. Its callbacks open the user's profile, start a chat, or
     * show a bottom menu; each callback returns true.
     */
    fun showScreenPopup(screenItemEntity: ScreenItemEntity, position: Int) {
        val screenUserInfoPopup = ScreenUserInfoPopup(
            requireContext(),
            screenItemEntity.user_info.id.toString(),
            screenItemEntity.user_info.avatar,
            screenItemEntity.user_info.nickname,
            screenItemEntity.user_info.orientation,
            screenItemEntity.user_info.hobbies.joinToString("、"),
            screenItemEntity.user_info.trait.joinToString("、"),
            screenItemEntity.province,
            null,
            { id, nickname, cover ->
                UserInfoActivity.start(requireContext(), id.toInt(),)
                true
            },
            { id, nickname, cover ->
                ChatActivity.toChatActivity(requireContext(), id)
                true
            }, {
                true },{
                // The selection is matched by exact label text, so each label here must equal its
                // entry in the array passed to asBottomList.
                val listener = OnSelectListener { _, text ->
                    if (text == "加入黑名单") {
                        showTip(position, screenItemEntity.user_info.id.toString())
                    } else if (text == "举报") {
                        // Reporting passes the screen item's id, not the sender's user id.
                        ReportActivity.toActivity(requireContext(), 3, screenItemEntity.id.toString())
                    }
                }
                XPopup.Builder(requireActivity()).isViewMode(true)
                    .asBottomList(
                        null,
                        arrayOf("加入黑名单", "举报"),
                        intArrayOf(),
                        -1,
                        listener,
                        R.layout.layout_bottom_list_pop,
                        R.layout.layout_bottom_list_pop_item,
                    ).show()
            }
        )
        XPopup.Builder(requireContext()).isDestroyOnDismiss(true).dismissOnTouchOutside(true)
            .asCustom(screenUserInfoPopup)
            .show()
    }


    /**
     * The first match attempt each day, once a rule is loaded, shows the rule popup, and matching
     * starts only from its confirm callback. Today's date is saved as soon as the popup is shown,
     * so dismissing it without confirming still uses up the day's popup.
     */
    fun matchSelect(matchType: Int) {
        if (!isRecordToday() && !TextUtils.isEmpty(rule)) {
            XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asCustom(MatchRulePopup(requireContext(), rule) {
                    MatchActivity.start(requireContext(), matchType)
                }).show()
            val currentTime: Long = System.currentTimeMillis()
            // DateUtils receives seconds, not milliseconds.
            val noticeTime: Long = currentTime / 1000L
            val date: String = DateUtils.getLongToStrByLocal(noticeTime, "yyyyMMdd", Locale.CHINA)
            Storage.instance().set(Key.IS_TODAY_FIRST_MATCH, date)
        } else {
            MatchActivity.start(requireContext(), matchType)
        }

    }

    /**
     * True only when the stored value equals today's yyyyMMdd string, built the same way
     * matchSelect writes it; a missing value or an earlier day gives false.
     */
    private fun isRecordToday(): Boolean {
        val currentTime: Long = System.currentTimeMillis()
        val noticeTime: Long = currentTime / 1000L
        val date: String = DateUtils.getLongToStrByLocal(noticeTime, "yyyyMMdd", Locale.CHINA)
        return Storage.instance().getString(Key.IS_TODAY_FIRST_MATCH) == date
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any voice playback started from the carousel.
        if (EaseChatRowVoicePlayer.getInstance(requireContext()).isPlaying) {
            EaseChatRowVoicePlayer.getInstance(requireContext()).stop()
        }
    }

    /**
     * Every resume reloads the match counts, the screen list and the unread count. The screen list
     * reload re-runs the screenItem observer and restores the selection.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMatchingNum()
        viewModel.getScreenShoutList()
        viewModel.getMessageCount()
    }

    // Fragment state is intentionally not saved.
    override fun onSaveInstanceState(outState: Bundle) {
    }

}
