/*
 * Shows a web page in an AgentWeb-managed WebView under a custom toolbar whose look follows page
 * scrolling and calls from the page. initView takes the URL from the push scheme or the "url"
 * extra, appends the stored token only for hosts in TOKEN_HOSTS, loads the page, then installs the
 * chrome client and the scroll listener. The fullScreen and canScroll fields are shared between
 * that scroll listener and updateTitleBar, so calling updateTitleBar changes how later scrolls
 * restyle the toolbar. refreshH5Page runs on every onRestart, and start builds the intent whose
 * extras initView reads.
 */
package com.hl.bulutu.ui.web

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gyf.immersionbar.ImmersionBar
import com.hl.bulutu.R
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivityWebBinding
import com.hl.bulutu.push.JPushSchemeUtil
import com.hl.bulutu.ui.web.entity.WebNaviBarEntity
import com.hl.bulutu.ui.web.entity.WebTitleEntity
import com.hl.bulutu.widget.MWebView
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.yly.storage.Key
import com.yly.storage.Storage

import me.jessyan.autosize.utils.AutoSizeUtils

class WebActivity : BaseVbActivity<ActivityWebBinding>() {
    private var mAgentWeb: AgentWeb? = null
    private var mUrl = ""
    private var mTitle: String? = null
    /**
     * Overwritten in initView by the "fullScreen" extra, which defaults to false there while start
     * defaults it to true; when false the toolbar is opaque and the web area sits below it.
     */
    private var fullScreen = true
    /**
     * Changed only by updateTitleBar; while false the scroll listener leaves the toolbar
     * untouched.
     */
    private var canScroll = true
    /**
     * The right-hand button added last by updateNaviBarBtn, kept so the next call can remove it
     * before adding a replacement.
     */
    private var mNaviBtn: TextView? = null

