/*
 * Shows one post with its paged comments and replies in a list, plays the post's video in the
 * list's first row, and lets the user like, comment, reply, share, pin, delete or report. The
 * list's first row holds the post itself and comment rows follow from index 1. User actions in the
 * list come through adapter callbacks, which send requests to the view model. The view model's
 * LiveData results come back through the observers set up in initObserves, which patch the
 * adapter. Like changes are first built on a copied list and only shown after the server accepts
 * them. The row that a pending reply targets is kept in shared state and read when the reply
 * result arrives.
 */
package com.hl.bulutu.ui.dynamic.detail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.hl.bulutu.databinding.ActivityDynamicDetailBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.push.JPushSchemeUtil
import com.hl.bulutu.ui.dynamic.detail.cell.DynamicCommentItemCell
import com.hl.bulutu.ui.dynamic.detail.cell.DynamicDetailCell
import com.hl.bulutu.ui.dynamic.detail.cell.DynamicReplyItemCell
import com.hl.bulutu.ui.dynamic.detail.vm.DynamicDetailVM
import com.hl.bulutu.ui.dynamic.entity.DynamicEntity
import com.hl.bulutu.ui.dynamic.entity.Reply
import com.hl.bulutu.ui.user.ReportActivity
import com.hl.bulutu.ui.user.info.pop.UserSettingPop
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.share.ShareParams
import com.hl.bulutu.utils.share.ShareUtils
import com.hl.bulutu.widget.popupView.DynamicCommentInputPopup
import com.hl.bulutu.widget.videoplayer.ExoVideoView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.OnSelectListener
import com.ning.libnet.net2.PLog
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * The post id must resolve to something other than -1 before initView goes on. The player view is
 * a single lazily built instance that startPlay moves into whichever row is playing.
 */
class DynamicDetailActivity : BaseVbActivity<ActivityDynamicDetailBinding>() {
    // The id from a push scheme wins over the intent extra; an unparsable id closes the page
    private val mDynamicId: Any by lazy {
        val schemeDynamicId = JPushSchemeUtil.getParamsFromScheme(this, intent, "dynamic_id")
        if (!schemeDynamicId.isNullOrEmpty()) {
            try {
                schemeDynamicId.toInt()
            } catch (e: Exception) {
                finish()
                ToastUtils.show(this, "打开失败")
                -1
            }
        } else {
            // The key "DynamicId" must match the extra written by start in the companion object.
            intent.getIntExtra("DynamicId", -1)
        }
    }

    /**
     * Stays null until the first detail cell arrives, so the toolbar menu offers only report until
     * then.
     */
    private var mDynamicDetail: DynamicEntity? = null

    /**
     * The error view and controller are created once and shared by every playback.
     */
    private val mErrorView: ErrorView by lazy { ErrorView(this) }
    private val mController: StandardVideoController by lazy {
        StandardVideoController(this).also {
            it.addControlComponent(mErrorView)
        }
    }

