/*
 * Exposes native actions to page JavaScript through WebView's @JavascriptInterface methods, which
 * are called on a WebView-owned background thread rather than the UI thread. That is why most
 * methods hop onto the Android main thread with scheduleDirect before touching views, popups or
 * the activity. The hosting WebActivity is held only weakly, so each UI action first resolves it
 * and quietly does nothing once it has been collected. Image saving runs permission request,
 * IO-thread decoding and main-thread saving in that order, and VIP purchase runs price parsing,
 * pay-type popup, server order and payment in that order.
 */
package com.hl.bulutu.ui.web

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface

import com.google.gson.reflect.TypeToken
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.entity.BasicEntity
import com.hl.bulutu.entity.PayEntity
import com.hl.bulutu.ui.dialog.ChoosePayTypePop
import com.hl.bulutu.ui.dialog.RechargePopupView
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.user.api.MineBiz
import com.hl.bulutu.ui.web.entity.WebNaviBarEntity
import com.hl.bulutu.ui.web.entity.WebTitleEntity
import com.hl.bulutu.utils.DisplayUtil
import com.hl.bulutu.utils.ExtUtils
import com.hl.bulutu.utils.FileUtils
import com.hl.bulutu.utils.GsonUtils
import com.hl.bulutu.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ning.libnet.net2.PLog
import com.ning.libnet.net2.RequestListener
import com.permissionx.guolindev.PermissionX
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.zalrozo.utils.pay.PayUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.ref.WeakReference

/**
 * @描述 供网页通过js调用安卓端功能
 */
