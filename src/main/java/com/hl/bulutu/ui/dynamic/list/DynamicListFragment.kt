/*
 * Shows a paged feed of posts of the kind chosen by the "type" argument, with a topic row at
 * adapter position 0 for the HOT kind and post rows from position 1 onward. Refresh and load-more
 * listeners set mPage and call getDynamicList, which asks DynamicVM for data; the observers in
 * initObserver then replace or append rows and schedule auto-play. One lazily built ExoVideoView
 * is moved into the player container of the chosen fully visible video row, tracked by
 * mCurVideoPos and mLastVideoPos, and is released on pause and when its row detaches. Like taps
 * edit a copy of the adapter list that reaches the adapter only after a result with code 200.
 */
package com.hl.bulutu.ui.dynamic.list

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hl.bulutu.R
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.DefaultEmptyCell
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentDynamicListBinding
import com.hl.bulutu.ui.dynamic.detail.DynamicDetailActivity
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.dynamic.entity.TopicEntity
import com.hl.bulutu.ui.dynamic.list.cell.DynamicHotTopicCell
import com.hl.bulutu.ui.dynamic.list.cell.DynamicListCell
import com.hl.bulutu.ui.dynamic.list.vm.DynamicVM
import com.hl.bulutu.ui.dynamic.topic.TopicDetailActivity
import com.hl.bulutu.ui.dynamic.topic.TopicListActivity
import com.hl.bulutu.ui.user.info.pop.UserSettingPop
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.share.ShareParams
import com.hl.bulutu.utils.share.ShareUtils
import com.hl.bulutu.widget.videoplayer.ExoVideoView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.PLog
import com.permissionx.guolindev.PermissionX
import com.yly.storage.Key
import com.yly.storage.Storage
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.util.L
import kotlin.math.max

/**
 * @Description: 动态列表
 */
class DynamicListFragment : BaseVbFragment<FragmentDynamicListBinding>() {

