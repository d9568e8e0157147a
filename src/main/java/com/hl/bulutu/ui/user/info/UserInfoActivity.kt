/*
 * Shows a user's profile page for the uid passed in the intent: UserInfoVM fetches the profile,
 * and the observer on its mUserInfo LiveData fills the header, counters and banner and rebuilds a
 * three-tab pager. Control runs initView → initAll (click listeners, observers, bottom bar) →
 * getUserDetail, and onNewIntent re-runs the last two steps for a new uid. Other view-model
 * results (block, follow, hidden, note name, like) show a toast and patch fields of the cached
 * mUserInfo in place without re-rendering. Whether mUid equals the logged-in uid from DataBus
 * decides the bottom bar, the request uid, the unread-like query, the lock icons, the like display
 * and the second toolbar icon.
 */
package com.hl.bulutu.ui.user.info

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.flyco.tablayout.listener.CustomTabEntity
import com.google.android.material.appbar.AppBarLayout
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.base.adapter.ViewPagerAdapter
import com.hl.bulutu.databinding.ActivityUserInfoBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.entity.BannerBean
import com.hl.bulutu.ext.bindViewPager2
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.hl.bulutu.ui.user.EditUserInfoActivity
import com.hl.bulutu.ui.user.ReportActivity
import com.hl.bulutu.ui.user.info.pop.UserSettingPop
import com.hl.bulutu.ui.user.vm.UserInfoVM
import com.hl.bulutu.utils.GsonUtils
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.RankHelper
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.utils.share.ShareParams
import com.hl.bulutu.utils.share.ShareUtils
import com.hl.bulutu.widget.BannerView
import com.hl.bulutu.widget.popupView.SetNoteNamePop
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.PLog
import com.yly.storage.Key
import com.yly.storage.Storage
import kotlin.properties.Delegates

/**
 * Each clickable header element gets its own listener object built with the view, a delay value
 * and this activity, which is why state and helpers that other classes in the package may reach
 * are internal rather than private.
 */
class UserInfoActivity : BaseVbActivity<ActivityUserInfoBinding>() {

    /**
     * The notNull delegate throws if mUid is read before initView or onNewIntent assigns it, so
     * every use after those points is safe from that error.
     */
    internal var mUid: Int by Delegates.notNull()       // 页面用户id

    /**
     * Built once on first access, which happens in the first initVp call, and reused when later
     * profile loads rebuild the pager.
     */
    private val mTabs: ArrayList<CustomTabEntity> by lazy { generateTabDatas() }  // 详细资料--动态--相册tab
    /**
     * Reassigned with a new adapter on every profile delivery, so a refresh replaces the fragments
     * rather than updating them.
     */
    private lateinit var mPagerAdapter: ViewPagerAdapter
    private val bannerAdapter: BannerView.BannerAdapter<BannerBean> = UserInfoBannerAdapter() // 顶部banner
    /**
     * Stays null until the first profile arrives; result observers use ?. on it, so results that
     * land before then change nothing, and the settings popup receives whatever value it holds
     * when opened.
     */
    internal var mUserInfo: UserInfoEntity? = null // 页面用户信息
    internal val viewModel: UserInfoVM by viewModels()
    /**
     * Reused list that is cleared and refilled from the comma-separated banner string on each
     * profile delivery.
     */
    private var bannerList = mutableListOf<BannerBean>()
    /**
     * Screen y of the scroll content, measured lazily on the first scrollByDistance call; 0 means
     * not measured yet.
     */
    private var nestedScrollViewTop: Int = 0
    /**
     * Holds the note typed in the popup until setNoteNameResult arrives, and is copied into
     * user_note only when that result has code 200.
     */
    private var mNoteName: String? = null       // 要修改的备注昵称

