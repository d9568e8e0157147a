/*
 * A centered popup that shows HTML update notes from AppUpdateModel and starts the APK download
 * through AppVersionUtils. For an optional update, the download starts without a listener and the
 * popup closes at once. For a forced update, cancel is hidden and the popup stays open with a
 * progress bar. listenerAdapter shows the percentage and re-enables the button at completion, and
 * a later tap installs the cached APK. dismissCallback runs after every dismissal.
 */
package com.hl.bulutu.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.util.ApkUtil
import com.hl.bulutu.R
import com.hl.bulutu.databinding.LayoutUpdateAppBinding
import com.hl.bulutu.ui.interceptor.entity.AppUpdateModel
import com.hl.bulutu.utils.AppVersionUtils
import com.hl.bulutu.utils.UIUtil
import com.lxj.xpopup.core.CenterPopupView
import java.io.File

class AppUpdatePopup(
    private val mContext: Context,
    private val updateModel: AppUpdateModel,
    private val dismissCallback: () -> Unit
) : CenterPopupView(mContext) {

    val mBinding: LayoutUpdateAppBinding by lazy {
        LayoutUpdateAppBinding.inflate(
            LayoutInflater.from(mContext),
            centerPopupContainer,
            false
        )
    }

    override fun getMaxWidth(): Int {
        // Leaves 104 dp of total side margin.
        return UIUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 104.0)
    }

    override fun addInnerContent() {
        val params = mBinding.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(mBinding.root, params)
    }

    override fun onCreate() {
        super.onCreate()
        if (updateModel.isForce) {
            mBinding.btnCancel.visibility = View.GONE
        }
        // Flag 0 is legacy HTML mode; this overload needs API 24 or later.
        mBinding.tvContent.text = Html.fromHtml(updateModel.content, 0)
        mBinding.btnUpdate.setOnClickListener { view ->
            // Ignore clicks that follow the previous one within 500 ms
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500L) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                // The progress bar's visibility doubles as state: it becomes visible only once a
                // forced download has started, so a tap then means install.
                val openDownloadProgress = mBinding.updateProgress.visibility == View.VISIBLE
                if (openDownloadProgress) {
                    // Uses the external cache dir, or the library's formatted APK path for this
                    // package when that dir is null. If yly.apk is not there, the tap does
                    // nothing.
                    val path = context.externalCacheDir?.path
                        ?: String.format(Constant.APK_PATH, context.packageName)
                    val targetFile = File(path, "yly.apk")
                    if (targetFile.exists()) {
                        ApkUtil.installApk(context, Constant.AUTHORITIES!!, targetFile)
                    }
                    return@setOnClickListener
                }
                // Disabling blocks further taps until downloading reports progress at or past max.
                view.isEnabled = false
                // mContext must be an Activity, or this cast throws ClassCastException.
                AppVersionUtils.download(
                    mContext as Activity,
                    updateModel.downloadurl,
                    updateModel.isForce,
                    if (updateModel.isForce) listenerAdapter else null
                )
                if (!updateModel.isForce) {
                    dismiss()
                    return@setOnClickListener
                }
                // Only forced updates reach this point, so the popup stays open to show progress.
                mBinding.updateProgress.visibility = View.VISIBLE
                mBinding.btnUpdate.setBackgroundResource(0)
            }
        }
        mBinding.btnCancel.setOnClickListener { view ->
            val lastClickTime = view.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500L) {
                view.setTag(R.id.view_click_timestamp, currentTime)
                dismiss()
            }
        }
    }

    val listenerAdapter: OnDownloadListenerAdapter by lazy {
        object : OnDownloadListenerAdapter() {
            override fun downloading(max: Int, progress: Int) {
                // Re-enabling at completion lets the next tap take the install branch.
                if (progress >= max) {
                    mBinding.btnUpdate.isEnabled = true
                }
                // Converts to a percentage, for example progress 500000 of max 2000000 gives 25.
                val progress = (progress.toDouble() / max * 100.0).toInt()
                mBinding.updateProgress.setProgress(progress)
                mBinding.btnUpdate.text = "正在升级中…"+progress+"%"
            }
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Runs after the base teardown, whether the popup closed through cancel, the
        // optional-update path or any other dismiss.
        dismissCallback.invoke()
    }
}
