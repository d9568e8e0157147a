/*
 * Checks the server for a newer app version, shows an update popup and downloads the APK.
 * checkAppUpdate reads the installed version through getVersionCode and sends it with
 * MineBiz.checkVersion. When the server reports an update, it passes the answer to
 * showAppUpdatePopup. download is separate and starts a DownloadManager for a given URL. No state
 * is kept between calls.
 */
package com.hl.bulutu.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.hl.bulutu.R
import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.ui.dialog.AppUpdatePopup
import com.hl.bulutu.ui.interceptor.entity.AppUpdateModel
import com.hl.bulutu.ui.user.api.MineBiz
import com.lxj.xpopup.XPopup
import com.ning.libnet.net2.RequestListener
import kotlin.jvm.JvmStatic

object AppVersionUtils {

    @JvmStatic
    fun checkAppUpdate(context: Context) {
        val versionCode = getVersionCode(context)
        // The context must implement LifecycleOwner, such as an Activity; any other Context throws
        // ClassCastException at this cast.
        MineBiz.getInstance()
            .checkVersion(
                context as LifecycleOwner, "$versionCode",
                object : RequestListener<BasicEntity<AppUpdateModel>> {
                    override fun onSuccess(
                        reqId: String,
                        result: BasicEntity<AppUpdateModel>?
                    ) {
                        // The popup opens only when the result and its data are present and
                        // model.isUpdate is true.
                        result?.let {
                            it.data?.let { model ->
                                if (model.isUpdate) {
                                    showAppUpdatePopup(context, model)
                                }
                            }
                        }
                    }

                    // Failures are ignored: there is no popup, log or retry.
                    override fun onFailure(reqId: String, errCode: String, msg: String) {
                    }

                })
    }

    @JvmStatic
    fun showAppUpdatePopup(
        context: Context,
        model: AppUpdateModel,
        dismissCallback: () -> Unit = {}
    ) {
        // Touching outside never closes the popup; the back key is disabled only when isForce is
        // true.
        XPopup.Builder(context).dismissOnTouchOutside(false).apply {
            if (model.isForce) {
                dismissOnBackPressed(false)
            }
        }.isDestroyOnDismiss(true).asCustom(
            AppUpdatePopup(context, model, dismissCallback)
        ).show()
    }

    @JvmStatic
    fun getVersionCode(context: Context): Long {
        val pl = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28; older releases give the int versionCode, widened to
        // Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pl.longVersionCode
        } else {
            pl.versionCode.toLong()
        }
    }

    @JvmStatic
    fun download(
        activity: Activity,
        url: String,
        isForce: Boolean,
        downloadListener: OnDownloadListener? = null
    ) {
        // The file is always named blt.apk, and the background toast shows only for optional
        // updates.
        val manager = DownloadManager.Builder(activity).apply {
            apkUrl(url)
            apkName("blt.apk")
            smallIcon(R.mipmap.ic_logo)
            jumpInstallPage(true)
            showNotification(true)
            showBgdToast(!isForce)
            forcedUpgrade(isForce)
            downloadListener?.let { listener ->
                onDownloadListener(listener)
            }
        }.build()
        manager.download()
    }

}
