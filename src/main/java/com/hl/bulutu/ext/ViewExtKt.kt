/*
 * Converts dp values to pixels, debounces clicks, links tab bars to pagers, widens touch targets
 * and opens XPopup dialogs. Every click check keeps the time of the last accepted click in the
 * view tag R.id.view_click_timestamp, so isFastClick and setOnClick on the same view share one
 * window. When a call leaves out the interval or the reselect argument, Kotlin picks the overload
 * that has no such parameter, because it prefers a candidate that needs no default values.
 */
@file:JvmName("ViewExtKt")

package com.hl.bulutu.ext

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.ning.libnet.net2.PLog
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * View相关扩展方法
 */

val Float.dp: Int
    get() = AutoSizeUtils.dp2px(DirectApp.getInstance(), this)

/**
 * Int and Double values become Float first, so 1.5.dp and 1.5f.dp give the same pixel count.
 */
val Int.dp: Int
    get() = AutoSizeUtils.dp2px(DirectApp.getInstance(), this.toFloat())

val Double.dp: Int
    get() = AutoSizeUtils.dp2px(DirectApp.getInstance(), this.toFloat())

fun View.isFastClick(interval: Long = 500): Boolean {
    // A missing tag reads as 0, so the first check on a view always counts as a normal click.
    val lastClickTime = (getTag(R.id.view_click_timestamp) as Long?) ?: 0L
    val currentTimeMillis = System.currentTimeMillis()
    // The window runs from the last accepted click. A click accepted at 1000 ms followed by one at
    // 1400 ms gives 400, which is not over 500, so the second is fast and the tag stays at 1000. A
    // click at 1501 ms is then accepted.
    return if (currentTimeMillis - lastClickTime > interval) {
        setTag(R.id.view_click_timestamp, currentTimeMillis)
        PLog.e(javaClass.simpleName, "click")
        false
    } else {
        PLog.e(javaClass.simpleName, "isFastClick")
        true
    }
}

/**
 * View 的单击扩展
 * 在 interval 时间间隔内视为快速点击，点击事件将被拦截
 */
fun View.setOnClick(interval: Long = 500, listener: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            // This uses the same tag as isFastClick, so a click accepted here also marks an
            // isFastClick check within the interval as fast.
            val lastClickTime = (getTag(R.id.view_click_timestamp) as Long?) ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > interval) {
                setTag(R.id.view_click_timestamp, currentTimeMillis)
                // The listener gets the view this extension was set on. Rejected clicks are
                // dropped without any callback.
                listener(this@setOnClick)
            }
        }
    })
}

/**
 * 给CommonTabLayout添加OnTabSelectListener
 */
fun CommonTabLayout.setOnTabSelectListener(
    tabReselect: (position: Int) -> Unit = {},
    tabSelected: (position: Int) -> Unit
) {
    this.setOnTabSelectListener(object : OnTabSelectListener {
        override fun onTabReselect(position: Int) = tabReselect(position)
        override fun onTabSelect(position: Int) = tabSelected(position)
    })
}

/**
 * CommonTabLayout绑定ViewPager2
 */
fun CommonTabLayout.bindViewPager2(viewPager: ViewPager2) {
    val tabLayout = this;

    // A tab tap moves the pager, which fires onPageSelected below and sends the same position back
    // to the tabs.
    tabLayout.setOnTabSelectListener { position ->
        viewPager.currentItem = position
    }

    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The tab update runs 200 ms later through the tab layout's post queue, so during a
            // swipe the tabs trail the pager by that delay.
            postDelayed(object : Runnable {
                override fun run() {
                    tabLayout.setCurrentTab(position)
                }
            }, 200L)
        }
    })
}

/**
 * 扩展点击区域
 * @param padding 向四周扩展区域
 */
fun View.expandClickArea(padding: Int = 10.dp) {
    val view = this
    // Posting waits for layout, so the hit rect has real bounds.
    view.post(object : Runnable {
        override fun run() {
            //getHitRect是将view的边界写到rect里面
            val rect = Rect()
            // The hit rect is in the parent's coordinates, which is what TouchDelegate expects.
            view.getHitRect(rect)
            //给rect的左右上下都加padding
            rect.top -= padding
            rect.bottom += padding
            rect.left -= padding
            rect.right += padding

            //重新设置rect,将内部view设置进去
            val touchDelegate = TouchDelegate(rect, view)
            //外层的父布局设置该touchDelegate
            val parent = view.parent
            // A ViewGroup holds only one touch delegate, so widening a second child of the same
            // parent replaces the first child's area.
            if (parent is ViewGroup) {
                parent.touchDelegate = touchDelegate
            }
        }
    })
}

/**
 * 打开一个列表弹窗
 * @param dataArray 数据数组
 * @param title 指定弹窗的标题
 * @param selectListener 选择监听
 */
fun Context.showBottomListPop(
    dataArray: Array<String>,
    title: String? = null,
    selectListener: OnSelectListener
) {
    // An empty icon array and -1 as the checked position are passed, with custom layouts for the
    // list and its rows.
    XPopup.Builder(this)
        .isViewMode(true)
        .asBottomList(
            title, dataArray, IntArray(0), -1,
            selectListener,
            R.layout.layout_bottom_list_pop, R.layout.layout_bottom_list_pop_item
        )
        .show()
}

/**
 * 获取APP名
 */
fun Context.getAppName(): String {
    val context = this
    val packageManager = context.packageManager
    return packageManager.getApplicationLabel(context.applicationInfo).toString()
}

fun Fragment.getAppName(): String {
    // requireContext throws if the fragment is not attached.
    val context = requireContext()
    val packageManager = context.packageManager
    return packageManager.getApplicationLabel(context.applicationInfo).toString()
}

/**
 * 弹出一个Loading弹框
 */
fun showLoading(context: Context, title: String): BasePopupView {
    // The dialog cannot be closed by tapping outside, so the caller must dismiss the returned
    // view, which is then destroyed.
    return XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .dismissOnTouchOutside(false)
        .asLoading(title)
        .show()
}




fun View.isFastClick(): Boolean {
    //使用Tag来存储上一次点击的时间
    val lastClickTime = (getTag(R.id.view_click_timestamp) as Long?) ?: 0L
    val currentTimeMillis = System.currentTimeMillis()
    // Same as the overload above, with the window fixed at 500 ms.
    val interval = 500
    return if (currentTimeMillis - lastClickTime > interval) {
        setTag(R.id.view_click_timestamp, currentTimeMillis) //更新点击时间
        PLog.e(javaClass.simpleName, "click")
        false
    } else {
        PLog.e(javaClass.simpleName, "isFastClick")
        true
    }
}


/**
 * 防抖单击事件
 * 在 500毫秒间隔内视为快速点击，点击事件将被拦截
 */
fun View.setOnClick(listener: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            val lastClickTime = (getTag(R.id.view_click_timestamp) as Long?) ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500) {
                setTag(R.id.view_click_timestamp, currentTimeMillis) //更新点击时间
                listener(this@setOnClick)
            }
        }
    })
}

/**
 * 给CommonTabLayout添加OnTabSelectListener
 */
fun CommonTabLayout.setOnTabSelectListener(
    tabSelected: (position: Int) -> Unit
) {
    this.setOnTabSelectListener(object : OnTabSelectListener {
        // Reselecting the current tab does nothing here.
        override fun onTabReselect(position: Int) {
        }

        override fun onTabSelect(position: Int) = tabSelected(position)
    })
}