    /**
     * Values stored as mType: 1 makes getDynamicList require a location permission, and 2 also
     * loads the topic row on page 1.
     */
    companion object {
        const val FOLLOWED = 0
        const val NEAR = 1
        const val HOT = 2

        /**
         * The type is kept in the arguments bundle under "type", which is where mType reads it
         * back.
         */
        fun getInstance(type: Int): DynamicListFragment {
            val fragment = DynamicListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only a null arguments bundle gives 2 here; a bundle without the key returns 0 from getInt.
     */
    private val mType by lazy { arguments?.getInt("type") ?: 2 }

    private val viewModel: DynamicVM by viewModels()

    /**
     * Adapter position of the row holding the player, or -1 when none; startPlay compares against
     * it to ignore a repeat request for the same row.
     */
    private var mCurVideoPos = -1
    /**
     * Set only by the idle-state listener below, and read by onResume to restart that row.
     */
    private var mLastVideoPos = -1

    private val mErrorView: ErrorView by lazy { ErrorView(requireContext()) }
    /**
     * One controller serves every row; startPlay adds each row's prepare view to it as a private
     * component.
     */
    private val mController: StandardVideoController by lazy {
        StandardVideoController(requireContext()).apply {
            addControlComponent(mErrorView)
        }
    }

    private val mVideoView: ExoVideoView by lazy {
        ExoVideoView(requireContext()).apply {
            setMute(true)
            setCacheEnabled(false)
            // 居中裁剪
            setScreenScaleType(5)
            setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    super.onPlayStateChanged(playState)
                    PLog.e("DynamicListFragment", "playState = $playState")
                    // On idle the player is taken out of its row and the playing position is moved
                    // into mLastVideoPos before mCurVideoPos is cleared.
                    if (playState == BaseVideoView.STATE_IDLE) {
                        removeViewFormParent(mVideoView)
                        mLastVideoPos = mCurVideoPos
                        mCurVideoPos = -1
                    }
                }
            })

            setVideoController(mController)
        }
    }

    /**
     * Row taps, taps on child views and taps on items inside a cell are routed by adapter position
     * to the three handlers below.
     */
    private val mDynamicAdapter: StableAdapter by lazy {
        StableAdapter(RecyclerSupport().apply {
            setImageLoader(ImageLoader.getInstance(requireContext()))
            onSimpleCallback { onItemClick(it) }
            onClickViewCallback { view, position -> onItemViewClick(view, position) }
            onDetailClickCallback { position, childPosition, data -> onItemDetailClick(position, childPosition, data) }
        })
    }

    /**
     * Pending copy of the adapter list with liked rows swapped in; empty means no like is waiting
     * for a result.
     */
    private val mDoLikeChangeList by lazy { ArrayList<ItemCell>() }
    /**
     * Page to request next; 1 rebuilds the list below the topic row, higher values append.
     */
    private var mPage = 1
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    /**
     * The view is detached only from a FrameLayout parent; a CardView container qualifies because
     * CardView extends FrameLayout.
     */
    private fun removeViewFormParent(v: View?) {
        if (null == v) {
            return
        }
        val parent = v.parent
        if (parent is FrameLayout) {
            (parent).removeView(v)
        }
    }

    /**
     * Releases any other playing row, then for a post of type 1 sets the URL, moves the shared
     * player into that row's container, starts it and records the position.
     */
    private fun startPlay(position: Int) {
        if (mCurVideoPos == position) return
        if (mCurVideoPos != -1) {
            releaseVideoView()
        }

        val item = mDynamicAdapter.getItem(position)
        //根据position获取数据
        if (item is DynamicListCell) {
            if (item.data.type == 1) {
                mVideoView.setUrl(item.data.video)
                // With no laid-out view for the row, this returns with the URL set but
                // mCurVideoPos still -1, so a later call for the same position tries again.
                val viewByPosition = mLayoutManager.findViewByPosition(position)
                if (viewByPosition == null) {
                    return
                }

                //把列表中预置的PrepareView添加到控制器中，注意isPrivate此处只能为true。
                val prepareView = viewByPosition.findViewById<View>(R.id.videoPrepareView)
                mController.addControlComponent(prepareView as IControlComponent, true)
                // The player must leave its previous container before addView, because a view can
                // have only one parent.
                removeViewFormParent(mVideoView)


                val playerContainer = viewByPosition.findViewById<ViewGroup>(R.id.playerContainer)
                // Index 0 puts the player beneath the container's other children, and the detach
                // listener looks for it at index 0.
                playerContainer.addView(mVideoView, 0)
                mVideoView.start()
                mCurVideoPos = position
            }
        }
    }

    /**
     * mCurVideoPos is cleared only after release(), so a state callback raised inside release()
     * can still read the playing position.
     */
    private fun releaseVideoView() {
        mVideoView.release()
        PLog.e("DynamicListFragment", "releaseVideoView ")
        if (mVideoView.isFullScreen) {
            mVideoView.stopFullScreen()
        }
        // Forces portrait whenever the activity reports any other requested orientation.
        if (requireActivity().requestedOrientation !=
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ) {
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurVideoPos = -1
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): FragmentDynamicListBinding {
        return FragmentDynamicListBinding.inflate(layoutInflater, container, false)
    }

    /**
     * @param position cell在整个mDynamicAdapter的位置
     * @param childPosition cell内item在cell内的位置
     * @param value DynamicHotTopicCell.data== 话题对象
     */
    private fun onItemDetailClick(position: Int, childPosition: Int, value: Any?) {
        // DynamicHotTopicCell == 话题list
        val cell = mDynamicAdapter.getItem(position) as? DynamicHotTopicCell
        // DynamicHotTopicCell.data== 话题对象
        val detailData = value as? TopicEntity
        // The topic opens only when the tapped cell is a topic-list cell and the item value is a
        // TopicEntity; other pairs are ignored.
        if (cell != null && detailData != null) {
            TopicDetailActivity.start(requireContext(), detailData)
        }
    }

    /**
     * @param position cell在整个mDynamicAdapter的位置
     */
    private fun onItemViewClick(v: View, position: Int) {
        // The item is looked up separately for each cell type; a topic cell reacts only to its
        // more-topics view.
        mDynamicAdapter.getItem(position).let { item ->
            if (item is DynamicHotTopicCell) {
                when (v.id) {
                    R.id.moreTopicLayout -> {
                        startActivity(Intent(requireContext(), TopicListActivity::class.java))
                    }
                }
            }
        }
        mDynamicAdapter.getItem(position).let { item ->
            if (item is DynamicListCell) {
                when (v.id) {
                    R.id.dynamicShareLayout -> {
                        XPopup.Builder(requireContext()).asCustom(UserSettingPop(requireContext(), clickCallback = {
                            shareClickListener(it, item.data)
                        })).show()
                    }
                    R.id.dynamicLikeLayout -> {
                        showLoading()
                        // The like is flipped and the count adjusted: like 5 with is_like false
                        // becomes 6 and true; unliking at 0 stays 0 through max(0 - 1, 0).
                        val isLike = !item.data.is_like
                        val newData =
                            item.data.copy(
                                is_like = isLike,
                                like =
                                if (isLike) item.data.like + 1
                                else item.data.like.let { value -> max(value - 1, 0) })
                        val newItem = DynamicListCell(newData)
                        // The copy is taken once per pending batch, so its indices match adapter
                        // positions at the first tap.
                        if (mDoLikeChangeList.isEmpty()) {
                            mDoLikeChangeList.addAll(mDynamicAdapter.currentList)
                        }
                        // A second like before a result edits the same copy, so both changes are
                        // pushed together when the result arrives.
                        mDoLikeChangeList.removeAt(position)
                        mDoLikeChangeList.add(position, newItem)
                        // The loading shown above is dismissed in the doLikeResult observer,
                        // whatever the result code.
                        viewModel.doLike(item.data.id.toString())
                    }
                }
            }
        }
    }

    /**
     * 分享
     */
    private fun shareClickListener(v: View, data: DynamicEntity) {
        // The post id is appended to a fixed share page address.
        val url = "https://h5.app.example/app/shareDynamic?id=" + data.id // 动态地址
        // The app label comes from PackageManager and is passed to the share call as the app name.
        val name = requireContext().run {
            packageManager.getApplicationLabel(applicationInfo).toString()
        }
        val shareParams = ShareParams(
            thumbnail = 0,
            title = "布鲁兔",
            text = "布鲁兔",
            webUrl = url,
            imageUrl = "https://assets.app.example/logo.png",
            appName = name
        )
        // 分享渠道：1 微信，2 朋友圈，3 QQ
        when (v.id) {
            R.id.shareWechat -> {
                ToastUtils.show(requireContext(), "分享到微信")
                ShareUtils.share(requireContext(), 1, shareParams)
            }
            R.id.shareQQ -> {
                ToastUtils.show(requireContext(), "分享到QQ")
                ShareUtils.share(requireContext(), 3, shareParams)
            }
            R.id.shareCircle -> {
                ToastUtils.show(requireContext(), "分享到朋友圈")
                ShareUtils.share(requireContext(), 2, shareParams)
            }
            // This option shows a toast but calls no share channel.
            R.id.shareFriend -> {
                ToastUtils.show(requireContext(), "分享到好友")
            }
        }
    }

    /**
     * cell点击事件
     */
    private fun onItemClick(position: Int) {
        // Only post rows open the detail screen; the topic and placeholder cells ignore plain
        // taps.
        mDynamicAdapter.getItem(position).let { item ->
            if (item is DynamicListCell) {
                DynamicDetailActivity.start(requireContext(), item.data.id)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.let {
            it.rvDynamicList.let { recyclerView ->
                recyclerView.layoutManager = mLayoutManager
                recyclerView.adapter = mDynamicAdapter

            }
            it.refreshLayout.let { refreshLayout ->
                refreshLayout.setOnRefreshListener {
                    // Refresh resets to page 1, which the list observer treats as a full replace.
                    mPage = 1
                    getDynamicList()
                }
                refreshLayout.setOnLoadMoreListener {
                    // The page is incremented before fetching, so the observer sees the new page
                    // number when the result arrives.
                    mPage++
                    getDynamicList()
                }
            }

            //注意这里演示的是单一播放，只监听列表滑动事件来控制上一个，开始下一个
            it.rvDynamicList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Auto-play runs only when scrolling settles to idle, not while dragging or
                // flinging.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    PLog.e("DynamicListFragment", "onScrollStateChanged $newState")
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        autoPlayVideo(recyclerView)
                    }
                }
            })

            //只注册view移除window事件，释放播放器
            it.rvDynamicList.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                }

                // Releases only when the detached row's container holds this fragment's player at
                // index 0 and playback is not full screen.
                override fun onChildViewDetachedFromWindow(view: View) {
                    val playerContainer = view.findViewById<CardView>(R.id.playerContainer)
                    playerContainer ?: return
                    val mVideoView = playerContainer.getChildAt(0)
                    if (mVideoView != null && mVideoView === this@DynamicListFragment.mVideoView && !this@DynamicListFragment.mVideoView.isFullScreen) {
                        this@DynamicListFragment.releaseVideoView() //移除window，并且不是全屏的情况。
                    }
                }
            })
        }
        initObserver()
        // A loading placeholder shows before the first page; the observers registered just above
        // receive the results.
        mDynamicAdapter.submitLoadingCell()
        getDynamicList()
    }

    /**
     * 自动播放第一个完全可见的视频
     */
    private fun autoPlayVideo(recyclerView: RecyclerView) {
        L.d("ChildCount:" + recyclerView.childCount)
        // Fully visible positions are used, so a partly scrolled-off video is never chosen.
        val firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition()
        if (lastVisibleItemPosition < firstVisibleItemPosition) return
        // Rows are scanned top to bottom and the first post of type 1 is played; the return stops
        // the scan there.
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            mDynamicAdapter.getItem(i).let { item ->
                if (item is DynamicListCell) {
                    if (item.data.type == 1) {
                        PLog.e("DynamicListFragment", "autoPlayVideo $i")
                        startPlay(i)
                        return
                    }
                }
            }
        }
    }

    /**
     * 初始化Observer
     */
    private fun initObserver() {
        // The topic row always goes to position 0, and the list scrolls to the top once the submit
        // completes.
        viewModel.mTopicListCell.observe(this) {
            mDynamicAdapter.removeAndSubmitItem(it, position = 0, callback = {
                mLayoutManager.scrollToPosition(0)
            })
        }
        viewModel.mDynamicList.observe(this) {
            // Page 1 replaces the list. A later empty page marks the end of paging, and a
            // non-empty one is appended. A new page 1 makes a pending like's copy stale.
            if (mPage == 1) {
                mDoLikeChangeList.clear()
                mBinding?.let { binding ->
                    binding.refreshLayout?.finishRefresh()
                }
                // Position 1 keeps the topic row at 0 while every post row is replaced.
                mDynamicAdapter.removeAndSubmitList(it, position = 1)
            } else {
                if (it.isEmpty()) {
                    mBinding?.let { binding ->
                        binding.refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mBinding?.let { binding ->
                        binding.refreshLayout?.finishLoadMore()
                    }
                    mDynamicAdapter.submitList(it, position = 1)
                }
            }
            // 布局layout过程较长，不要立马自动播放，否则显示会异常
            mBinding?.let { binding ->
                binding.rvDynamicList?.postDelayed({
                    // The binding is read again inside the delayed task because the view may be
                    // gone after the 100 ms wait.
                    mBinding?.let { bindingIn ->
                        bindingIn.rvDynamicList?.let { rv ->
                            this@DynamicListFragment.autoPlayVideo(rv)
                        }
                    }
                }, 100)
            }
        }

        viewModel.doLikeResult.observe(this) {
            dismissLoading()
            ToastUtils.show(context, it.msg)
            // On code 200 the pending copy is pushed to the adapter, and it is cleared only in
            // notifyAllData's completion callback.
            if (it.code == 200 && mDoLikeChangeList.isNotEmpty()) {
                // Rows appended since the copy was taken are kept.
                mDoLikeChangeList.addAll(mDynamicAdapter.currentList.drop(mDoLikeChangeList.size))
                mDynamicAdapter.notifyAllData(mDoLikeChangeList) {
                    mDoLikeChangeList.clear()
                }
            } else {
                // Any other code drops the pending changes, so the adapter keeps the like state it
                // had before the tap.
                mDoLikeChangeList.clear()
            }
        }

        // A refresh event reloads the list from page 1.
        LiveEventBus.get<Any>("refresh_home_list").observe(this) {
            // A refresh event resets paging exactly as pull-to-refresh does.
            mPage = 1
            getDynamicList()
        }
    }

    /**
     * 获取动态列表
     */
    private fun getDynamicList() {
        // For type 1 with neither fine nor coarse location granted, both indicators are finished,
        // an empty cell replaces the posts and no request is sent.
        if (mType == 1 && !PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            && !PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            mDynamicAdapter.submitList(listOf(DefaultEmptyCell()), position = 1)
            return
        }
        // Topics are requested, with arguments 1 and 16, only with the first page of type 2, so
        // loading more does not replace the topic row.
        if (mType == 2 && mPage == 1) {
            viewModel.getTopicList(1, 16)
        }
        // The stored province is sent with the type and page on every request.
        val province = Storage.instance().getString(Key.PROVINCE)
        viewModel.getDynamicList(mType, mPage, province)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always releases the player and restores portrait.
        releaseVideoView()
    }

    override fun onResume() {
        super.onResume()
        // Resume restarts only the position saved by the idle listener; -1 means nothing to
        // restart.
        if (mLastVideoPos == -1) return
        startPlay(mLastVideoPos)
    }

}