class JSBridge(
    activity: WebActivity,
    private val block: (isFull: Boolean) -> Unit = {}
) {

    // Weak so the bridge, which the WebView keeps, does not pin the activity; get() yields null
    // after the activity is collected, and every caller handles that by skipping the action.
    private val activityRef = WeakReference(activity)

    private val TAG: String = "JSBridge"

    @JavascriptInterface
    fun isFullScreen(isFull: Boolean) {
        PLog.e(TAG, "isFullScreen: $isFull")
        // The caller's lambda runs on the main thread, not the JS thread, so it may change window
        // or view state.
        AndroidSchedulers.mainThread().scheduleDirect{
            block(isFull)
        }
    }

    @JavascriptInterface
    fun updateTitleBar(params: String) {
        PLog.e(TAG, "updateTitleBar: $params")
        AndroidSchedulers.mainThread().scheduleDirect{
            // Requires the page to send JSON that parses to a non-null entity; the !! throws
            // otherwise.
            val titleEntity = GsonUtils.fromJson(params, WebTitleEntity::class.java)
            activityRef.get()?.updateTitleBar(webTitleEntity = titleEntity!!)
        }
    }

    @JavascriptInterface
    fun updateNaviBarButton(params: String) {
        AndroidSchedulers.mainThread().scheduleDirect{
            val naviEntity = GsonUtils.fromJson(params, WebNaviBarEntity::class.java)
            activityRef.get()?.updateNaviBarBtn(naviBarEntity = naviEntity!!)
            PLog.e(TAG, "updateNaviBarButton: $params")
        }
    }

    // Answers JS synchronously on the bridge thread with a pixel height from DisplayUtil while the
    // activity is alive.
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        PLog.e(TAG, "getStatusBarHeight：start")
        activityRef.get()?.apply {
            val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
            PLog.e(TAG, "getStatusBarHeight：${statusBarHeight}")
            return statusBarHeight
        }
        PLog.e(TAG, "getStatusBarHeight：默认值 24f")
        // Fallback when the activity is gone: 24dp converted to pixels, e.g. about 72px at density
        // 3.0.
        return DensityUtil.dp2px(24f)
    }

    @JavascriptInterface
    fun share(url: String) {
        PLog.e(TAG, "shareUrl = $url")
        AndroidSchedulers.mainThread().scheduleDirect{
            activityRef.get()
        }
    }

    // agreement is a data URL such as "data:image/png;base64,AAAA"; only the part after the first
    // comma is decoded.
    @JavascriptInterface
    fun saveImage(agreement: String) {
        PLog.e(TAG, "saveImage = $agreement")
        AndroidSchedulers.mainThread().scheduleDirect{
            // Declared outside try so the catch block and both subscriber callbacks can dismiss
            // the same loading popup.
            var showLoading: BasePopupView? = null
            try {
                val activity = activityRef.get() ?: return@scheduleDirect
                activity.run {
                    showLoading =
                        XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                            .asLoading("保存中，请稍候...").show()
                    // The request callback proceeds when all permissions are granted, or on
                    // Android 10 (Q) and later whatever the result; otherwise it reports failure.
                    PermissionX.init(this)
                        .permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason { scope, deniedList, beforeRequest ->
                        }
                        .onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(
                                deniedList,
                                "请在设置中允许以下权限",
                                "允许",
                                "拒绝"
                            )
                        }
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // Decoding runs on the IO scheduler; a missing comma throws inside
                                // create, which RxJava routes to the error callback.
                                val observable = Observable.create<Bitmap> {
                                    PLog.e(TAG, "base64 === ${agreement}")
                                    // data URL 形式，逗号后为 base64 数据
                                    val buffer =
                                        Base64.decode(
                                            agreement.split(",")[1], Base64.DEFAULT
                                        )
                                    // decodeByteArray returns null for undecodable bytes, and
                                    // RxJava 2 turns onNext(null) into an error, so that case also
                                    // ends in the failure toast.
                                    val bm = BitmapFactory.decodeByteArray(buffer, 0, buffer.size)
                                    it.onNext(bm)
                                }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                observable.subscribe(
                                    {
                                        // Directory fallback chain: app pictures dir, else
                                        // external cache, else internal cache.
                                        val path1 = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: (externalCacheDir?.absolutePath ?: cacheDir.absolutePath)
                                        // The name is the current epoch milliseconds plus ".jpg"
                                        // and appears in the success toast.
                                        val path = path1 + File.separator + System.currentTimeMillis() + ".jpg"
                                        // Below Q one FileUtils variant is used, on Q and later
                                        // the other; either returns whether saving succeeded.
                                        val saveResult = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                            FileUtils.saveImageToGallery(this, it)
                                        } else {
                                            FileUtils.saveImageToGallery1(this, it)
                                        }

                                        showLoading?.dismiss()

                                        ToastUtils.show(this, if (saveResult) "保存成功:${path}" else "保存失败")
                                    },
                                    {
                                        // Error path for decode failures; the popup must be
                                        // dismissed here too or it would stay up, since it cannot
                                        // be closed by touching outside.
                                        showLoading?.dismiss()

                                        ToastUtils.show(this, "保存失败")
                                    }
                                )
                            } else {
                                // Reached only below Q when some permission was denied.
                                showLoading?.dismiss()

                                ToastUtils.show(this, "保存失败")
                            }
                        }
                }
            } catch (e: Exception) {
                // Only catches exceptions thrown while setting up on the main thread; the
                // permission and subscriber callbacks run later, outside this try.
                showLoading?.dismiss()
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun showPayView() {
        PLog.e(TAG, "showPayView")
        // Shows the recharge popup for the live activity; nothing happens if it is gone.
        AndroidSchedulers.mainThread().scheduleDirect { activityRef.get()?.apply {
            RechargePopupView.show(this)
        } }
    }

    @JavascriptInterface
    fun sendImgMobileModel() {
        PLog.e("Web", "sendImgMobileModel")
    }

    @JavascriptInterface
    fun send_img() {
        PLog.e("Web", "send_img")
    }

    @JavascriptInterface
    fun updateAvatarFrame() {
        PLog.e(TAG, "updateAvatarFrame")
        AndroidSchedulers.mainThread().scheduleDirect {
            // Asks LoginManager to reload user info with no callback, on the main thread.
            LoginManager.instance().refreshUserInfo(null)
        }
    }

    // params must be a JSON object of string values containing vip_price_id, e.g.
    // {"vip_price_id":"12"} gives priceId "12".
    @JavascriptInterface
    fun openVIP(params: String) {
        PLog.e(TAG, "openVIP: $params")
        val map: Map<String, String>
        // Parsing happens on the JS thread; malformed JSON or a missing key returns before
        // anything is scheduled, so the page gets no feedback.
        try {
            map = GsonUtils.fromJson<Map<String, String>>(params, object : TypeToken<Map<String, String>>(){}.type)
        } catch (e: Exception) {
            return
        }
        val priceId = map["vip_price_id"]
        if (priceId == null) {
            return
        }
        AndroidSchedulers.mainThread().scheduleDirect{
            activityRef.get()?.let {
                // The pay-type popup hands back itself and the chosen payType; it is dismissed
                // before the loading dialog opens.
                XPopup.Builder(it).isDestroyOnDismiss(true)
                    .asCustom(ChoosePayTypePop(it) {p, payType ->
                        p.dismiss()
                        val dialog = ExtUtils.showLoading(it)
                        // The server creates the order for this price and pay type; its pay_info
                        // is what PayUtils needs to start payment.
                        MineBiz.getInstance().openVIP(priceId, payType, object : RequestListener<BasicEntity<PayEntity?>?> {
                            override fun onSuccess(
                                reqId: String,
                                result: BasicEntity<PayEntity?>?
                            ) {
                                dialog.dismiss()
                                // A null result or null data only closes the loading dialog, with
                                // no toast.
                                result?.data?.apply {
                                    // payStatus 1 is success: the H5 page is reloaded and user
                                    // info refreshed; msg is toasted for every outcome.
                                    PayUtils.goPay(it, payType, this.pay_info) { payStatus, msg ->
                                        if (payStatus == 1) {//支付成功
                                            it.refreshH5Page()
                                            val map = HashMap<String, String>()
                                            map["price"] = priceId
                                            map["userId"] = DataBus.instance().uid
                                            map["type"] = "vip"
                                            LoginManager.instance().refreshUserInfo(null)
                                        }
                                        ToastUtils.show(it, msg)
                                    }
                                }
                            }

                            override fun onFailure(
                                reqId: String,
                                errCode: String,
                                msg: String
                            ) {
                                // Request failures close the loading dialog and show the server's
                                // message.
                                dialog.dismiss()
                                ToastUtils.show(it, msg)
                            }
                        })

                    }).show()
            }
        }
    }
}
