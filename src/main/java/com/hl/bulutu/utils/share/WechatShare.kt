/*
 * Implements IShare by sending a webpage message through the WeChat open SDK. share maps channel 1
 * to the chat session scene and channel 2 to the timeline, and does nothing for any other value.
 * shareWeb first checks that WeChat is installed. It then wraps a WXWebpageObject in a
 * WXMediaMessage with title, description and thumbnail, and sends it through getWXApi.
 */
package com.hl.bulutu.utils.share

import android.graphics.Bitmap
import com.hl.bulutu.DirectApp
import com.hl.bulutu.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatShare : IShare {
    companion object{
        private const val TAG = "WeChatShare"
        //微信好友分享
        private const val SHARE_WECHAT_FRIENDS = 0
        //微信朋友圈分享
        private const val SHARE_WECHAT_CIRCLE = 1
        //微信分享中的缩略图大小
        private const val THUMB_SIZE = 150
        private var api: IWXAPI? = null
        /**
         * Each call creates and registers a new IWXAPI and overwrites the cached field, so
         * shareWeb builds two instances per share.
         */
        fun getWXApi(): IWXAPI {
            api = WXAPIFactory.createWXAPI(DirectApp.instance, "YOUR_WECHAT_APP_ID", true)
            api?.registerApp("YOUR_WECHAT_APP_ID")
            return api!!
        }
    }

    override fun share(params: ShareParams) {
        when (params.shareChannel) {
            // 微信好友
            1 -> {
                // Null text fields become empty strings, while the bitmap may still be null.
                shareWeb(params.url.orEmpty(),params.title.orEmpty(),params.text.orEmpty(),params.imageBt, SendMessageToWX.Req.WXSceneSession)
            }
            // 微信朋友圈
            2 -> {
                shareWeb(params.url.orEmpty(),params.title.orEmpty(),params.text.orEmpty(),params.imageBt, SendMessageToWX.Req.WXSceneTimeline)
            }
        }
    }

    /**
     * 分享网页
     *
     * @param webUrl 点击后的跳转网页
     * @param title
     * @param content
     * @param bitmap
     * @param scene 分享场景 0：微信好友 1：微信朋友圈
     */
    fun shareWeb(webUrl: String, title: String, content: String, bitmap: Bitmap?, scene: Int) {
        // If WeChat is missing, a toast is shown and nothing is sent.
        if (!getWXApi().isWXAppInstalled) {
            ToastUtils.show(DirectApp.instance,"您还没有安装微信")
            return
        }
        val webPage = WXWebpageObject()
        webPage.webpageUrl = webUrl
        val msg = WXMediaMessage(webPage)
        msg.title = title
        msg.description = content
        msg.setThumbImage(bitmap)

        val req = SendMessageToWX.Req()

        //transaction字段用于唯一标识一个请求
        req.transaction = "webpage"
        req.message = msg
        req.scene = scene
        getWXApi().sendReq(req)
    }
}