    companion object {
        const val USER_ID = "USER_ID"
        /**
         * Entry point used by other screens; the uid travels as the USER_ID extra read back in
         * initView or onNewIntent.
         */
        fun start(context: Context, uid: Int) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra(USER_ID, uid)
            context.startActivity(intent)
        }
    }

    override fun providerViewBinding(): ActivityUserInfoBinding = ActivityUserInfoBinding.inflate(layoutInflater)

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // A reused instance switches to the uid in the new intent and loads that user again. A
        // missing extra falls back to the logged-in user.
        mUid = intent.getIntExtra(USER_ID, DataBus.instance().uidNum)
        // The bottom bar only appears on another user's page, the same rule initAll applies.
        mBinding.bottomLayout.visibility = if (mUid != DataBus.instance().uidNum) View.VISIBLE else View.GONE
        getUserDetail()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Without the extra the page falls back to the logged-in user and behaves as the
        // own-profile view.
        mUid = intent.getIntExtra(USER_ID, DataBus.instance().uidNum)
        initAll()
    }

    private fun initAll() {
        initToolbar()
        mBinding.userTopBanner.setBannerAdapter(bannerAdapter)
        mBinding.btnFollowBtn.setOnClickListener(UserInfoConcernClickListener(mBinding.btnFollowBtn,500,this))
        mBinding.fansNumLayout.setOnClickListener(UserInfoFansClickListener(mBinding.fansNumLayout,500,this))
        mBinding.followNumLayout.setOnClickListener(UserInfoFollowClickListener(mBinding.followNumLayout,500,this))
        mBinding.dynamicNumLayout.setOnClickListener(UserInfoScrollClickListener(mBinding.dynamicNumLayout,500,this))
        mBinding.tvChat.setOnClickListener(UserInfoChatClickListener(mBinding.tvChat,500,this))
        mBinding.ivCopyUid.setOnClickListener(UserInfoCopyUidClickListener(mBinding.ivCopyUid,500,this))
        mBinding.ivHeader.setOnClickListener(UserInfoAvatarClickListener(mBinding.ivHeader,500,this))
        mBinding.llLike.setOnClickListener(UserInfoLikeClickListener(mBinding.llLike,100,this))
        mBinding.ivOnlineGod.setOnClickListener(UserInfoOnlineDayClickListener(mBinding.ivOnlineGod,500,this))
        mBinding.rlLevel.setOnClickListener(UserInfoAccountInfoClickListener(mBinding.rlLevel,500,this))
        mBinding.ivFlag.setOnClickListener(UserInfoRainbowClickListener(mBinding.ivFlag,500,this))
        mBinding.ivVipTag.setOnClickListener(UserInfoVipGrowClickListener(mBinding.ivVipTag,500,this))
        initObserver()
        // Set before the request so the bar is correct while the profile loads.
        mBinding.bottomLayout.visibility = if (mUid != DataBus.instance().uidNum) View.VISIBLE else View.GONE
        getUserDetail()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun getUserDetail() {
        // A null uid asks for the logged-in user's own profile; any other page sends mUid as text.
        val uid = if (DataBus.instance().uidNum != mUid) mUid.toString() else null
        val lat = Storage.instance().getFloat(Key.LAT)
        val lng = Storage.instance().getFloat(Key.LNG)
        // A stored coordinate of exactly 0.0 is treated as absent and sent as an empty string, for
        // example lat 0.0 and lng 116.4 send "" and "116.4".
        viewModel.getUserInfo(uid, if (lat == 0.0f) "" else lat.toString(), if (lng == 0.0f) "" else lng.toString())
        if(mUid == DataBus.instance().uidNum){
            // The unread homepage-like count is only requested for the own page; its result drives
            // viewNewLike.
            viewModel.unreadHomepageLikeNum()
        }
    }

    // 初始化viewPager
    private fun initVp(userinfo: UserInfoEntity) {
        // The first fragment receives the profile serialized as JSON at this moment, so later
        // in-place changes to mUserInfo do not reach it until the next load.
        mPagerAdapter = ViewPagerAdapter(this)
        val fragments = arrayOf(
            MoreUserInfoFragment.getInstance(GsonUtils.toJson(userinfo)),   // 详细资料页面
            UserDynamicFragment.getInstance(mUid.toString()),               // 动态tab
            UserPhotosFragment.getInstance(mUid.toString())                 // 相册tab
        )
        mPagerAdapter.setData(arrayListOf(*fragments))
        mBinding.apply {
            tabUserInfo.setTabData(mTabs)
            vpUserInfo.adapter = mPagerAdapter
            tabUserInfo.bindViewPager2(vpUserInfo)
        }
    }

    // 延迟0.5s后执行finish()，给用户留出查看提示的时间
    private fun delayFinish() {
        // Posted on the root view so the error toast stays readable for 500 ms before the page
        // closes.
        mBinding.root.postDelayed({ finish() }, 500)
    }

    // 让nestedScrollView滚动一定的距离，露出tabLayout
    internal fun scrollByDistance(dy:Int) {
        // The scroll content's screen top is measured once and cached, on the assumption that it
        // does not move afterwards.
        if(nestedScrollViewTop == 0) {
            val location = IntArray(2)
            mBinding.scrollContent.getLocationOnScreen(location)
            nestedScrollViewTop = location[1]
        }
        // The requested position is made relative to that top, for example dy 800 with a top of
        // 300 scrolls by 500 pixels.
        val scrollValue = dy - nestedScrollViewTop
        mBinding.scrollContent.fling(scrollValue)
        mBinding.scrollContent.smoothScrollBy(0,scrollValue)
    }

    // appBarLayout收缩起来
    internal fun collapseAppBar() {
        mBinding.appBarLayout.setExpanded(false, true)
    }

    private fun initObserver() {
        // 刷新用户信息
        LiveEventBus.get<Any>("refresh_user_info_activity").observe(this) {
            getUserDetail()
        }
        // Runs on every successful load, including reloads from onNewIntent and the refresh event,
        // and rewrites every header field from the new profile.
        viewModel.mUserInfo.observe(this) { userInfo ->
            mUserInfo = userInfo
            mBinding.apply {
                initVp(userInfo)
                bannerList.clear()
                // Kotlin's split returns one empty element for an empty string, so a profile
                // without banners still yields one BannerBean holding "".
                userInfo.banner.split(",").forEach {
                    bannerList.add(BannerBean(it))
                }
                bannerAdapter.setNewData(bannerList)    // 设置顶部banner数据
                ImageLoader.getInstance(ivHeader).display(ivHeader,userInfo.avatar,
                    R.mipmap.ic_default_header,R.mipmap.ic_default_header)
                // The user's note name takes priority over the nickname in both the toolbar title
                // and the name label.
                toolbar.setTitle(if (userInfo.notes_name.isNullOrEmpty()) userInfo.nickname else userInfo.notes_name)
                tvName.setText(if (userInfo.notes_name.isNullOrEmpty()) userInfo.nickname else userInfo.notes_name)
                tvName.setVipType(userInfo.vip_type)        // 显示vip用户昵称颜色
                tvName.setVipType(userInfo.vip_type)    // 显示vip用户昵称颜色
                btnFollowBtn.isSelected = userInfo.is_concern == 1
                tvDistance.visibility = if (userInfo.distance.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvDistance.text = userInfo.distance
                tvAge.visibility = if (userInfo.age > 0) View.VISIBLE else View.GONE
                // Age and height text are written even when the value is 0; only visibility hides
                // them.
                tvAge.text = "${userInfo.age}岁"
                tvHeight.visibility = if (userInfo.height > 0) View.VISIBLE else View.GONE
                tvHeight.text = "${userInfo.height}cm"
                tvTropism.visibility = if (userInfo.orientation.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvTropism.text = userInfo.orientation
                tvIntro.visibility = if (userInfo.signature.isNullOrEmpty())  View.GONE else View.VISIBLE
                tvIntro.text = userInfo.signature
                ivAuthTag.visibility = if (userInfo.is_auth == 1) View.VISIBLE else View.GONE
                ivVipTag.visibility = if (userInfo.is_vip) View.VISIBLE else View.GONE         // vip标志
                ImageLoader.getInstance(ivVipTag).display(ivVipTag, userInfo.vip_icon)
                ivFlag.visibility = if (TextUtils.isEmpty(userInfo.flag_imge)) View.GONE else View.VISIBLE
                ImageLoader.getInstance(ivFlag).display(ivFlag, userInfo.flag_imge)
                if (userInfo.online_grade.isNullOrEmpty()) {
                    rlLevel.visibility = View.GONE
                } else {
                    rlLevel.visibility = View.VISIBLE
                    tvLevel.text = userInfo.online_grade
                    // online_grade is parsed to an Int to pick the level background, so any
                    // non-empty value has to be numeric text.
                    ivLevel.setImageResource(RankHelper.getLevelBg(userInfo.online_grade.toInt()))
                }
                tvUid.text = "ID:${userInfo.uuid}"
                tvIpAddress.text = "IP属地:${userInfo.province}"
                // On the own page counts are never hidden; on another page a non-zero hide flag
                // swaps the number for a lock icon.
                val followSecret = (mUid != DataBus.instance().uidNum) && userInfo.hide_user_follow != 0
                val fansSecret = (mUid != DataBus.instance().uidNum) && userInfo.hide_user_fans != 0
                tvFollowNum.visibility = if (followSecret) View.GONE else View.VISIBLE
                ivFollowLock.visibility = if (followSecret) View.VISIBLE else View.GONE
                tvFansNum.visibility = if (fansSecret) View.GONE else View.VISIBLE
                ivFansLock.visibility = if (fansSecret) View.VISIBLE else View.GONE
                tvDynamicNum.text = userInfo.dynamic_num.toString()
                tvFansNum.text = userInfo.fans_num.toString()
                tvFollowNum.text = userInfo.concern_num.toString()
                if(mUid == DataBus.instance().uidNum){
                    tvLikeNum.setText(userInfo.homepage_like_num.toString())
                }else{
                    // Another user's zero like count shows the label 点赞 instead of 0, and the
                    // heart reflects whether the viewer already liked.
                    tvLikeNum.setText(if(userInfo.homepage_like_num == 0) "点赞" else userInfo.homepage_like_num.toString())
                    ivLike.isSelected = userInfo.is_homepage_like
                }
                ivOnlineGod.setImageResource(if (userInfo.is_online_talent) R.mipmap.ic_online_god else R.mipmap.ic_no_online_god)
            }
        }
        // 获取用户信息报错
        viewModel.userInfoError.observe(this) {
            ToastUtils.show(this, it)
            // Any load error closes the page, since it cannot be shown without a profile.
            delayFinish()
        }
        // 拉黑结果
        viewModel.addBlockResult.observe(this) {
            ToastUtils.show(this, it.msg)
            // Only the cached flag changes; the setBlock menu branch reads it to decide between
            // blocking and unblocking next time.
            if (200 == it.code) mUserInfo?.is_block = true
        }
        // 取消拉黑结果
        viewModel.delBlockResult.observe(this) {
            ToastUtils.show(this, it.msg)
            if (200 == it.code) mUserInfo?.is_block = false
        }
        // 用户关注、取消
        viewModel.concernResult.observe(this) {
            ToastUtils.show(this, it.msg)
            if (200 == it.code) {
                // The new follow state comes from the is_concerned entry of the response data; 1
                // selects the follow button.
                it.data?.get("is_concerned")?.let { isFollow ->
                    mUserInfo?.is_concern = isFollow
                    mBinding.btnFollowBtn.isSelected = isFollow == 1
                }
            }
        }
        // 设置用户隐身、取消设置
        viewModel.hiddenResult.observe(this) {
            ToastUtils.show(this, it.msg)
            if (200 == it.code) {
                it.data?.get("is_hidden")?.let { isHidden ->
                    mUserInfo?.is_hidden = isHidden
                }
            }
        }
        // 修改用户备注
        viewModel.setNoteNameResult.observe(this) {
            ToastUtils.show(this, it.msg)
            if (200 == it.code) {
                // Only user_note is updated, so the displayed name, which reads notes_name, stays
                // unchanged until the next profile load.
                mUserInfo?.user_note = mNoteName
            }
        }
        // 点赞
        viewModel.homeLikeNum.observe(this) {
            // A successful like updates the count, the heart and the cached flag together.
            if(it.code == 200) {
                mBinding.tvLikeNum.text = it.data?.like_num.toString()
                mBinding.ivLike.isSelected = true
                mUserInfo?.is_homepage_like = true
                ToastUtils.show(this, "点赞成功")
            }else{
                ToastUtils.show(this, it.msg?:"请求失败")
            }
        }
        //未读点赞数
        viewModel.likePageNumData.observe(this) {
            // The unread badge is only ever shown here; nothing in this class hides it again.
            if(it > 0){
                mBinding.viewNewLike.visibility = View.VISIBLE
            }
        }
    }

    internal fun userSettingPopCallback(v: View) {
        // Share parameters are rebuilt on every popup click, using the uuid from the current
        // profile in the share link.
        var shareParams = ShareParams(0,"示例","示例","https://share.example/app/shareHomepage?uuid="+mUserInfo?.uuid.toString()
            ,"https://static.example/logo.png",
            null,
            packageManager.getApplicationLabel(applicationInfo).toString(),
            null, 0, null)
        when (v.id) {
            R.id.shareWechat -> {
                ToastUtils.show(this, "分享到微信")
                // ShareUtils receives a numeric channel code for each target: 1 for this item, 3
                // for shareQQ, 2 for shareCircle.
                ShareUtils.share(this, 1, shareParams)
            }
            R.id.shareQQ -> {
                ToastUtils.show(this, "分享到QQ")
                ShareUtils.share(this, 3, shareParams)
            }
            R.id.shareCircle -> {
                ToastUtils.show(this, "分享到朋友圈")
                ShareUtils.share(this, 2, shareParams)
            }
            R.id.shareFriend -> {
                ToastUtils.show(this, "分享到好友")
            }
            R.id.setRemark -> {
                SetNoteNamePop.show(this, mUserInfo?.nickname ?: "", mUserInfo?.user_note) {
                    // The note is kept in mNoteName so the result observer can store it once the
                    // server accepts it.
                    mNoteName = it
                    viewModel.setNoteName(mUid, it)
                }
            }
            R.id.setFollowQuiet -> {
                // The reply arrives on concernResult, which updates the follow button.
                viewModel.concern(mUid, 2)
            }
            R.id.setInvisible -> {
                viewModel.hidden(mUid)
            }
            R.id.setReport -> {
                ReportActivity.toActivity(this, 0, mUid.toString())
            }
            R.id.setBlock -> {
                // A null profile counts as not blocked, so the block request is sent.
                if (mUserInfo?.is_block == true) {
                    viewModel.deleteBlack(mUid.toString())
                } else {
                    viewModel.addBlack(mUid.toString())
                }
            }
        }
    }

    private fun initToolbar() {
        mBinding.apply {
            toolbar.setBackAction { onBackPressed() }
            toolbar.setRightAction {
                // The popup gets mUserInfo as it is at click time, which may still be null before
                // the first load.
                XPopup.Builder(this@UserInfoActivity)
                    .asCustom(UserSettingPop(this@UserInfoActivity,mUserInfo,UserInfoSettingPopCallback(this@UserInfoActivity)))
                    .show()
            }
            toolbar.setRightTwoAction {
                startActivity(Intent(this@UserInfoActivity, EditUserInfoActivity::class.java))
            }

            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (verticalOffset == 0) {
                    toolbar.setTitleColor(Color.TRANSPARENT)
                    toolbar.setBackIconColor(Color.WHITE)//设置返回键颜色
                    toolbar.setRightIconColor(Color.WHITE)//设置右边第一个按钮颜色
                    if(mUid == DataBus.instance().uidNum) {
                        toolbar.setRightTwoIconColor(Color.WHITE)   //设置右边第二个按钮颜色
                    }else{
                        toolbar.iswShowRightTwoIcon(false)
                    }
                } else {
                    val alpha =
                        verticalOffset * -1 / (appBarLayout.measuredHeight.toFloat() - toolbar.measuredHeight - mBinding.toolbarLayout.topInset)
                    //把appBarLayout当前的渐变移动的高度当成toolbar字体的透明度
                    PLog.e("AppBarLayout", "appBarLayoutHeight ${appBarLayout.measuredHeight} topInset ${mBinding.toolbarLayout.topInset} toolbarHeight: ${toolbar.measuredHeight} verticalOffset: $verticalOffset  alpha $alpha")
                    var iconColor = Color.WHITE
                    // Below 0.7 the title stays hidden and icons stay white; at 0.7 and above both
                    // turn dark grey with alpha, so 0.7 gives argb(178, 51, 51, 51).
                    if (alpha < 0.7) {
                        toolbar.setTitleColor(Color.TRANSPARENT)
                    } else {
                        iconColor = Color.argb((alpha * 255).toInt(), 51, 51, 51)
                        toolbar.setTitleColor(iconColor)
                    }
                    toolbar.setBackIconColor(iconColor)//设置返回键颜色
                    toolbar.setRightIconColor(iconColor)//设置右边第一个按钮颜色
                    // Each offset change re-applies the rule that only the own page shows the
                    // second right icon.
                    if(mUid == DataBus.instance().uidNum) {
                        toolbar.setRightTwoIconColor(iconColor)   //设置右边第二个按钮颜色
                    }else{
                        toolbar.iswShowRightTwoIcon(false)
                    }
                }
            })
        }
    }
}
