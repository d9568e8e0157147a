/*
 * Shows one web page in an in-app WebView, opened through start or through a push scheme intent.
 * initView resolves the URL, appends the login token for hosts listed in WebActivity.TOKEN_HOSTS,
 * sets up the WebView and loads the page. The back key steps through the page history before it
 * closes the screen, and onDestroy tears the WebView down.
 */
package com.hl.bulutu.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewGroup
import com.hl.bulutu.base.activity.BaseVbActivity
import com.hl.bulutu.databinding.ActivitySimpleWebBinding
import com.hl.bulutu.push.JPushSchemeUtil
import com.just.agentweb.AgentWeb
import com.yly.storage.Key
import com.yly.storage.Storage

class SimpleWebActivity : BaseVbActivity<ActivitySimpleWebBinding>() {

    companion object {
        /**
         * The title extra is written only when a title is given, so a reader gets null for it
         * otherwise.
         */
        @JvmStatic
        fun start(context: Context, url: String, title: String? = null, fullScreen: Boolean = true) {
            val intent = Intent(context, SimpleWebActivity::class.java)
            intent.putExtra("url", url)
            if (title != null) {
                intent.putExtra("title", title)
            }
            intent.putExtra("fullScreen", fullScreen)
            context.startActivity(intent)
        }
    }

    private var mAgentWeb: AgentWeb? = null
    private var mUrl: String = ""
    private var mTitle: String? = null
    private var fullScreen = true
    private var canScroll = true

    override fun providerViewBinding(): ActivitySimpleWebBinding =
        ActivitySimpleWebBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A URL from the push scheme takes priority, and the plain "url" extra is used only when
        // the scheme yields null or an empty string.
        mUrl = JPushSchemeUtil.getUrlFromScheme(this, intent, "url") ?: ""
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = intent.getStringExtra("url") ?: ""
        }
        mTitle = intent.getStringExtra("title")
        fullScreen = intent.getBooleanExtra("fullScreen", false)

        val token: String = Storage.instance().getString(Key.TOKEN)
        if (!TextUtils.isEmpty(token) && Uri.parse(mUrl).host in WebActivity.TOKEN_HOSTS) {
            mUrl += if (mUrl.contains("?")) {
                "&token=$token&model=android&version=7"
            } else {
                "?token=$token&model=android&version=7"
            }
        }

        val binding = mBinding
        binding.toolbar.setBackAction { finish() }

        val webset = binding.webview.settings
        webset.javaScriptEnabled = true
        webset.setSupportZoom(true)
        webset.javaScriptEnabled = true
        webset.useWideViewPort = true
        webset.loadWithOverviewMode = true
        webset.builtInZoomControls = true
        webset.displayZoomControls = false
        webset.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Passing true clears the disk cache as well as memory, so the page is fetched fresh.
        binding.webview.clearCache(true)

        binding.webview.webViewClient = object : WebViewClient() {
            // Returning false keeps every link inside this WebView instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }
        }
        binding.webview.loadUrl(mUrl)

    }


    override fun onBackPressed() {
        // The page history is walked first, and the screen closes only once there is no earlier
        // page.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack() //返回上个页面
        } else {
            mAgentWeb?.clearWebCache()
            finish()
        }
    }

    override fun onDestroy() {
        (mBinding.webview.parent as ViewGroup).removeAllViews()
        mBinding.webview.destroy()
        super.onDestroy()
    }
}
