/*
 * WebView that forwards each scroll offset change, after the base handling, to a single optional
 * listener; setting a new listener replaces the old one.
 */
package com.hl.bulutu.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.webkit.WebView

/**
 * If the system has no webViewStyle attribute, getIdentifier yields 0, so no default style
 * attribute is applied.
 */
class MWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    // 默认使用系统的webViewStyle
    defStyleAttr: Int = Resources.getSystem()
        .getIdentifier("webViewStyle", "attr", "android")
) : WebView(context, attrs, defStyleAttr) {
    private var mScrollChangeListener: OnScrollChangeListener? = null
    fun setOnScrollListener(scrollChangeListener: OnScrollChangeListener) {
        mScrollChangeListener = scrollChangeListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Without a listener, scroll changes reach only the base class.
        if (null != mScrollChangeListener) {
            mScrollChangeListener!!.onScrollChanged(l, t, oldl, oldt)
        }
    }

    interface OnScrollChangeListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