    override fun providerViewBinding(): ActivityWebBinding =
        ActivityWebBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The push scheme URL wins; the "url" extra is read only when the scheme gives null or an
        // empty string.
        mUrl = JPushSchemeUtil.getUrlFromScheme(this, intent, "url") ?: ""
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = getIntent().getStringExtra("url") ?: ""
        }
        mTitle = getIntent().getStringExtra("title")
        fullScreen = getIntent().getBooleanExtra("fullScreen", false)
        val token: String = Storage.instance().getString(Key.TOKEN)
        if (!TextUtils.isEmpty(token) && Uri.parse(mUrl).host in TOKEN_HOSTS) {
            mUrl += if (mUrl.contains("?")) "&token=$token&model=android&version=7"
            else "?token=$token&model=android&version=7"
        }
        // A full-screen page starts under a transparent bar with light status text; otherwise the
        // status text is dark.
        ImmersionBar.with(this)
            .titleBar(mBinding.ivToolbarLayout)
            .transparentBar()
            .statusBarDarkFont(!fullScreen)
            .keyboardEnable(true).init()

        mBinding.ivBack.apply {
            // 防止重复点击，间隔500ms
            setOnClickListener {
                // The view tag holds the last accepted click time; with no tag it counts as 0, so
                // the first click always passes. Two taps 300 ms apart trigger back only once.
                val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    setTag(R.id.view_click_timestamp, now)
                    this@WebActivity.onBackPressed()
                }
            }
        }

        // Clears the parent before AgentWeb attaches the layout's existing webview to it.
        mBinding.webParent.removeAllViews()
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mBinding.webParent, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 1)
            .setWebView(mBinding.webview)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()
            .addJavascriptInterface("JSBridge", JSBridge(this) {
                // When the bridge reports false, the toolbar switches to the same opaque white
                // style and below-toolbar layout that initView applies when fullScreen is false.
                if (!it) {
                    ImmersionBar.with(this).statusBarDarkFont(true).init()
                    mBinding.ivBack.imageTintMode = PorterDuff.Mode.DST_IN
                    mBinding.tvTitle.setTextColor(Color.parseColor("#FF333333"))
                    mBinding.ivToolbarLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    (mBinding.webParent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // -1 is ConstraintLayout's UNSET, which drops the top-to-parent constraint
                        // so the web area is anchored under the toolbar; reassigning layoutParams
                        // makes the change take effect.
                        topToTop = -1
                        topToBottom = R.id.ivToolbarLayout
                        mBinding.webParent.layoutParams = this
                    }
                    ImmersionBar.with(this)
                        .titleBar(mBinding.ivToolbarLayout)
                        .keyboardEnable(true).init()
                }
            })
            .createAgentWeb()
            .ready()
            .go(mUrl)

        // Replaces the chrome client after AgentWeb is built, so title and progress handling come
        // from here.
        mAgentWeb!!.webCreator.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                // A non-empty passed title always wins; the page title is used only when it is
                // non-empty and does not start with "http". With no passed title and a URL-like
                // page title, the text is set to null and shows empty.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    // 优先使用传递过来的title，否则使用页面title
                    if (!TextUtils.isEmpty(mTitle)) {
                        mBinding.tvTitle.text = mTitle
                    } else {
                        mBinding.tvTitle.text = title
                    }
                } else {
                    mBinding.tvTitle.text = mTitle
                }

                super.onReceivedTitle(view, title)
            }

            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Any progress above 90 forces the indicator to 100, so it finishes without
                // waiting for the last few percent.
                if (newProgress > 90) {
                    mAgentWeb!!.indicatorController.setProgress(100)
                }
            }
        }

        mBinding.webview.setOnScrollListener(object : MWebView.OnScrollChangeListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (!canScroll) return
                if (!fullScreen) return
                val scrollY = t
                // With toolbar height H=200 and action bar height A=120: scrollY of 200 or more
                // gives the opaque white bar; 80 to 199 gives partial opacity, e.g. 100 gives
                // alpha 100/200*255 = 127; below 80 the bar is transparent with white text.
                when {
                    scrollY >= mBinding.ivToolbarLayout.measuredHeight -> {
                        ImmersionBar.with(this@WebActivity).statusBarDarkFont(true).init()
                        mBinding.ivToolbarLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        mBinding.ivBack.imageTintMode = PorterDuff.Mode.DST_IN
                        mBinding.tvTitle.setTextColor(Color.parseColor("#FF333333"))
                    }
                    scrollY >= mBinding.ivToolbarLayout.measuredHeight - mBinding.actionBarLayout.measuredHeight -> {
                        val alpha =
                            (scrollY * 1.0f / mBinding.ivToolbarLayout.measuredHeight * 0xFF).toInt()
                        mBinding.ivToolbarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                        mBinding.ivBack.imageTintMode = PorterDuff.Mode.DST_IN
                        mBinding.ivBack.imageAlpha = alpha
                        mBinding.tvTitle.setTextColor(Color.argb(alpha, 51, 51, 51))
                    }
                    else -> {
                        // imageAlpha is reset to 0xFF here because the middle band lowers it.
                        ImmersionBar.with(this@WebActivity).statusBarDarkFont(false).init()
                        mBinding.ivToolbarLayout.setBackgroundColor(Color.parseColor("#00000000"))
                        mBinding.ivBack.imageTintMode = PorterDuff.Mode.SRC_IN
                        mBinding.ivBack.imageAlpha = 0xFF
                        mBinding.tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }
        })

        // A non-full-screen page gets a fixed opaque white toolbar with the web area placed below
        // it; this second ImmersionBar init replaces the earlier settings.
        if (!fullScreen) {
            mBinding.ivBack.imageTintMode = PorterDuff.Mode.DST_IN
            mBinding.tvTitle.setTextColor(Color.parseColor("#FF333333"))
            ImmersionBar.with(this)
                .titleBar(mBinding.ivToolbarLayout)
                .keyboardEnable(false).init()
            mBinding.ivToolbarLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            (mBinding.webParent.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = -1
                topToBottom = R.id.ivToolbarLayout
                mBinding.webParent.layoutParams = this
            }
        }

        // Shows a passed title at once, before the page reports its own.
        mTitle?.let {
            if (!TextUtils.isEmpty(it)) {
                mBinding.tvTitle.text = mTitle
            }
        }
    }

    /**
     * 刷新h5数据
     */
    fun refreshH5Page() {
        // Only pages on token hosts are refreshed; they receive
        // window.refreshH5Data({"token":...,"version":7}) with the current stored token. Any
        // exception, including a null mAgentWeb, is caught and printed.
        if (Uri.parse(mUrl).host !in TOKEN_HOSTS) return
        try {
            val token = Storage.instance().getString(Key.TOKEN)
            val json = "{\"token\":\"$token\",\"version\":7}"
            mAgentWeb!!.jsAccessEntrace.callJs("javascript:window.refreshH5Data($json)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Each return from the stopped state pushes the current token to the page.
        refreshH5Page()
    }

    /**
     * 更新导航栏样式
     */
    fun updateTitleBar(webTitleEntity: WebTitleEntity) {
        // Color strings go through Color.parseColor, which throws IllegalArgumentException for
        // unparsable values. SRC_IN with a single-color tint list paints the back icon fully in
        // backIconColor, though later scrolls may reset the tint mode.
        ImmersionBar.with(this).statusBarDarkFont(webTitleEntity.statusBarDarkFont).init()
        fullScreen = webTitleEntity.isFullScreen
        canScroll = webTitleEntity.canScroll
        val titleColor = webTitleEntity.titleColor
        val backIconColor = webTitleEntity.backIconColor
        mBinding.tvTitle.setTextColor(Color.parseColor(titleColor))
        mBinding.ivBack.imageTintMode = PorterDuff.Mode.SRC_IN
        mBinding.ivBack.imageTintList = ColorStateList.valueOf(Color.parseColor(backIconColor))

    }

    /**
     * 更新右侧button按钮
     */
    fun updateNaviBarBtn(naviBarEntity: WebNaviBarEntity) {
        // The button list must hold at least one entry, and only the first is used; a non-"text"
        // type leaves any existing button in place.
        if (!naviBarEntity.show) return
        val buttonEntity = naviBarEntity.buttonList[0]
        if (buttonEntity.type != "text") return
        TextView(this).apply {
            setTextColor(Color.parseColor(buttonEntity.textColor))
            if (!TextUtils.isEmpty(buttonEntity.bgColor)) {
                setBackgroundColor(Color.parseColor(buttonEntity.bgColor))
            }
            text = buttonEntity.text
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // RIGHT and CENTER_VERTICAL share no bits, so xor gives the same value as or.
                gravity = Gravity.RIGHT xor Gravity.CENTER_VERTICAL
                rightMargin = AutoSizeUtils.dp2px(this@WebActivity, 15f)
            }
            textSize = 14f
            // Removing the previous button keeps at most one added button on the action bar across
            // repeated calls.
            mNaviBtn?.let { mBinding.actionBarLayout.removeView(it) }
            mBinding.actionBarLayout.addView(this, lp)
            mNaviBtn = this
            // 防止重复点击，间隔500ms
            setOnClickListener {
                val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
                val now = System.currentTimeMillis()
                if (now - lastClick > 500L) {
                    setTag(R.id.view_click_timestamp, now)
                    // A click calls the page function named by callBackName, with the same 500 ms
                    // debounce as the back button.
                    mAgentWeb!!.jsAccessEntrace.callJs("javascript:window.${buttonEntity.callBackName}()")
                }
            }
        }
    }

    override fun onBackPressed() {
        // Walks back through the WebView history first; only at its root are the web cache cleared
        // and the activity closed.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack()
        } else {
            mAgentWeb!!.clearWebCache()
            finish()
        }
    }

    override fun onDestroy() {
        // The webview is detached from its parent before destroy, and super.onDestroy runs last.
        val webParent = mBinding.webview.parent as ViewGroup
        webParent.removeAllViews()
        mBinding.webview.destroy()
        super.onDestroy()
    }

    companion object {
        /** The app's own H5 hosts: only their pages get the user's token in the URL. */
        val TOKEN_HOSTS = setOf("h5.app.example", "h5.example", "h5.vendor.example", "h5.company.example",
            "h5.app-host.example", "h5.agreement-site.example")

        @JvmStatic
        fun start(context: Context, url: String, title: String? = null, fullScreen: Boolean = true) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            title?.let { intent.putExtra("title", it) }
            intent.putExtra("fullScreen", fullScreen)
            context.startActivity(intent)
        }
    }
}