    /**
     * Only one player exists, so only one row can play at a time.
     */
    private val mVideoView: ExoVideoView by lazy {
        ExoVideoView(this).also {
            it.setMute(false)
            it.setCacheEnabled(false)
            it.setScreenScaleType(5)
            it.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    super.onPlayStateChanged(playState)
                    PLog.e("DynamicListFragment", "playState = $playState")
                    // On state 0 the player is detached from its container, so the next startPlay
                    // can attach it to a row again.
                    if (playState == 0) {
                        mVideoView.removeViewFormParent()
                    }
                }
            })
            it.setVideoController(mController)
        }
    }

    /**
     * Adapter position of the row now playing, or -1 when nothing plays; releaseVideoView resets
     * it to -1.
     */
    private var mCurVideoPos: Int = -1
    /**
     * Saved in onPause so that onResume can restart the same row.
     */
    private var mLastVideoPos: Int = -1

    private val mAdapter: StableAdapter by lazy {
        StableAdapter(RecyclerSupport().apply {
            setImageLoader(ImageLoader.getInstance(this@DynamicDetailActivity))
            onSimpleCallback(::onSimpleItemClick)
            onClickViewCallback(::onItemViewClick)
            onDetailClickCallback(::onItemDetailClick)
        })
    }

    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }


    /**
     * The view model provides every request, and its LiveData fields feed the observers in
     * initObserves.
     */
    private val viewModel: DynamicDetailVM by viewModels()

    /**
     * Page number starting at 1. Page 1 also reloads the post detail and replaces all comment
     * rows.
     */
    private var mPage: Int = 1

    /**
     * Position of the comment row a reply is aimed at, or -1 before any reply. The replyResult
     * observer reads it to know which row gets the new reply.
     */
    private val mDoReplyCommentPosition: AtomicInteger = AtomicInteger(-1)

    /**
     * A pending copy of the adapter list that carries a like change not yet confirmed. It is
     * filled from currentList only when empty, so several likes sent before a response all land in
     * the same copy. It is applied on success and discarded on failure.
     */
    private val mDoLikeChangeList: ArrayList<ItemCell> by lazy { ArrayList() }

    /**
     * One popup reused for every comment and reply; showCommentInputDialog resets its name and
     * callback each time.
     */
    private val commentReplayInputPopup: DynamicCommentInputPopup by lazy {
        DynamicCommentInputPopup(this)
    }

    /**
     * Besides stopping playback, this leaves full screen and forces portrait, so a video closed
     * while in landscape does not leave the page rotated.
     */
    private fun releaseVideoView() {
        mVideoView.release()
        PLog.e("DynamicListFragment", "releaseVideoView ")
        if (mVideoView.isFullScreen) {
            mVideoView.stopFullScreen()
        }
        if (this.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurVideoPos = -1
    }

    override fun onPause() {
        super.onPause()
        // Must run before releaseVideoView, which sets mCurVideoPos back to -1.
        mLastVideoPos = mCurVideoPos
        releaseVideoView()
    }

    override fun onResume() {
        super.onResume()
        if (mLastVideoPos == -1) return
        startPlay(mLastVideoPos)
    }

    /**
     * Plays only when the row at this position is a DynamicDetailCell whose data type is 1. The
     * row's view must already be laid out, otherwise nothing is attached and mCurVideoPos stays
     * -1, so a later call may try again.
     */
    private fun startPlay(position: Int) {
        if (mCurVideoPos == position) return
        // A different row is playing, so that playback is released first.
        if (mCurVideoPos != -1) releaseVideoView()
        mAdapter.getItem(position).let { item ->
            if (item is DynamicDetailCell) {
                if (item.data.type == 1) {
                    item.data.run {
                        mVideoView.setUrl(this.video)
                    }
                    // findViewByPosition returns null for rows that are off screen or not yet laid
                    // out.
                    mLayoutManager.findViewByPosition(position)?.let {
                        mController.addControlComponent(
                            it.findViewById<View>(R.id.videoPrepareView) as IControlComponent,
                            true
                        )
                        mVideoView.removeViewFormParent()
                        // Index 0 puts the player beneath the container's other children, such as
                        // the prepare view.
                        it.findViewById<ViewGroup>(R.id.playerContainer)
                            .addView(mVideoView, 0)
                        mVideoView.start()
                        mCurVideoPos = position
                    }
                }
            }
        }
    }

    override fun providerViewBinding(): ActivityDynamicDetailBinding {
        return ActivityDynamicDetailBinding.inflate(layoutInflater)
    }


    /**
     * Only a FrameLayout parent is detached; for any other parent, or a null view, nothing
     * happens.
     */
    private fun View?.removeViewFormParent() {
        if (this == null) return
        val parent = this.parent
        if (parent is FrameLayout) {
            parent.removeView(this)
        }
    }


    /**
     * A tap on a comment row opens the input popup to reply to that comment. After 500 ms the list
     * scrolls to the row, clamped to the last index.
     */
    private fun onSimpleItemClick(position: Int) {
        mAdapter.getItem(position).let { item ->
            if (item is DynamicCommentItemCell) {
                mBinding.recycler.postDelayed({
                    mLayoutManager.scrollToPosition(min(mLayoutManager.itemCount - 1, position))
                }, 500)
                // Set before the popup opens so that the replyResult observer patches this row.
                mDoReplyCommentPosition.set(position)
                showCommentInputDialog(item.data.user?.nickname) {
                    showLoading()
                    viewModel.commentReply(
                        item.data.id.toString(),
                        it,
                    )
                }
            }
        }
    }

    /**
     * A comment row forwards a tap inside its nested reply list. detail must be a Pair of the
     * reply's index in the nested adapter and that nested StableAdapter; type is the id of the
     * tapped view.
     */
    private fun onItemDetailClick(position: Int, type: Int, detail: Any?) {
        mAdapter.getItem(position).let { item ->
            if (item is DynamicCommentItemCell) {
                (detail as? Pair<*, *>)?.run {
                    val replyPosition: Int = this.first as Int
                    (this.second as StableAdapter).getItem(replyPosition).let { replyItem ->
                        if (replyItem is DynamicReplyItemCell) {
                            replyItem.data?.run {
                                when (type) {
                                    R.id.replyLikeIcon -> {
                                        showLoading()
                                        // Copies the visible list only if no like is already
                                        // pending, so an earlier pending change is kept.
                                        if (mDoLikeChangeList.isEmpty()) {
                                            mDoLikeChangeList.addAll(mAdapter.currentList)
                                        }
                                        // Example: a reply with like 5 and is_like false becomes
                                        // true with 6. A reply with like 0 and is_like true
                                        // becomes false and stays at 0 because of the max floor.
                                        val change = !this.is_like
                                        val newReplyList = ArrayList<Reply>().apply {
                                            addAll(item.data.reply)
                                            removeAt(replyPosition)
                                            add(
                                                replyPosition,
                                                this@run.copy(
                                                    is_like = change,
                                                    like = if (change) this@run.like + 1 else max(
                                                        this@run.like - 1,
                                                        0
                                                    )
                                                )
                                            )
                                        }
                                        // The comment row at position is replaced in the pending
                                        // copy with a copy that holds the updated reply list; the
                                        // adapter changes only in the doLikeResult observer.
                                        mDoLikeChangeList.removeAt(position)
                                        mDoLikeChangeList.add(
                                            position,
                                            DynamicCommentItemCell(
                                                item.data.copy(
                                                    reply = newReplyList
                                                ),
                                                item.expandReply
                                            )
                                        )
                                        viewModel.doLike(
                                            this.id.toString(),
                                            3,
                                        )
                                    }
                                    R.id.replyReplyIcon -> {
                                        mBinding.recycler.postDelayed({
                                            mLayoutManager.scrollToPosition(
                                                min(
                                                    mLayoutManager.itemCount - 1,
                                                    position
                                                )
                                            )
                                        }, 500)
                                        mDoReplyCommentPosition.set(position)
                                        // The reply goes to the reply's parent comment_id and
                                        // names the reply's author as target, with an empty string
                                        // when user_id is null; when comment_id is null no request
                                        // is sent.
                                        showCommentInputDialog(this.user?.nickname) {
                                            showLoading()
                                            this.comment_id?.toString()?.let { commentId ->
                                                viewModel.commentReply(
                                                    commentId,
                                                    it,
                                                    this.user_id?.toString() ?: ""
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The parameters are built the same way for every channel, with the post id in the share link
     * and the app label as author. The tapped view's id picks the channel number passed to
     * ShareUtils.share. shareFriend only shows a toast.
     */
    private fun shareClickListener(view: View, dynamic: DynamicEntity) {
        val shareParams = ShareParams(
            shareType = 0,
            title = "布鲁兔",
            content = "布鲁兔",
            url = "https://h5.app.example/app/shareDynamic?id=${dynamic.id}",
            imageUrl = "https://cdn.app.example/logo.png",
            author = packageManager.getApplicationLabel(applicationInfo)
                .toString()
        )
        when (view.id) {
            R.id.shareWechat -> {
                ToastUtils.show(this@DynamicDetailActivity, "分享到微信")
                ShareUtils.share(this@DynamicDetailActivity, 1, shareParams)
            }
            R.id.shareQQ -> {
                ToastUtils.show(this@DynamicDetailActivity, "分享到QQ")
                ShareUtils.share(this@DynamicDetailActivity, 3, shareParams)
            }
            R.id.shareCircle -> {
                ToastUtils.show(this@DynamicDetailActivity, "分享到朋友圈")
                ShareUtils.share(this@DynamicDetailActivity, 2, shareParams)
            }
            R.id.shareFriend -> {
                ToastUtils.show(this@DynamicDetailActivity, "分享到好友")
            }
        }
    }

    /**
     * Handles taps on the post row (share, like, comment) and on comment rows (like, reply).
     */
    private fun onItemViewClick(view: View, position: Int) {
        mAdapter.getItem(position).let { item ->
            if (item is DynamicDetailCell) {
                when (view.id) {
                    R.id.dynamicShareLayout -> {
                        XPopup.Builder(this).asCustom(
                            UserSettingPop(this) {
                                shareClickListener(it, item.data)
                            }
                        ).show()
                    }
                    R.id.dynamicLikeLayout -> {
                        showLoading()
                        if (mDoLikeChangeList.isEmpty()) {
                            mDoLikeChangeList.addAll(mAdapter.currentList)
                        }
                        val change = !item.data.is_like
                        // The post is always at index 0, so the post cell is replaced there rather
                        // than at position.
                        mDoLikeChangeList.removeAt(0)
                        mDoLikeChangeList.add(
                            0,
                            DynamicDetailCell(
                                item.data.copy(
                                    is_like = change,
                                    like = if (change) item.data.like + 1 else max(
                                        item.data.like - 1,
                                        0
                                    )
                                )
                            )
                        )
                        viewModel.doLike(
                            item.data.id.toString()
                        )
                    }
                    // Comments on the post do not set mDoReplyCommentPosition. The list scrolls to
                    // index 1, the first comment row, clamped when only the post row exists.
                    R.id.dynamicCommentLayout -> {
                        mBinding.recycler.postDelayed({
                            mLayoutManager.scrollToPosition(
                                min(
                                    mLayoutManager.itemCount - 1,
                                    1
                                )
                            )
                        }, 500)
                        showCommentInputDialog {
                            showLoading()
                            viewModel.commentDynamic(
                                item.data.id.toString(),
                                it,
                            )
                        }
                    }
                }
            }

            if (item is DynamicCommentItemCell) {
                when (view.id) {
                    // Same optimistic flow as the post like, but the comment row at position is
                    // replaced and 2 is passed to doLike.
                    R.id.likeIcon -> {
                        showLoading()
                        if (mDoLikeChangeList.isEmpty()) {
                            mDoLikeChangeList.addAll(mAdapter.currentList)
                        }
                        val change = !item.data.is_like
                        mDoLikeChangeList.removeAt(position)
                        mDoLikeChangeList.add(
                            position,
                            DynamicCommentItemCell(
                                item.data.copy(
                                    is_like = change,
                                    like = if (change) item.data.like + 1 else max(
                                        item.data.like - 1,
                                        0
                                    )
                                ),
                                item.expandReply
                            )
                        )
                        viewModel.doLike(
                            item.data.id.toString(),
                            2
                        )
                    }
                    R.id.replyIcon -> {
                        mBinding.recycler.postDelayed({
                            mLayoutManager.scrollToPosition(
                                min(
                                    mLayoutManager.itemCount - 1,
                                    position
                                )
                            )
                        }, 500)
                        mDoReplyCommentPosition.set(position)
                        showCommentInputDialog(item.data.user?.nickname) {
                            showLoading()
                            viewModel.commentReply(
                                item.data.id.toString(),
                                it,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The page is closed before any view setup when the id could not be resolved to a usable
     * value.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (mDynamicId == -1) {
            ToastUtils.show(this@DynamicDetailActivity, "请传入正确的动态Id")
            finish()
            return
        }

        mBinding.toolbar.setBackAction {
            onBackPressed()
        }

        // Menu items depend on ownership. The post's author gets delete, plus pin unless is_top is
        // 1; anyone else, or anyone before the detail loads, gets only report.
        mBinding.toolbar.setRightAction {
            val title: Array<String> =
                if (mDynamicDetail != null && DataBus.instance().getUidNum() == mDynamicDetail?.user_id) {
                    if (mDynamicDetail?.is_top == 1) {
                        arrayOf("删除")
                    } else {
                        arrayOf("置顶", "删除")
                    }
                } else {
                    arrayOf("举报")
                }
            XPopup.Builder(this)
                .isViewMode(true)
                .asBottomList(
                    null,
                    title,
                    intArrayOf(),
                    -1,
                    object : OnSelectListener {
                        override fun onSelect(position: Int, text: String?) {
                            // Items are matched by their label text, so these strings must stay
                            // the same as those in title.
                            when (text) {
                                "置顶" -> {
                                    showLoading()
                                    viewModel.doTopDynamic(mDynamicId)
                                }
                                "删除" -> {
                                    showLoading()
                                    viewModel.delDynamic(mDynamicId)
                                }
                                "举报" -> {
                                    ReportActivity.toActivity(
                                        this@DynamicDetailActivity,
                                        1,
                                        mDynamicId.toString()
                                    )
                                }
                            }
                        }
                    },
                    R.layout.layout_bottom_list_pop,
                    R.layout.layout_bottom_list_pop_item
                )
                .show()
        }

        mBinding.refreshLayout.let {
            // Refresh goes back to page 1, which reloads the detail and replaces the comments;
            // load more asks for the next page.
            it.setOnRefreshListener { _ ->
                mPage = 1
                getDynamicDetailAndComments()
            }

            it.setOnLoadMoreListener { _ ->
                mPage++
                getDynamicDetailAndComments()
            }
        }

        mBinding.recycler.apply {
            this.setLayoutManager(mLayoutManager)
            this.setAdapter(mAdapter)
        }

        mBinding.bottomInputLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Ignore repeated taps within 500 ms
                val time = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val currentTime = System.currentTimeMillis()
                if (currentTime - time > 500L) {
                    view.setTag(R.id.view_click_timestamp, currentTime)
                    mBinding.recycler.postDelayed({
                        mLayoutManager.scrollToPosition(
                            min(
                                mLayoutManager.itemCount - 1,
                                1
                            )
                        )
                    }, 500)
                    showCommentInputDialog {
                        showLoading()
                        viewModel.commentDynamic(
                            mDynamicId.toString(),
                            it
                        )
                    }
                }
            }
        })
        // Observers are set up first; the loading cell then fills the list until the first results
        // arrive.
        initObserves()
        mAdapter.submitLoadingCell()
        getDynamicDetailAndComments()
    }

    private fun initObserves() {
        // The detail cell replaces index 0. After the scroll to the top, startPlay(0) runs 100 ms
        // later so the row has a chance to be laid out, since startPlay needs the row's view.
        viewModel.mDynamicDetailCell.observe(this) {
            if (it is DynamicDetailCell) {
                mDynamicDetail = it.data
            }
            mAdapter.removeAndSubmitItem(it, 0) {
                mBinding.recycler.scrollToPosition(0)
                mBinding.recycler.postDelayed({
                    startPlay(0)
                }, 100)
            }
        }
        viewModel.mCommentCells.observe(this) {
            // Page 1 replaces every row from index 1. On later pages an empty result ends paging,
            // and a non-empty one goes to submitList with index 1.
            if (mPage == 1) {
                mBinding.refreshLayout.finishRefresh()
                mAdapter.removeAndSubmitList(it, 1)
            } else {
                if (it.isEmpty()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    mAdapter.submitList(it, 1)
                }
            }
        }

        viewModel.commentResult.observe(this) {
            dismissLoading()
            ToastUtils.show(this, it.msg)
            // Only code 200 adds a row. A null comment in the data gives an empty list.
            if (200 == it.code) {
                mAdapter.submitList(
                    it.data?.let { comment -> listOf(DynamicCommentItemCell(comment)) }
                        ?: emptyList(), 0
                )
            }
        }

        viewModel.doLikeResult.observe(this) {
            dismissLoading()
            ToastUtils.show(this, it.msg)
            if (200 == it.code) {
                // The pending copy is cleared in the completion callback, after the adapter has
                // taken it.
                mAdapter.notifyAllData(mDoLikeChangeList) {
                    mDoLikeChangeList.clear()
                }
            } else {
                // A failed like drops the pending copy, so the list on screen is left as before.
                mDoLikeChangeList.clear()
            }
        }

        // The page closes after the delete result whatever its code.
        viewModel.delDynamicResult.observe(this) {
            ToastUtils.show(this, it.msg)
            dismissLoading()
            finish()
        }

        viewModel.doTopDynamicResult.observe(this) {
            ToastUtils.show(this, it.msg)
            dismissLoading()
        }

        viewModel.replyResult.observe(this) {
            dismissLoading()
            ToastUtils.show(this, it.msg)
            // compareAndSet(-1, -1) only tests for -1 and never changes the value; -1 means no
            // comment row was targeted.
            val curPosition = mDoReplyCommentPosition.get()
            // No comment is waiting for a reply
            if (mDoReplyCommentPosition.compareAndSet(-1, -1)) {
                return@observe
            }
            if (200 == it.code) {
                mAdapter.getItem(curPosition).let { item ->
                    if (item is DynamicCommentItemCell) {
                        // The server's reply is appended to a copy of the comment's reply list, so
                        // the cell's own list is not changed in place.
                        val replyList = ArrayList<Reply>().apply {
                            addAll(item.data.reply)
                            it.data?.run {
                                add(this)
                            }
                        }
                        // The whole adapter list is rebuilt with the patched comment row at
                        // curPosition.
                        val adapterData = ArrayList<ItemCell>().apply {
                            addAll(mAdapter.currentList)
                            removeAt(curPosition)
                            add(
                                curPosition,
                                DynamicCommentItemCell(
                                    item.data.copy(reply = replyList),
                                    item.expandReply
                                )
                            )
                        }
                        mAdapter.notifyAllData(
                            adapterData
                        )
                    }
                }
            }
        }
    }

    /**
     * The detail is fetched only for page 1, while comments are fetched for every page.
     */
    private fun getDynamicDetailAndComments() {
        if (mPage == 1) {
            viewModel.getDynamicDetail(mDynamicId.toString())
        }
        viewModel.getCommentList(mDynamicId.toString(), mPage)
    }

    /**
     * A null userName means a comment on the post rather than a reply. Because the popup is
     * shared, each call replaces the callback, so only the latest action runs on confirm.
     */
    private fun showCommentInputDialog(userName: String? = null, callback: (content: String) -> Unit) {
        commentReplayInputPopup.apply {
            this.setReplyName(userName)
            this.setSureCallback(callback)
        }
        // isDestroyOnDismiss(false) keeps the shared popup usable after it is dismissed.
        XPopup.Builder(this)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(true)
            .enableDrag(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(commentReplayInputPopup)
            .show()
    }

    companion object {
        /**
         * Writes the id under the same "DynamicId" key that mDynamicId reads.
         */
        fun start(context: Context, dynamicId: Int) {
            context.startActivity(
                Intent(context, DynamicDetailActivity::class.java).apply {
                    this.putExtra("DynamicId", dynamicId)
                }
            )
        }
    }
}
