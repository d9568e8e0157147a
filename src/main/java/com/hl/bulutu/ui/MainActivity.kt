/*
 * Hosts the app's main screen: four tab pages live in one container and switching tabs only
 * changes which one is visible and how far its lifecycle may advance. initView first initializes
 * the database for the current uid on an IO coroutine, then, once the activity is started, builds
 * the tabs and runs the remaining startup work: config and device uploads, the interstitial ad,
 * and push handling. initTabs fills restoreFragments, adds the fragments, and then wires the tab
 * listener, the popup interceptor chain, event observers and the unread badge, in that order.
 * restoreFragments follows the same index order as mTabEntities, and setFragments and onNewIntent
 * rely on that.
 */
package com.hl.bulutu.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import cj.mobile.CJInterstitial
import cj.mobile.listener.CJInterstitialListener
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.agora.AgoraManager
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityMainBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.db.AppDataBase
import com.hl.bulutu.entity.TabEntity
import com.hl.bulutu.push.ChatNotifyManager
import com.hl.bulutu.push.JPushSchemeUtil
import com.hl.bulutu.ui.chat.ChatHomeFragment
import com.hl.bulutu.ui.dialog.NeedLocalDialog
import com.hl.bulutu.ui.dialog.PermissionSpecificationDialog
import com.hl.bulutu.ui.dynamic.DynamicHomeFragment
import com.hl.bulutu.ui.home.HomeFragment
import com.hl.bulutu.ui.interceptor.AppUpdateInterceptor
import com.hl.bulutu.ui.interceptor.InterceptChain
import com.hl.bulutu.ui.interceptor.TeenagerInterceptor
import com.hl.bulutu.ui.mine.MineFragment
import com.hl.bulutu.ui.mine.teenager.YouthModelOpenFragment
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.AppVersionUtils
import com.hl.bulutu.utils.BadgeUtil
import com.hl.bulutu.utils.ChatTimeUtil
import com.hl.bulutu.utils.DateUtils
import com.hl.bulutu.utils.DeviceUtils
import com.hl.bulutu.utils.LocationUtil
import com.igexin.sdk.PushManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ning.libnet.net2.PLog
import com.permissionx.guolindev.PermissionX
import com.yly.storage.Key
import com.yly.storage.Storage
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainActivity : BaseVbActivity<ActivityMainBinding>() {
    /**
     * Index of the visible tab; written by setFragments and onNewIntent.
     */
    private var mCurrentTab = 0
    private val setViewModel: SettingVM by viewModels()

    override fun providerViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Titles double as fragment tags in supportFragmentManager, so they must stay distinct and in
     * the same order as mFragmentList.
     */
    private val mTabEntities: ArrayList<CustomTabEntity> by lazy {
        arrayListOf(
            TabEntity("首页", R.drawable.tab_home_select, R.drawable.tab_home_unselect),
            TabEntity("发现", R.drawable.tab_dynamic_select, R.drawable.tab_dynamic_unselect),
            TabEntity("消息", R.drawable.tab_chat_select, R.drawable.tab_chat_unselect),
            TabEntity("我的", R.drawable.tab_mine_select, R.drawable.tab_mine_unselect)
        )
    }

    /**
     * After recreation these instances are used only for tabs that have no fragment under their
     * tag.
     */
    private val mFragmentList: ArrayList<Fragment> by lazy {
        arrayListOf(
            HomeFragment.getInstance(),
            DynamicHomeFragment.getInstance(2),
            ChatHomeFragment.getInstance(),
            MineFragment.getInstance("我的")
        )
    }

    /**
     * Tab indices that get a YouthModelOpenFragment instead of their normal page while youth mode
     * is on; 2 is the messages tab.
     */
    private val mTeenagerIndexList = listOf(2)
    /**
     * The fragments actually attached, one per tab index; setFragments walks this list, not
     * mFragmentList.
     */
    private val restoreFragments = ArrayList<Fragment>()
    /**
     * Ensures the launcher-badge observer is registered at most once, on the first selection of
     * tab 2.
     */
    private var badgeObserverAdded = false

    //运营弹窗拦截链
    private var interceptChain: InterceptChain? = null
    private val youthModelInterceptor: TeenagerInterceptor by lazy { TeenagerInterceptor() }//青少年模式
    private val appUpdateInterceptor: AppUpdateInterceptor by lazy { AppUpdateInterceptor() } //版本更新

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A non-numeric value makes toInt throw, which the catch below swallows and leaves the
        // current tab unchanged; for example, "3" switches to the mine tab.
        val tabIndex = JPushSchemeUtil.getParamsFromScheme(this, intent, "tabIndex")
        if (!tabIndex.isNullOrEmpty()) {
            try {
                mCurrentTab = tabIndex.toInt()
                mBinding.mainTab.currentTab = mCurrentTab
                setFragments(mCurrentTab)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The database must be initialized before any later step calls AppDataBase.getInstance(),
        // such as setUnreadNum and the badge observer.
        launchIOTask {
            AppDataBase.init(DirectApp.getInstance(), DataBus.instance().getUid())
            // lifecycleScope runs on the main thread, so the UI setup inside is back on it and is
            // suspended while the activity is below STARTED.
            lifecycleScope.launchWhenStarted {
                initTabs(savedInstanceState)
                DataBus.instance().getConfigMananger().loadGiftConfig()
                AgoraManager.instance().initAgora()
                getDeviceInfo()
                initAD()
                ImmersionBar.with(this@MainActivity)
                    .statusBarDarkFont(true)
                    .init()
                ChatNotifyManager.getInstance().init(this@MainActivity)
                // Only the launching intent is handled here; later intents arrive through
                // onNewIntent.
                JPushSchemeUtil.handlePushScheme(this@MainActivity, intent)
                initVipStatus()
                setViewModel.uploadGpushClientId(PushManager.getInstance().getClientid(this@MainActivity))
                setViewModel.userSign()
            }
        }
    }

    private fun launchIOTask(block: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            block()
        }
    }

    private fun getDeviceInfo() {
        // app_version is sent as "versionName:versionCode", for example "1.2.0:12".
        val androidVersion ="android:" + Build.VERSION.RELEASE
        val phoneType = Build.BRAND + " " + Build.MODEL
        setViewModel.uploadUserDeviceInfo(
            mutableMapOf(
                "android_version" to androidVersion,
                "phone_type" to phoneType,
                "android_id" to DeviceUtils.getAndroidId(),
                "app_version" to packageManager.getPackageInfo(packageName, 0).versionName + ":" + AppVersionUtils.getVersionCode(this),
                "phone_brand" to DeviceUtils.getPhoneBrand()
            )
        )
    }

    private fun initTabs(savedInstanceState: Bundle?) {
        restoreFragments.clear()
        // A saved state means the fragment manager may already hold fragments tagged with the tab
        // titles.
        if (savedInstanceState != null) {
            mTabEntities.forEachIndexed { index, customTabEntity ->
                val fragment = supportFragmentManager.findFragmentByTag(customTabEntity.tabTitle)
                // Youth mode takes precedence over any restored fragment for the listed indices.
                if (DataBus.instance().isYouthMode() && mTeenagerIndexList.contains(index)) {
                    restoreFragments.add(YouthModelOpenFragment())
                } else {
                    if (fragment == null) {
                        restoreFragments.add(mFragmentList[index])
                    } else {
                        restoreFragments.add(fragment)
                    }
                }
            }
        }
        // Empty only when there was no saved state, because the restore loop adds one entry per
        // tab.
        if (restoreFragments.isEmpty()) {
            var index = 0
            mFragmentList.forEach {
                it.let {
                    if(DataBus.instance().isYouthMode() && mTeenagerIndexList.contains(index)){
                        restoreFragments.add(YouthModelOpenFragment())
                    } else {
                        restoreFragments.add(it)
                    }
                }
                index++
            }
        }
        // initFragments ends with setFragments(0), so tab 0 is shown and mCurrentTab is reset to
        // 0.
        initFragments()
        mBinding.mainTab.setTabData(mTabEntities)
        //点击监听
        mBinding.mainTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tabs 0 and 3 get a transparent status bar; every other tab gets a white one.
                when (position) {
                    0 -> {
                        setstatusBarColor(R.color.tran)
                    }
                    2 -> {
                        setstatusBarColor(R.color.white)
                        if (!badgeObserverAdded) {
                            badgeObserverAdded = true
                            // This observer sets the launcher icon badge and stays active for the
                            // activity's lifecycle; null or 0 clears it.
                            AppDataBase.getInstance().conversationDao.getAllUnReadNum().observe(this@MainActivity) {
                                if (it != null && it > 0) {
                                    BadgeUtil.setBadgeCount(this@MainActivity, it)
                                } else {
                                    BadgeUtil.resetBadgeCount(this@MainActivity)
                                }
                            }
                        }
                    }
                    3 -> setstatusBarColor(R.color.tran)
                    else -> setstatusBarColor(R.color.white)
                }
                setFragments(position)
            }

            override fun onTabReselect(position: Int) { }
        })
        // Because initFragments just ran setFragments(0), this always selects index 0 here.
        mBinding.mainTab.currentTab = mCurrentTab
        //运营弹窗
        initActivePopups()
        //处理LiveEventBus
        initObserver()
        setUnreadNum()
    }

    /**
     * onLoad shows the interstitial as soon as it finishes loading; the other callbacks only log.
     */
    private val adListener: CJInterstitialListener = object : CJInterstitialListener {
        override fun onShow() {
            PLog.e("main","开始展示")
        }

        override fun onError(code: String, message: String) {
            PLog.e("main","广告加载失败")
        }

        override fun onLoad() {
            PLog.e("main","可以开始展示")
            adInterst.showAd(this@MainActivity)
        }

        override fun onClick() {
            PLog.e("main","用户点击广告")
        }

        override fun onClose() {
            PLog.e("main","广告关闭")
        }
    }

    private val adInterst:CJInterstitial by lazy {
        CJInterstitial()
    }

    private fun initAD(){
        adInterst.loadAd(this,"YOUR_INTERSTITIAL_AD_ID",adListener)
    }

    private fun initVipStatus() {
        //同步悄悄浏览设置
        val notifySettingEntity = setViewModel.notifySettingEntity
        notifySettingEntity.observe(this) {
            // QUIETLYLOOK is true only when quietly_browse equals 1; null or any other value
            // stores false.
            Storage.instance().set(Key.QUIETLYLOOK,it.quietly_browse?.let {it==1} ?: false)
        }
        setViewModel.getUserConfig("2")
    }

    /**
     * 设置未读消息
     */
    private fun setUnreadNum() {
        // Positions the unread badge on tab 2.
        mBinding.mainTab.setMsgMargin(2, -5f, 5f)
        // Second observer on the same unread count; this one drives the in-app tab badge and hides
        // it when the count is null or 0.
        AppDataBase.getInstance().conversationDao.getAllUnReadNum().observe(this) {
            if (it != null && it != 0) {
                mBinding.mainTab.showMsg(2, it)
            } else {
                mBinding.mainTab.hideMsg(2)
            }
        }
    }

    /**
     * Uses one transaction per tab and adds each fragment hidden, capped at CREATED, so hidden
     * pages don't start.
     */
    private fun initFragments() {
        restoreFragments.forEachIndexed { index, fragment ->
            val restoreFragment = supportFragmentManager.findFragmentByTag(mTabEntities[index].tabTitle)
            val transaction = supportFragmentManager.beginTransaction()
            // Reusing or removing an existing tagged fragment keeps the container from holding two
            // fragments for one tab.
            if (restoreFragment != null) {
                // The same instance is left in place; a different one replaces the old fragment
                // under the same tag, for example a restored chat page when youth mode now
                // requires YouthModelOpenFragment.
                if (restoreFragment !== fragment) {
                    transaction.remove(restoreFragment).add(mBinding.mainContainer.id, fragment, mTabEntities[index].tabTitle)
                }
            } else {
                transaction.add(mBinding.mainContainer.id, fragment, mTabEntities[index].tabTitle)
            }
            transaction.hide(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.CREATED)
                .commit()
        }
        // 默认显示第一个
        setFragments(0)
    }

    /**
     * The selected fragment is shown and allowed to reach RESUMED; all others are hidden and
     * capped at STARTED, so after the first call unselected tabs sit at STARTED, not CREATED.
     */
    fun setFragments(index: Int) {
        restoreFragments.forEachIndexed { position, fragment ->
            val transition = supportFragmentManager.beginTransaction()
            if (position == index) {
                transition.show(fragment)
                transition.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                transition.hide(fragment)
                transition.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
            transition.commit()
        }
        mCurrentTab = index
    }

    private fun initActivePopups(){
        // The chain is built only once per activity instance.
        if (interceptChain != null) return
        // True when the stored time is not today; if reading it throws, the entry is removed and
        // the value is treated as true.
        val toDate = try {
            val lastShowTime = Storage.instance().getLong(Key.SHOW_YOUTH_MODEL)
            !ChatTimeUtil.isToday(lastShowTime)
        } catch (e: Exception) {
            e.printStackTrace()
            Storage.instance().remove(Key.SHOW_YOUTH_MODEL)
            true
        }
        youthModelInterceptor.setNetResult(toDate)
        // Slot 0 holds the update interceptor and slot 1 the youth-mode interceptor; initObserver
        // removes slot 0 by index.
        interceptChain = InterceptChain.create(5)
            .attach(this)
            .addInterceptor(0, appUpdateInterceptor)
            .addInterceptor(1, youthModelInterceptor)
            .build()
        interceptChain?.process()
    }

    private fun getDependPermission(): List<String> {
        return listOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    private fun checkPermissionInit() {
        // Explains the denied permissions before asking, offers a settings dialog for permanently
        // denied ones, and starts location only when every permission is granted.
        PermissionX.init(this).permissions(getDependPermission())
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(
                    PermissionSpecificationDialog(
                        this,
                        deniedList,
                        "附近功能需要获取以下权限"
                    )
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许", "拒绝")
            }.request { allGranted, _, _ ->
                if (allGranted) {
                    getLocal()
                }
            }
    }

    private fun initObserver() {
        LiveEventBus.get("global_toast", String::class.java).observe(this){
            // Shown on the top alive activity rather than this one.
            Toast.makeText(DirectApp.getInstance().getTopAliveActivity(),it,Toast.LENGTH_LONG).show()
        }
        // If any location permission is missing, a dialog leads to the permission request;
        // otherwise location starts directly.
        LiveEventBus.get<Any>("need_local").observe(this) {
            if (isNeedCheckPermission()) {
                NeedLocalDialog.Builder(this)
                    .setPositiveOkButton { dialog, _ ->
                        checkPermissionInit()
                        dialog.dismiss()
                    }.create().apply {
                        // create() builds a new dialog for each event; show() is skipped if it is
                        // already showing.
                        if (!isShowing) show()
                    }
            } else getLocal()
        }
        // initActivePopups runs before initObserver in initTabs, so interceptChain is set when
        // this result arrives. A null result drops the update step, and a non-null one feeds it
        // the data.
        setViewModel.checkAppVersion(AppVersionUtils.getVersionCode(this).toString()).observe(this) {
            if (it == null) {
                interceptChain!!.removeInterceptor(0) //0是版本更新的索引
            } else {
                appUpdateInterceptor.updateNetData(it)
            }
        }
        LiveEventBus.get("home_title_bg", Float::class.java).observe(this) {
            // An event value of 0.25 gives an alpha of 0.75; 0 makes the background fully opaque.
            mBinding.viewBg.alpha = 1f - it
        }
        setViewModel.getConfigInfo()
    }

    private fun isNeedCheckPermission(): Boolean {
        getDependPermission().forEach {
            // Returns as soon as one permission in the list is not granted.
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) return true
        }
        return false
    }

    private fun isRecordToday(): Boolean {
        // Formats the current time in seconds as yyyyMMdd and compares it with the stored
        // TODAY_TIME string.
        val nowTime = DateUtils.getLongToStrByLocal(System.currentTimeMillis() / 1000, "yyyyMMdd", Locale.CHINA)
        return (Storage.instance().getString(Key.TODAY_TIME) == nowTime)
    }

    private fun getLocal() {
        // Location is skipped when TODAY_TIME already matches today's date.
        if (!isRecordToday()) {
            LocationUtil.getInstance(this).start()
            PLog.e("LocalHelper", "开始定位")
        } else PLog.e("LocalHelper", "今天已执行定位")
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true)
    }
}
